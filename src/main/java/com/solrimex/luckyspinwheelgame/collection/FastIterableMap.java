/*
 * Adds a HashMap index from each key to its list node on top of LinkedIterableMap, so findNode,
 * contains and the previous-entry lookup skip the walk along the list. Each insert and removal
 * updates both the list and the index.
 */
package com.solrimex.luckyspinwheelgame.collection;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class FastIterableMap<K, V> extends LinkedIterableMap<K, V> {
    private HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    protected Node<K, V> findNode(K k) {
        return index.get(k);
    }

    public boolean contains(K k) {
        return index.containsKey(k);
    }

    @Override
    public V putIfAbsent(@NonNull K k, @NonNull V v) {
        Node<K, V> current = findNode(k);
        if (current != null) {
            return current.value;
        }
        index.put(k, append(k, v));
        return null;
    }

    @Override
    public V remove(@NonNull K k) {
        // The inherited remove finds the node through findNode, which reads the index, so the key
        // must stay indexed until this call returns.
        V removed = super.remove(k);
        index.remove(k);
        return removed;
    }

    // Returns the entry linked before the given key's node, or null if the key is absent.
    public Map.Entry<K, V> getPreviousEntry(K k) {
        if (contains(k)) {
            return index.get(k).prev;
        } else {
            return null;
        }
    }
}
