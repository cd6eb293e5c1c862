/*
 * Static helper that builds an Android GraphemeClusterSegmentFinder over the given text, measured
 * with the given paint.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeSegmentFinderFactory {
    public static GraphemeClusterSegmentFinder create(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }
}
