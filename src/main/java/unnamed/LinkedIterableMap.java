/*
 * Insertion-ordered map kept as a doubly linked list of immutable Entry2 nodes, with key lookup by
 * linear scan. put appends only keys that are new. remove tells every registered
 * ModificationListener about the node before unlinking it. Each iterator registers itself as such
 * a listener, so it can step past removed nodes. equals depends on order, while hashCode does not.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let an iterator drop out once nothing else references it. Only false is ever
     * stored as a value.
     */
    public final WeakHashMap<ModificationListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public Entry2<K, V> head;
    public Entry2<K, V> tail;
    public int size = 0;

    /**
     * Returns the first node whose key equals k, or null if none does, scanning from head in O(n).
     * equals is called on the stored keys, so those keys must be non-null; a null k simply matches
     * nothing.
     */
    public Entry2<K, V> find(K k) {
        Entry2<K, V> prev = head;
        while (prev != null && !prev.key.equals(k)) { //walks the list until the key matches
            prev = prev.next;
        }
        return prev;
    }

    /**
     * Unlike java.util.Map.put, an existing mapping is never replaced. Putting a=2 after a=1
     * leaves a=1 and returns 1. Inserts notify no listener, so an iterator created earlier stops
     * at its old tail and never reaches the new entry.
     */
    public V put(K key, V value) {
        Entry2<K, V> currentNode = find(key); //search if the key already exists
        //If it does exist, the stored value is kept
        if (currentNode != null) {
            return currentNode.value;
        }
        //If it does not exist yet, add to list
        Entry2<K, V> newEntry = new Entry2<>(key, value);
        size++;
        //Tail being the last entry added
        if (tail == null) {
            head = newEntry;
            tail = head;
        } else {
            //The old tail gets linked to the new entry as its next node
            tail.next = newEntry;
            //The new entry gets the old tail as its previous node
            newEntry.prev = tail;
            //The last node pushed is the new entry
            tail = newEntry;
        }

        //Returns null since a new entry was added
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedIterableMap)) {
            return false;
        }
        LinkedIterableMap map = (LinkedIterableMap) obj;
        // Sizes are compared first, so maps of different length fail without walking either list.
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            // Entries are compared pairwise in insertion order. The same mappings added in a
            // different order are therefore unequal. Each iterator() call here also registers a
            // listener in both maps.
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    public V remove(K key) {
        Entry2<K, V> entry = find(key);
        if (entry == null) {
            return null;
        }
        size--;
        // Listeners run while the node is still linked. This lets an iterator read the node's prev
        // and next to step past it.
        if (!listeners.isEmpty()) {
            for (ModificationListener<K, V> iter : listeners.keySet()) {
                iter.onEntryRemoved(entry);
            }
        }
        if (entry.prev != null) {
            entry.prev.next = entry.next; //The previous entry links forward to the next one
        } else {
            head = entry.next; //The removed entry was the head
        }

        if (entry.next != null) {
            entry.next.prev = entry.prev; //The next entry links back to the previous one
        } else {
            tail = entry.prev; //The removed entry was the tail
        }

        //Detach the removed entry
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override
    public final int hashCode() {
        // The result is the sum of the entry hashes, so it ignores order. a=1,b=2 and b=2,a=1 hash
        // alike, even though equals reports them unequal.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator covers the list from the current head to the current tail, both inclusive.
        // Registering it is what lets remove move its cursor.
        ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Receives each node that remove unlinks, before its links are cleared.
     */
    public static abstract class ModificationListener<K, V> {
        public abstract void onEntryRemoved(Entry2<K, V> entry2);
    }

    /**
     * A node of the linked list holding one key and its value
     */
    public static final class Entry2<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Entry2<K, V> prev;
        public Entry2<K, V> next;

        public Entry2(K key, V value) { // Creates a new node
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) return true; // Same entry2
            if (!(o instanceof Entry2)) return false;

            Entry2<?, ?> other = (Entry2<?, ?>) o;
            // Only another Entry2 can be equal, not any other Map.Entry. key and value must be
            // non-null here and in hashCode.
            return key.equals(other.getKey()) && value.equals(other.getValue());
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            // XOR follows the Map.Entry hash rule. For example, the entry "a"=1 hashes to 97 ^ 1 =
            // 96.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V v) {
            // value is final, so changing a mapping means calling remove and then put.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public static final class ForwardIterator<K, V> extends LinkedIterator<K, V> {

        //Iterates from start towards expectedEnd
        public ForwardIterator(Entry2<K, V> start, Entry2<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Entry2<K, V> prevOf(Entry2<K, V> entry) {
            return entry.prev;
        }

        @Override
        public final Entry2<K, V> nextOf(Entry2<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Mirrors ForwardIterator by swapping the links. Started at the tail with the head as its end,
     * it walks from newest to oldest.
     */
    public static final class BackwardIterator<K, V> extends LinkedIterator<K, V> {

        public BackwardIterator(Entry2<K, V> start, Entry2<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Entry2<K, V> prevOf(Entry2<K, V> entry) {
            return entry.next;
        }

        @Override
        public final Entry2<K, V> nextOf(Entry2<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Cursor over the inclusive range from next to last. nextOf and prevOf set the direction of
     * travel, and onEntryRemoved repairs either end when a node in the range is unlinked.
     */
    public abstract static class LinkedIterator<K, V> extends ModificationListener<K, V>
            implements Iterator {
        public Entry2<K, V> last;
        public Entry2<K, V> next;

        public LinkedIterator(Entry2<K, V> start, Entry2<K, V> expectedEnd) {
            this.last = expectedEnd;
            this.next = start;
        }

        public abstract Entry2<K, V> prevOf(Entry2<K, V> entry);

        public abstract Entry2<K, V> nextOf(Entry2<K, V> entry);

        @Override
        public final void onEntryRemoved(Entry2<K, V> entry) {
            // Removing the only node left in the range ends iteration. The two checks below then
            // compare against null and change nothing.
            if (last == entry && entry == next) {
                next = null;
                last = null;
            }

            // A removed end node moves the end one step back, to the node before it in the
            // direction of travel.
            if (last == entry) {
                last = prevOf(entry);
            }

            if (next == entry) {
                // A removed cursor moves to the following node, unless it was also the end. With
                // range a..c and next at b, removing b sets next to c, because b's links are still
                // intact at this point.
                next = next != last && last != null ? nextOf(next) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return next != null;
        }

        @Override
        public final Object next() {
            final Entry2<K, V> result = next;
            // The last node is returned, and then the cursor becomes null.
            next = next == last || last == null ? null : nextOf(next);
            return result;
        }
    }

    /**
     * Iterator that reads head live instead of using a fixed range, so entries added later are
     * still reached. atStart means head has not been read yet.
     */
    public final class ListenerIterator extends ModificationListener<K, V>
            implements Iterator {
        public Entry2<K, V> current;
        public boolean atStart = true;

        @Override
        public final void onEntryRemoved(Entry2<K, V> entry) {
            if (entry == current) {
                // Stepping back to the removed node's predecessor makes the next call return that
                // node's successor. When there is no predecessor, iteration starts over from head.
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            // This checks the successor of current, so a node appended after current was returned
            // is still found.
            return current != null && current.next != null;
        }

        @Override
        public final Object next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

}
