/*
 * Orders Class objects for QuickSort so that a superclass sorts before its subclasses.
 */
package symantec.itools.vcafe.beanhelp;

class SortableClassArray implements SortableArray {
    Object [] a;
    public SortableClassArray (Object[] a) { this.a = a; }
    public Object[] getArray() { return a; }

    /**
     * lessThan(Object.class, String.class) is true and the reverse is false; unrelated classes and
     * non-Class values both give true.
     */
    public boolean lessThan(Object a, Object b) {
        // a greater than b if b is a superclass of a
        try {
            Class classA = (Class) a;
            Class classB = (Class) b;

            for (Class x = classA; x != null; x = x.getSuperclass()) {
                if (classB == x) {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }
}
