/*
 * Keeps a map sorted by Comparable key, holding up to 16 entries in an array and putting the rest
 * in a TreeMap overflow. findIndex does the binary search that get, containsKey, put and remove
 * start from. putInternal and removeAt shift the array and move the boundary entry between array
 * and overflow, so the array holds the smallest keys. makeImmutable replaces the overflow with
 * read-only views and sets a flag, after which the mutators that call checkMutable throw.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class CompactSortedMap<K extends Comparable<K>, V> extends AbstractMap {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Allocated with 16 slots on the first insert and dropped by clear. Slots at or past
     * entryCount are null or hold stale references.
     */
    public Object[] entries;
    public int entryCount;
    /**
     * Starts as the shared empty map and becomes a TreeMap on the first spill. Writers go through
     * getOverflowMap because the empty map rejects put.
     */
    public Map<K, V> overflow = Collections.emptyMap();
    public Map<K, V> descendingOverflow = Collections.emptyMap();
    /**
     * Created lazily. It is volatile so other threads read the latest assigned view.
     */
    public volatile SortedMapEntrySet entrySetView;
    public boolean immutable;

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the array index of k, or -(insertion point + 1) when k is absent. The last key is
     * compared first, so appending in ascending order costs one comparison. Example: with keys
     * [2,5,9], k=12 returns -4 (insertion point 3), and k=5 falls through to the search and
     * returns 1. When the array is empty the result is -1.
     */
    public final int findIndex(K k) {
        int i = this.entryCount;
        int i2 = i - 1;
        if (i2 >= 0) {
            int compareTo = k.compareTo(((SortedMapEntry) this.entries[i2]).key);
            if (compareTo > 0) {
                return -(i + 1);
            }
            if (compareTo == 0) {
                return i2;
            }
        }
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) / 2;
            int compareTo2 = k.compareTo(((SortedMapEntry) this.entries[i4]).key);
            if (compareTo2 < 0) {
                i2 = i4 - 1;
            } else if (compareTo2 <= 0) {
                return i4;
            } else {
                i3 = i4 + 1;
            }
        }
        return -(i3 + 1);
    }

    public final V putInternal(K k, V v) {
        checkMutable();
        int findIndex = findIndex(k);
        // An existing key has its value replaced in place, and the old value is returned.
        if (findIndex >= 0) {
            return (V) ((SortedMapEntry) this.entries[findIndex]).setValue(v);
        }
        checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        // Decodes the insertion point. With 16 entries and a key above all of them, i is 16 and
        // the pair goes straight to overflow.
        int i = -(findIndex + 1);
        if (i >= 16) {
            return getOverflowMap().put(k, v);
        }
        int i2 = this.entryCount;
        // When the array is full, its largest entry moves to overflow first. The decrement here
        // and the increment below leave the count at 16.
        if (i2 == 16) {
            SortedMapEntry lastEntry = (SortedMapEntry) this.entries[15];
            this.entryCount = i2 - 1;
            ((Map) getOverflowMap()).put(lastEntry.key, (V) lastEntry.value);
        }
        Object[] objArr = this.entries;
        // Shifts the tail right by one. Copying length-i-1 elements drops the last slot, which was
        // empty or has just moved to overflow. Example: i=3 moves slots 3..14 to 4..15.
        System.arraycopy(objArr, i, objArr, i + 1, (objArr.length - i) - 1);
        this.entries[i] = new SortedMapEntry(this, k, v);
        this.entryCount++;
        return null;
    }

    /**
     * Precondition: i < entryCount. Closes the gap left by the removed entry, then refills the
     * tail slot from the overflow.
     */
    public final V removeAt(int i) {
        checkMutable();
        V v = (V) ((SortedMapEntry) this.entries[i]).value;
        Object[] objArr = this.entries;
        System.arraycopy(objArr, i + 1, objArr, i, (this.entryCount - i) - 1);
        this.entryCount--;
        if (!this.overflow.isEmpty()) {
            // TreeMap iteration starts at the smallest key, so next() is the overflow minimum.
            // Taking it keeps every array key below every overflow key.
            Iterator<Map.Entry<K, V>> it = getOverflowMap().entrySet().iterator();
            Map.Entry<K, V> entry = it.next();
            Object[] objArr2 = this.entries;
            int i2 = this.entryCount;
            objArr2[i2] = new SortedMapEntry(this, entry.getKey(), entry.getValue());
            this.entryCount = i2 + 1;
            it.remove();
        }
        return v;
    }

    public final SortedMapEntry getEntryAt(int i) {
        // Bounds are checked against entryCount, not the array length, because later slots may
        // hold stale entries.
        if (i < this.entryCount) {
            return (SortedMapEntry) this.entries[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    public final int getEntryCount() {
        return this.entryCount;
    }

    public final Set getOverflowEntries() {
        if (!this.overflow.isEmpty()) {
            return (Set) this.overflow.entrySet();
        }
        Set set = Collections.EMPTY_SET;
        return set;
    }

    public final SortedMap<K, V> getOverflowMap() {
        checkMutable();
        // Swaps the empty placeholder for a TreeMap and records its descending view. An existing
        // empty TreeMap is kept.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap<K, V>) this.overflow;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        if (this.entryCount != 0) {
            // Dropping the array lets putInternal allocate a fresh 16-slot array on the next
            // insert.
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        // The cast makes a key that is not Comparable throw ClassCastException instead of
        // returning false.
        Comparable comparable = (Comparable) obj;
        if (findIndex((K) comparable) >= 0 || this.overflow.containsKey(comparable)) {
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new SortedMapEntrySet(this);
        }
        return this.entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompactSortedMap)) {
            return super.equals(obj);
        }
        CompactSortedMap compactSortedMap = (CompactSortedMap) obj;
        int size = size();
        // With equal sizes and equal array counts, entries are compared slot by slot. Differing
        // array counts fall back to the generic entry-set comparison.
        if (size != compactSortedMap.size()) {
            return false;
        }
        int i = this.entryCount;
        if (i != compactSortedMap.entryCount) {
            return entrySet().equals(compactSortedMap.entrySet());
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!getEntryAt(i2).equals(compactSortedMap.getEntryAt(i2))) {
                return false;
            }
        }
        // A size larger than the array count means both maps spilled, so the overflow maps decide.
        if (i != size) {
            return this.overflow.equals(compactSortedMap.overflow);
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex((K) comparable);
        if (findIndex >= 0) {
            return (V) ((SortedMapEntry) this.entries[findIndex]).value;
        }
        // Keys missing from the array are looked up in the overflow. The empty placeholder answers
        // null.
        return this.overflow.get(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int i = this.entryCount;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            i2 += this.entries[i3].hashCode();
        }
        // Adds the overflow map's hash, which by the Map contract is the sum of its entries'
        // hashes.
        if (this.overflow.size() > 0) {
            return i2 + this.overflow.hashCode();
        }
        return i2;
    }

    public void makeImmutable() {
        // A second call does nothing. The array entries are not wrapped, so the flag checked by
        // checkMutable is what blocks mutation.
        if (!this.immutable) {
            this.overflow = this.overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflow);
            this.descendingOverflow = this.descendingOverflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflow);
            this.immutable = true;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        return putInternal((K) (Comparable) obj, (V) obj2);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex((K) comparable);
        if (findIndex >= 0) {
            return removeAt(findIndex);
        }
        // A key missing from the array is removed from the overflow only when the overflow is
        // non-empty.
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.overflow.size() + this.entryCount;
    }
}
