/*
 * Walks positions of an IndexedList, stopping once index reaches the list's size as recorded at
 * construction.
 */
package unnamed;

public final class IndexedListIterator extends IndexedList.IndexIterator {

    public final IndexedList source;
    public int index;
    public final int size;

    public IndexedListIterator(IndexedList source) {
        this.source = source;
        this.index = 0;
        // Read once, so later changes to the list's length never move this bound.
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return (index < size);
    }
}
