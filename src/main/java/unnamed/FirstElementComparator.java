package unnamed;

import java.util.Comparator;

// Orders int arrays by their first element.
public final class FirstElementComparator implements Comparator<int[]> {
    public FirstElementComparator() {
    }

    @Override
    public final int compare(int[] obj, int[] obj2) {
        // Only index 0 is read, so an empty array throws ArrayIndexOutOfBoundsException.
        return obj[0] - obj2[0];
    }
}
