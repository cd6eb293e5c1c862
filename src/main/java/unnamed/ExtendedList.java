/*
 * A List that also accepts observers, yields snapshots, copies itself and looks up items by
 * position.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    void addObserver(ListObserver observer);
    List<?> getSnapshot();
    ExtendedList copy();
    Object getItemAt(int position);
}
