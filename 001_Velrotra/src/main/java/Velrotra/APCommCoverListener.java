/*
 * Callbacks that APCommCover uses to ask whether to continue and to report status, results,
 * messages and the final outcome.
 */
package Velrotra;

public interface APCommCoverListener
{
	public abstract boolean commCoverContinue();
	public abstract void commCoverStatus(String what, String who);
	public abstract void commCoverComplete(AccessPoint accesspoint, short action, boolean successful);
	public abstract void commCoverMsg(String s);
	public abstract void commCoverFinalMsg(String s);
}
