/*
 * Groups three small helpers: reading a list element counted from the end, joining four strings,
 * and testing whether a rectangle's centre lies inside bounds.
 */
package unnamed;

import java.util.ArrayList;

public final class StringUtils implements RectPredicate {

    public static Object peekFromEnd(ArrayList a, int n) {
        // n counts from the end, so n = 1 gives the last element. n = 0, or n greater than the
        // size, throws IndexOutOfBoundsException.
        return a.get(a.size() - n);
    }

    public static String concat4(String ts, String hm, String hc, String bgu) {

        // The strings are appended in argument order, with no separators.
        StringBuilder sb = new StringBuilder(ts);
        sb.append(hm);
        sb.append(hc);
        sb.append(bgu);
        return sb.toString();
    }

    @Override
    public boolean isInBounds(FloatRect rect, FloatRect bounds) {
        long center = rect.center();
        // getClass() makes a null bounds argument throw NullPointerException before any
        // comparison.
        bounds.getClass();
        // The test is half-open: left and top are inclusive, right and bottom exclusive. With
        // bounds 0 to 100, a centre x of 100 is outside.
        return Offset.getX(center) >= bounds.left && Offset.getX(center) < bounds.right && Offset.getY(center) >= bounds.top && Offset.getY(center) < bounds.bottom;
    }
}
