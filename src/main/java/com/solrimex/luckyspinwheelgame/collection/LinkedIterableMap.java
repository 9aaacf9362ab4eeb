/*
 * Stores an insertion-ordered map as a doubly linked list of immutable key/value nodes, found by
 * an equals scan that subclasses may replace. Each iterator handed out is registered in a weak map
 * as a removal listener. Before unlinking a node, remove notifies each listener, so a walk in
 * progress can move its cursor off the removed node and keep going. Equality, hashing and toString
 * all walk the entries in insertion order.
 */
package com.solrimex.luckyspinwheelgame.collection;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Count of linked nodes, kept in step by append and remove, so size needs no walk.
     */
    private int count = 0;
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Iterators held as weak keys, so one the caller drops stops getting removal callbacks once it
     * is garbage collected; the Boolean values are never read.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    public Map.Entry<K, V> eldest() {
        return head;
    }

    /**
     * Walks from head and stops at the first node whose key equals k, returning null when the list
     * ends without a match; cost grows with the size.
     */
    protected Node<K, V> findNode(K k) {
        Node<K, V> cursor = head;
        while (cursor != null) {
            if (cursor.key.equals(k))
                break;
            cursor = cursor.next;
        }
        return cursor;
    }

    public ForwardListIterator forwardIterator() {
        ForwardListIterator iterator = new ForwardListIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(tail, head);
        iterators.put(descendingIterator, false);
        return descendingIterator;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedIterableMap)) {
            return false;
        }
        // Order matters: maps holding the same entries added in a different order are unequal,
        // because nodes are paired position by position.
        LinkedIterableMap<K, V> map = (LinkedIterableMap<K, V>)obj;
        if (this.size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> i1 = this.iterator();
        Iterator<Map.Entry<K, V>> i2 = map.iterator();
        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry<K, V> e1 = i1.next();
            Object e2 = i2.next();
            if ((e1 == null && e2 != null) || (e1 != null && !e1.equals(e2))) {
                return false;
            }
        }
        return !i1.hasNext() && !i2.hasNext();
    }

    /**
     * Links a new node after tail without checking for an existing key, so callers must rule out
     * duplicates first, as putIfAbsent does; on an empty list the node becomes both head and tail.
     */
    protected Node<K, V> append(@NonNull K k, @NonNull V v) {
        Node<K, V> newNode = new Node(k, v);
        count++;
        if (tail == null) {
            head = tail = newNode;
            return newNode;
        }

        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return newNode;
    }

    public V putIfAbsent(@NonNull K k, @NonNull V v) {
        Node<K, V> current = findNode(k);
        if (current != null) {
            return current.value;
        }
        append(k, v);
        return null;
    }

    public V remove(@NonNull K k) {
        Node<K, V> toRemove = findNode(k);
        if (toRemove == null)
            return null;
        count--;

        // Listeners run while the node's links are still intact, so they can follow its prev and
        // next to reposition.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iter : iterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }

        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @Override
    public int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    @NonNull
    public Iterator<java.util.Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            builder.append(i.next().toString());
            if (i.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    interface RemovalListener<K, V> {
        void onNodeRemoved(@NonNull Node<K, V> node);
    }

    /**
     * Starts before head and reads head and the next links afresh on each call, so unlike the
     * other iterators it also returns entries appended after it was created.
     */
    private class ForwardListIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        private Node<K, V> cursor;
        private boolean atStart;

        private ForwardListIterator() {
            atStart = true;
        }

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> entry) {
            // Stepping back to the previous node makes the next call return the removed node's
            // successor; if the removed node was head, the iterator returns to its start state and
            // reads head again.
            if (entry == cursor) {
                cursor = cursor.prev;
                atStart = cursor == null;
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                cursor = head;
            } else {
                cursor = cursor != null ? cursor.next : null;
            }
            return cursor;
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return cursor != null && cursor.next != null;
        }
    }

    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        DescendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        Node<K, V> stepBack(Node<K, V> result) {
            return result.next;
        }

        @Override
        Node<K, V> stepAhead(Node<K, V> result) {
            return result.prev;
        }
    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        Node<K, V> stepBack(Node<K, V> result) {
            return result.prev;
        }

        @Override
        Node<K, V> stepAhead(Node<K, V> result) {
            return result.next;
        }
    }

    /**
     * Walks from cursor to a fixed end node in the direction given by stepAhead; stepBack moves
     * the other way, so a removed end is replaced by its neighbour nearer the cursor.
     */
    private static abstract class BaseIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        Node<K, V> cursor;
        Node<K, V> end;

        abstract Node<K, V> stepAhead(Node<K, V> node);

        abstract Node<K, V> stepBack(Node<K, V> node);

        BaseIterator(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        private Node<K, V> advance() {
            Node<K, V> node;
            // Reaching end finishes the walk; a null end marks a list that was empty at creation
            // or whose last remaining node was removed.
            if (cursor == end || end == null) {
                return null;
            }
            node = stepAhead(cursor);
            return node;
        }

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // When the removed node is both the current node and the last one left to visit,
            // nothing remains, so both are cleared and the checks below no longer match.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }
            if (end == node) {
                end = stepBack(end);
            }
            // Uses the already adjusted end; for example, ascending over A, B, C with cursor on B,
            // removing B moves the cursor to C, while removing C instead moves end to B so the
            // walk stops after B.
            if (cursor == node) {
                cursor = advance();
            }
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return cursor != null;
        }

        @Override // java.util.Iterator
        public Map.Entry<K, V> next() {
            Node<K, V> result = cursor;
            cursor = advance();
            return result;
        }
    }

    /**
     * Entry whose key and value are fixed, so setValue always throws; equality and hash depend on
     * both key and value.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        final K key;
        Node<K, V> next;
        Node<K, V> prev;
        @NonNull
        final V value;

        Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node<?, ?> node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override // java.util.Map.Entry
        @NonNull
        public K getKey() {
            return key;
        }

        @Override // java.util.Map.Entry
        @NonNull
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override // java.util.Map.Entry
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
