/*
 * Callback through which a wizard panel turns its Next step on or off.
 */
package Velrotra;

public interface WizPanelListener
{
   public void enableNext(boolean enable);
}
