package symantec.itools.lang;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Stand-in for the IDE runtime's trace log: setWriter opens the log file, write adds lines tagged
 * with the writer's class and the caller's line, finish closes it. Without an open log, writes are
 * dropped.
 */
public class Debug
{
	private static PrintWriter out;

	public static synchronized void setWriter(String file, Object owner, String version) throws IOException
	{
		finish();
		out = new PrintWriter(new FileWriter(file), true);
		out.println(owner.getClass().getName() + " " + version + " log started " + new Date());
	}

	public static synchronized void write(String text)
	{
		if (out != null)
			out.println(text);
	}

	public static void write(Object owner, long line, String action)
	{
		write(owner.getClass().getName() + "(" + line + "): " + action);
	}

	public static void write(Object owner, long line, String action, String result)
	{
		write(owner, line, action + " = " + result);
	}

	public static synchronized void write(Object owner, long line, Throwable ex)
	{
		write(owner, line, ex.toString());
		if (out != null)
			ex.printStackTrace(out);
	}

	/**
	 * The line of the caller's call to this method.
	 */
	public static long getLineNumber()
	{
		return StackWalker.getInstance().walk(s -> s.skip(1).findFirst()).get().getLineNumber();
	}

	public static synchronized void finish()
	{
		if (out != null)
			out.close();
		out = null;
	}
}
