package symantec.itools.vcafe.beanhelp;

/**
 * QuickSort rearranges the array returned by getArray in place.
 */
interface SortableArray {
    Object[] getArray();
    // NOTE: sort guarantees never to compare an element to itself, so
    // lessThan is guaranteed to be irreflexive
    boolean lessThan(Object a, Object b);
}
