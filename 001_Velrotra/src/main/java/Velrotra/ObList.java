package Velrotra;

/**
 * Doubly linked list of Objects, looked up by identity (==). head and tail are either both null or
 * both set. With debug on, every change runs the full sanityCheck before and after, which walks
 * the whole list.
 */
public class ObList {

    public class Node {
        protected Node prev;
        protected Node next;
        protected Object data;
    };

    private Node head;
    private Node tail;
    private boolean debug = true;

    /**
     * Reads one element ahead, so hasMoreElements is just a null check. A null element would end
     * the walk early.
     */
    public class Enum {
        private ListPos m_pos;
        private Object m_next;

        // constructor - starts the enumeration at the beginning of
        // the list
        public Enum() {
            m_pos = getHeadPos();
            // Prefetch: m_pos already points past the element that will be returned next.
            m_next = obGetNext(m_pos);
        }

        // determine if there are more elements to be returned
        public boolean hasMoreElements() {
            if (m_next == null)
                return false;
            else
                return true;
        }

        // return the next member
        // this has been made protected to allow the user to create
        // a typed nextElement()
        protected Object obNextElement() {
            // save the "current" element to return
            Object oReturn = m_next;

            // advance the enumeration
            m_next = obGetNext(m_pos);

            // return the current element
            return oReturn;
        }
    }

    public class BackEnum {
        private ListPos m_pos;
        private Object m_prev;

        // constructor - starts the enumeration at the end of
        // the list
        public BackEnum() {
            // Prefetch from the tail; m_pos already points before the element that will be
            // returned next.
            m_pos = getTailPos();
            m_prev = obGetPrev(m_pos);
        }

        // determine if there are more elements to be returned
        public boolean hasMoreElements() {
            if (m_prev == null)
                return false;
            else
                return true;
        }

        // return the previous member
        // this has been made protected to allow the user to create
        // a typed prevElement()
        protected Object obPrevElement() {
            // save the "current" element to return
            Object oReturn = m_prev;

            // step backwards the enumeration
            m_prev = obGetPrev(m_pos);

            // return the current element
            return oReturn;
        }
    }

    // used only during debugging
    //
    private void sanityCheck() {
        // either both or neither should be null
        if (head != null || tail != null) {
            ASSERT(head != null);
            ASSERT(tail != null);
        }

        // now traverse the doubly-linked list from the head to
        // tail, making sure each items appears only once
        Node pNode = head;
        while (pNode != null) {
            // Data must be non-null because obGetNext and the enumerators use null to mean "end of
            // list".
            ASSERT(pNode.data != null);

            if (pNode.next == null) {
                // on the last one - the tail better be here!
                ASSERT(pNode == tail);
            } else {
                // node.next is supposed be non-null, so the tail
                // shouldn't be at this location!
                ASSERT(pNode != tail);
            }

            pNode = pNode.next;
        }

        // now verify it all over again going from the tail to
        // the head.  we'll get our list from the back side
        // of nodes
        pNode = tail;
        while (pNode != null) {
            if (pNode.prev == null) {
                // on the last node - the head better be here!
                ASSERT(pNode == head);
            } else {
                // node.prev is supposed to be non-null, so the
                // head shouldn't be at this location!
                ASSERT(pNode != head);
            }

            pNode = pNode.prev;
        }
    }

    // Adding, inserting, and removing items
    //
    protected void obAdd(
            Object obj
    ) {
        if (debug)
            sanityCheck();

        // create the new node
        Node pNode = new Node();
        pNode.data = obj;

        // special case for the start...
        if (head == null) {
            // the list is empty, so the head is also the tail
            head = pNode;
        } else if (head == tail) {
            // in this case, we just have one element in the list.
            // set up the first element...
            head.next = pNode;
            pNode.prev = head;
        } else {
            // this is the nth element; add to the end of the list.
            // set up the normal second+ element...
            tail.next = pNode;
            pNode.prev = tail;
        }

        // now for all cases, indicate that this particular node
        // is the last one and that the prior node is sitting
        // over this way.
        tail = pNode;

        if (debug)
            sanityCheck();
    }

    protected void obAddHead(
            Object obj
    ) {
        if (debug)
            sanityCheck();

        // create the new node
        Node pNode = new Node();
        pNode.data = obj;

        // special case for the start...
        if (head == null) {
            // the list is empty, so the head is also the tail
            tail = pNode;
        } else if (head == tail) {
            // in this case, we just have one element in the list.
            // set up the first element...
            tail.prev = pNode;
            pNode.next = tail;
        } else {
            // this is the nth element; add to the head of the list.
            // set up the normal second+ element...
            head.prev = pNode;
            pNode.next = head;
        }

        // now for all cases, indicate that this particular node
        // is the head one and the prior node is sitting
        // over this way.
        head = pNode;

        if (debug)
            sanityCheck();
    }

