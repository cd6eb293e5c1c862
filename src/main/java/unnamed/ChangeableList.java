/*
 * Declares a List that can produce snapshots and copies, read by index, and replace its contents.
 */
package unnamed;

import java.util.List;

public interface ChangeableList extends List {
    List<?> snapshot();

    ChangeableList copy();

    Object getAt(int index);

    void setItems(IndexedList items);
}
