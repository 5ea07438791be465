package symantec.itools.beans;

/**
 * Stand-in for the IDE designer's drag-and-drop veto: asked, with the class name of the dragged
 * component, whether a component accepts it as a child or may itself be dropped onto it.
 */
public interface DesignTimeDnd
{
	boolean canAcceptDrag(String dragComponentType);
	boolean canDragOnto(String dragComponentType);
	boolean abortAcceptDrag(String dragComponentType);
	boolean abortDragOnto(String dragComponentType);
}
