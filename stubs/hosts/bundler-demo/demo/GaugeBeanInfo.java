package demo;

/** Example BeanInfo for the JAR packager (a *BeanInfo class is marked Design-Time-Only). */
public class GaugeBeanInfo extends java.beans.SimpleBeanInfo
{
}
