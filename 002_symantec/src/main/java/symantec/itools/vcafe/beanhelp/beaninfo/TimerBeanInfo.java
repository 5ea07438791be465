/*
 * Describes the symantec.itools.util.Timer bean to bean tools through four method descriptors and
 * three property descriptors, all built against one Class object that is resolved when this class
 * is initialized. Each method descriptor carries, under the key "CONNECTIONS", a Vector holding
 * one ConnectionDescriptor. That descriptor's body is a source template using the %name%, %class%
 * and %arg% placeholders. Every lookup failure is rethrown as an Error, so a Timer that lacks a
 * listed method or accessor fails when the descriptors are requested instead of yielding a shorter
 * list.
 */
package symantec.itools.vcafe.beanhelp.beaninfo;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;

public class TimerBeanInfo extends SimpleBeanInfo
{
        /**
         * Resolved once during static initialization. The cache field is still null at that point,
         * so loadClass runs and its result is stored in both fields. A missing Timer class
         * surfaces as NoClassDefFoundError while this class is being initialized.
         */
        private static final Class beanClass = (TimerBeanInfo.timerClassCache != null) ? TimerBeanInfo.timerClassCache : (TimerBeanInfo.timerClassCache = loadClass("symantec.itools.util.Timer"));
        /**
         * Package-visible cache filled by the beanClass initializer above. It has no initializer
         * of its own, so it keeps the value assigned there.
         */
        static Class timerClassCache;

        public MethodDescriptor[] getMethodDescriptors()
        {
                // Descriptors are collected in call order, so the returned array is start(),
                // start(boolean), start(int, boolean), stop().
                Vector       mds = new Vector();
                String       id = null;
                Class        args[];
                MethodDescriptor        md;
                Vector       connections;
                ConnectionDescriptor    cd;

                // --------------
                // start()
                // --------------

                try
                {
                        // id is set before each lookup so that the Error message names the method
                        // that could not be found.
                        id      = "start";
                        args    = null;
                        // A null parameter array makes getMethod look up the no-argument start().
                        md      = new MethodDescriptor(beanClass.getMethod( id, args));
                        connections     = new Vector();

                        // "void" as the argument type pairs with a body that uses no %arg%
                        // placeholder.
                        cd = new ConnectionDescriptor(
                                                "input",                // target
                                                "void",                 // method argument type
                                                "",                     // method argument names
                                                                        // method body
                                                "%name%.start();",
                                                                        // name of this connection
                                                                        // could use %class% as well for class name
                                                "Start %class%"
                                            );

                        connections.addElement((Object) cd);
                        md.setValue( "CONNECTIONS", connections );
                        mds.addElement((Object) md );
                }
                catch(Exception e)
                {
                        // A NoSuchMethodException from getMethod, or any other exception, becomes
                        // an Error whose message starts with the method name, e.g. "start::
                        // java.lang.NoSuchMethodException: ...".
                        throw new Error( id +":: "+ e.toString());
                }

                // --------------
                // start(boolean repeat)
                // --------------

                try
                {
                        // Boolean.TYPE selects the primitive boolean parameter, so this finds
                        // start(boolean), not start(Boolean).
                        args = new Class[1];
                        args[0] = Boolean.TYPE;
                        id = "start";

                        md              = new MethodDescriptor(beanClass.getMethod( id, args));
                        connections     = new Vector();
                        // The body catches java.beans.PropertyVetoException around start(true), so
                        // that exception never leaves the generated code. The argument type stays
                        // "void" because repeat is fixed at true.
                        cd              = new ConnectionDescriptor(
                                                "input",
                                                "void",
                                                "",
                                                "try\n{\n\t" + "%name%.start(true);\n}" + "\ncatch(java.beans.PropertyVetoException e) {}\n",
                                                "Start %class% and repeat"
                                            );

                        connections.addElement((Object) cd);
                        md.setValue( "CONNECTIONS", connections );
                        mds.addElement((Object) md );
                }
                catch( Exception e )
                {
                        throw new Error( id +":: "+ e.toString());
                }

                // ---------------
                // start( int firetime, boolean repeat )
                // --------------

                try
                {
                        args = new Class[2];
                        args[0] = Integer.TYPE;
                        args[1] = Boolean.TYPE;
                        id      = "start";

                        md              = new MethodDescriptor(beanClass.getMethod( id, args));
                        connections     = new Vector();
                        // Argument type "int" matches the %arg% slot in the body, which fills the
                        // first parameter of start(int, boolean) while repeat is always true. The
                        // same PropertyVetoException wrapper is used as above.
                        cd              = new ConnectionDescriptor(
                                                "input",
                                                "int",
                                                "",
                                                "try\n{\n\t%name%.start(%arg%, true);\n}\ncatch(java.beans.PropertyVetoException e) {}\n",
                                                "Start %class% with time and repeat"
                                            );
                        connections.addElement((Object) cd);
                        md.setValue( "CONNECTIONS", connections );
                        mds.addElement((Object) md );
                }
                catch( Exception e )
                {
                throw new Error( id +":: "+ e.toString());
                }

                // ---------------------------
                // stop()
                // ---------------------------

                try
                {
                        // args must be reset to null because the previous block left it as a
                        // two-element array; without the reset, getMethod would search for
                        // stop(int, boolean).
                        args    = null;
                        id      = "stop";
                        md      = new MethodDescriptor(beanClass.getMethod(id, args));
                        connections = new Vector();
                        cd = new ConnectionDescriptor(
                                                "input",
                                                "void",
                                                "",
                                                "%name%.stop();",
                                                "Stop %class%"
                                            );
                        connections.addElement((Object) cd);
                        md.setValue( "CONNECTIONS", connections );
                        mds.addElement((Object) md );
                }
                catch( Exception e )
                {
                        throw new Error( id +":: "+ e.toString());
                }

                //
                // Convert the vector into a real array
                //

                MethodDescriptor rv[] = new MethodDescriptor[ mds.size() ];
                // copyInto fills rv in Vector order; rv was sized from mds.size(), which is 4
                // whenever no Error was thrown.
                mds.copyInto( rv );
                return rv;
        }

        /**
         * Each PropertyDescriptor(name, beanClass) finds the accessors by bean naming (an is or
         * get getter and a set setter) and throws IntrospectionException when they are absent. All
         * three are marked bound, so tools expect Timer to fire property changes for them.
         */
        public PropertyDescriptor[] getPropertyDescriptors()
        {
                try
                {
                        PropertyDescriptor d1,d2,d3;

                        d1 = new PropertyDescriptor("delay", beanClass);
                        d1.setBound(true);
                        d1.setDisplayName("Delay");

                        d2 = new PropertyDescriptor("repeat", beanClass);
                        d2.setBound(true);
                        d2.setDisplayName("Repeat");

                        d3 = new PropertyDescriptor("actionCommand", beanClass);
                        d3.setBound(true);
                        d3.setDisplayName("Action Command");

                        PropertyDescriptor rv[] = {d1, d2, d3};
                        return rv;
                }
                catch(IntrospectionException e)
                {
                        // A missing accessor becomes an Error rather than a shorter array.
                        throw new Error(e.toString());
                }
        }

        static Class loadClass(String s)
        {
                try
                {
                        return Class.forName(s);
                }
                catch(ClassNotFoundException e)
                {
                        // The checked exception is converted so that loadClass can run inside a
                        // static field initializer; the original message is kept.
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }
}
