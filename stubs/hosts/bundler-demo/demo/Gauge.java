package demo;

/** Example bean for the JAR packager (it has a BeanInfo among the inputs, so it is marked Java-Bean). */
public class Gauge extends java.awt.Canvas
{
	public int getValue() { return 42; }
}
