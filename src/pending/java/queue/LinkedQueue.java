/*
 * Unbounded linked queue where producers append by atomically swapping the tail and the consumer
 * removes from the head. A sentinel node always sits at head: its value has already been taken and
 * the first real element lives in head's next link. offer swaps the tail before linking the
 * previous tail to the new node, so briefly a node is reachable from tail but not yet from head,
 * and poll spins until that link appears. head is moved with lazySet rather than compare-and-set,
 * so poll calls must not overlap each other.
 */
package queue;

import java.util.concurrent.atomic.AtomicReference;


import fifo.Queue;

public final class LinkedQueue implements Queue {
    public final AtomicReference tail;
    public final AtomicReference head;

    public LinkedQueue() {
        tail = new AtomicReference<Node2>();
        head = new AtomicReference<Node2>();
        // Head and tail start on the same empty sentinel, the state isEmpty tests for.
        Node2 newNode = new Node2();
        setHead(newNode);
        exchangeTail(newNode);
    }

    public Node2 getHead() { return (Node2) head.get(); }

    public Node2 getHeadSnapshot() { return getHead(); }

    public Node2 getTail() { return (Node2) tail.get(); }

    @Override
    public void clear() {
        while (true) {
            // Elements are removed one at a time through poll until it finds nothing or head has
            // caught up with tail.
            if (poll() == null || isEmpty()) return;
        }
    }

    public static final class Node2 extends AtomicReference {
        public Object value;

        public Node2(Object value) {
            setValue(value);
        }

        public Object takeValue() {
            Object value = getValue();
            // Clearing the value stops the node, which becomes the new sentinel, from keeping the
            // element reachable.
            setValue(null);
            return value;
        }

        public Object getValue() { return this.value; }

        public Node2 getNext() { return (Node2) this.get(); }

        /**
         * lazySet is an ordered write that makes the value set in the node's constructor visible
         * before the link that publishes it.
         */
        public void setNext(Node2 node) { this.lazySet(node); }

        public void setValue(Object obj) { this.value = obj; }

        public Node2() {}
    }

    public void setHead(Node2 node) { this.head.lazySet(node); }

    public Node2 exchangeTail(Node2 node) {
        return (Node2) tail.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        // Compares node identities; while an offer is in flight tail has moved but the link is
        // missing, so this already reports non-empty.
        return getHeadSnapshot() == getTail();
    }

    @Override // Queue
    public boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node2 newNode = new Node2(value);

        // The atomic swap reserves this node's place even when producers race; linking from the
        // previous tail afterwards makes it reachable from head.
        Node2 previousTail = exchangeTail(newNode);
        previousTail.setNext(newNode);
        return true;
    }

    @Override // Queue
    public Object poll() {
        Node2 currentHead = getHead();
        Node2 nextNode = currentHead.getNext();
        if (nextNode != null) {
            Object value = nextNode.takeValue();
            setHead(nextNode);
            // Unlinking the old sentinel drops its reference into the rest of the queue.
            currentHead.setNext(null);
            return value;
        } else if (currentHead != getTail()) {
            do {
                nextNode = currentHead.getNext();
            } while (nextNode == null);
            Object value = nextNode.takeValue();
            setHead(nextNode);
            currentHead.setNext(null);
            return value;

        } else {
            // null signals an empty queue, which is why offer rejects null elements.
            return null;
        }
    }
}
