package Velrotra;

/**
 * Position of an element in a list.
 *
 */

public class ListPos
{
/**
 * Protected, so classes in this package such as ObList can still read the node.
 */
protected ObList.Node node;

public ListPos(ObList.Node node)
{
	this.node = node;
}

}
