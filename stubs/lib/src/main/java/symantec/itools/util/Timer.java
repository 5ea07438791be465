package symantec.itools.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * Stand-in for the IDE runtime's timer bean: after start() it fires an ActionEvent, whose source
 * is the timer, from a thread of its own, once after the delay or every delay ms until stop().
 */
public class Timer
{
	private int delay;
	private boolean repeat;
	private String actionCommand = "";
	private final Vector listeners = new Vector();
	private Thread thread;

	public Timer(int delay, boolean repeat)
	{
		this.delay = delay;
		this.repeat = repeat;
	}

	public void addActionListener(ActionListener l) { listeners.addElement(l); }

	public int getDelay() { return delay; }
	public void setDelay(int delay) { this.delay = delay; }
	public boolean isRepeat() { return repeat; }
	public void setRepeat(boolean repeat) { this.repeat = repeat; }
	public String getActionCommand() { return actionCommand; }
	public void setActionCommand(String s) { actionCommand = s; }

	public synchronized void start()
	{
		Thread t = new Thread(this::run, "Timer");
		t.setDaemon(true);
		thread = t;
		t.start();
	}

	public void start(boolean repeat) throws PropertyVetoException
	{
		this.repeat = repeat;
		start();
	}

	public void start(int delay, boolean repeat) throws PropertyVetoException
	{
		this.delay = delay;
		this.repeat = repeat;
		start();
	}

	/** No event is fired after stop() (one already being delivered still completes), unless started again. */
	public synchronized void stop()
	{
		thread = null;
		notifyAll();
	}

	private void run()
	{
		Thread me = Thread.currentThread();
		do {
			synchronized (this) {
				long end = System.currentTimeMillis() + delay;
				for (long left = delay; thread == me && left > 0; left = end - System.currentTimeMillis()) {
					try { wait(left); } catch (InterruptedException e) { return; }
				}
				if (thread != me)
					return;
				if (!repeat)
					thread = null;
			}
			ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
			Vector v = (Vector) listeners.clone();
			for (int i = 0; i < v.size(); i++)
				((ActionListener) v.elementAt(i)).actionPerformed(e);
		} while (repeat && thread == me);
	}
}
