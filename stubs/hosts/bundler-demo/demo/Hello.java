package demo;

/** Example program for the JAR packager: prints a greeting read from demo/messages.properties. */
public class Hello
{
	public static void main(String[] args) throws Exception
	{
		java.util.Properties p = new java.util.Properties();
		p.load(Hello.class.getResourceAsStream("messages.properties"));
		System.out.println(p.getProperty("greeting") + " " + new Gauge().getValue() + " " + new Inner());
	}

	static class Inner
	{
		public String toString() { return "(nested class loaded)"; }
	}
}
