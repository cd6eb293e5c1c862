/*
 * Extends List with listener registration and ways to copy or snapshot contents.
 */
package unnamed;

import java.util.List;

public interface ObservableList extends List {
    void addListener(ListEntry entry);

    ObservableList copy();

    Object getItem(int i);

    List<?> snapshot();
}