    /**
     * Inserts obj2 just before the first node whose data is obj itself (==). Returns false and
     * leaves the list unchanged when obj is absent.
     */
    protected boolean obInsertBefore(
            Object obj,
            Object obj2
    ) {
        if (debug)
            sanityCheck();

        // see if that baby is in the list
        Node pNode = obFind(obj);
        if (pNode == null)
            return false;

        // check the special case of inserting at the head of the list
        if (pNode == head) {
            // Going through obAddHead keeps the head pointer updated.
            obAddHead(obj2);
            return true;
        }

        // create a new node and link it in before pNode
        Node pNewNode = new Node();
        pNewNode.data = obj2;
        pNewNode.next = pNode;
        pNewNode.prev = pNode.prev;

        // pNode is not the head here, so pNode.prev is non-null.
        pNode.prev.next = pNewNode;
        pNode.prev = pNewNode;

        if (debug)
            sanityCheck();

        return true;
    }

    /**
     * Unlinks only the first node whose data is obj (==). Returns false if there is none.
     */
    protected boolean obRemove(
            Object obj
    ) {
        if (debug)
            sanityCheck();

        // see if that baby is in the list
        Node pNode = obFind(obj);
        if (pNode == null)
            return false; // specified object not in list

        // see if this is the last element in the list
        if (head == tail) {
            // ok, now we have an empty list
            head = tail = null;
        } else if (pNode == head) {
            // now do the head
            head = head.next;
            head.prev = null;
        } else if (pNode == tail) {
            // for the tail, move back one
            tail = tail.prev;
            tail.next = null;
        } else {
            // for everyone else, fix the ptrs around this dude
            pNode.prev.next = pNode.next;
            pNode.next.prev = pNode.prev;
        }

        if (debug)
            sanityCheck();

        return true;
    }

    // Removes all the items from the list
    //
    public void removeAll() {
        if (debug)
            sanityCheck();

        head = tail = null;

        if (debug)
            sanityCheck();
    }

    /**
     * Matches by reference, not equals(), and returns the first match from the head.
     */
    private Node obFind(Object searchValue) {
        // cannot be found
        if (head == null)
            return null;

        // Not found, keep looking
        // we run through this until we find MatchElement or until
        // pNode is the end of the list...
        Node pNode;
        for (pNode = head; (pNode != null) && (pNode.data != searchValue); pNode = pNode.next)
            ;
        return pNode;
    }

    public boolean isIn(Object obj) {
        return obFind(obj) != null;
    }

    // Position member functions
    //

    // obGetHead and obGetTail return null if the list is empty
    //
    protected Object obGetHead() {
        return (head == null) ? null : head.data;
    }

    protected Object obGetTail() {
        return (tail == null) ? null : tail.data;
    }

    // returns a position that can be passed to obGetNext() in order
    // to iterate the entire ObList
    public ListPos getHeadPos() {
        return new ListPos(head);
    }

    // Retrieving the next or previous element in a traversal
    //
    protected Object obGetNext(ListPos pos) {
        // A null node means the walk has run past the end. It returns null and the position stays
        // there.
        if (pos.node == null)
            return null;

        // return the current object
        Object oReturn = pos.node.data;

        // update the real underlying structure
        pos.node = pos.node.next;
        return oReturn;
    }

    public ListPos getTailPos() {
        // make the argument - the ptr to the node - the tail node
        ListPos pos = new ListPos(tail);
        return pos;
    }

    protected Object obGetPrev(ListPos pos) {
        if (pos.node == null)
            return null;

        // return the current object
        Object oReturn = pos.node.data;

        // update the current position
        pos.node = pos.node.prev;
        return oReturn;
    }

    /**
     * Counts by walking the whole list on every call.
     */
    public int getCount() {
        int n = 0;

        ListPos pos = getHeadPos();
        Object obj = null;
        while ((obj = obGetNext(pos)) != null)
            ++n;
        return n;
    }

    // helper routines
    //
    private void ASSERT(boolean b)
    {
        // Throws an unchecked exception whether or not JVM assertions are enabled.
        if (!b)
            throw new IllegalArgumentException("boolean expression false");
    }
}
