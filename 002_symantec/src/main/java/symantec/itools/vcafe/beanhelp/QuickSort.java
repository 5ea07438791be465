package symantec.itools.vcafe.beanhelp;

/**
 * In-place iterative quicksort using median-of-three pivots and an explicit stack of (l, r) pairs.
 */
class QuickSort {
    public static void sort(SortableArray a) {
        Object[] s = a.getArray();
        int n = s.length;
        if (n < 2)
            return;
        int[] stack = null;
        // With at most 4 elements a partition can never leave both sides longer than 1, so no
        // stack is needed. For n = 100, m grows from 8 to 128 and logn reaches 7, giving 14 ints.
        if (n > 4) {
            int m = 8;
            int logn = 3;
            while (m < n) {
                m *= 2;
                logn++;
            }
            stack = new int[logn*2]; // length is 2*ceil(log2(n))
        }
        
        int top = 0;
        int l = 0, r = n-1;
        while (true) {
            int mid;
            int nm1 = r-l;
            if (nm1 == 2) {
                mid = l+1;
                sort3(a, l, mid, r);
            } else if (nm1 == 1) {
                mid = r;
                if (a.lessThan(s[r], s[l])) {
                    swap(s, l, r);
                }
            } else { // nm1 > 2
                // do Hoare partitioning
                int left = l; int right = r;
                mid = (l+r)/2;

                // Orders s[l] <= s[mid] <= s[r], so both scans below meet an element that stops
                // them.
                sort3(a, l, mid, r);

                // move the median to r and use it as the pivot,
                // partitioning the part between l and r-1.
                swap(s, mid, r); mid = r; --r;
                do {
                    // scan down until we hit something smaller
                    while (r > l && a.lessThan(s[mid], s[r])) r--;
                    // scan up until we hit something larger.
                    while (l < r && a.lessThan(s[l], s[mid])) l++;
                    if (l < r) {
                        Object tmp = s[l];
                        s[l++] = s[r];
                        s[r--] = tmp;
                    } else break;
                } while (true);

                // find the pivot's final position and move it there
                if (a.lessThan(s[r], s[mid])) {
                    r++;
                }
                swap(s, r, mid); l = left; mid = r; r = right;
            }
            // compute lengths of two halfs
            int ln = mid-l, rn = r-mid;
            boolean lng1 = ln > 1 ? true : false;
            boolean rng1 = rn > 1 ? true : false;
            if (lng1 && rng1) {
                // Pushes the longer side and loops on the shorter one, keeping stack depth within
                // log2(n) pairs, which the stack size relies on.
                if (ln > rn) { // push left
                    stack[top++] = l;
                    stack[top++] = mid-1;
                    l = mid+1;
                } else { // push right
                    stack[top++] = mid+1;
                    stack[top++] = r;
                    r = mid-1;
                }
            } else {
                if (lng1) {
                    r = mid-1;
                } else if (rng1) {
                    l = mid+1;
                } else {
                    if (top == 0)
                        return; // done
                    // Pops in reverse push order: r first, then l.
                    r = stack[--top]; l = stack[--top];
                }
            }
        }
    }

    // swap two items in array
    static final void swap(Object[] s, int i, int j) {
        Object tmp = s[i];
        s[i] = s[j];
        s[j] = tmp;
    }

    // sort three using comparison one two, one three, two three
    static final void sort3(SortableArray a, int i, int j, int k) {
        Object[] s = a.getArray();
        if (a.lessThan(s[j], s[i])) swap(s, j, i);
        if (a.lessThan(s[k], s[i])) swap(s, k, i);
        if (a.lessThan(s[k], s[j])) swap(s, k, j);
    }
}
