/*
 * Wraps EdgeEffect calls so callers can use the stretch-distance API on API 31 and above and plain
 * onPull below it. The top-level methods choose by SDK version and delegate to the nested helpers,
 * and the API 31 helper catches any Throwable from the newer calls and falls back to the older
 * behaviour.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat2 {
        public static float getDistance(EdgeEffect edgeEffect) {
        if(Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.getDistance(edgeEffect);
        }
        // Below API 31 no distance is tracked, so 0 is reported.
        return 0.0f;
    }

        public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if(Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.onPullDistance(edgeEffect,deltaDistance,displacement);
        }
        Api21Impl.onPull(edgeEffect,deltaDistance,displacement);
        // The old onPull returns nothing, so the full requested delta is reported as consumed.
        return deltaDistance;
    }


        public static final class Api21Impl {
                public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance,displacement);
        }
    }


        public static final class Api31Impl {
                public static EdgeEffect create(Context context, AttributeSet attrs) {
            try {
                return new EdgeEffect(context, attrs);
            }
            catch (Throwable th) {
                return new EdgeEffect(context);
            }
        }

                public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            }
            catch (Throwable th) {
                return 0.0f;
            }
        }

                public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            }
            catch (Throwable th) {
                // The pull is still applied through the old method, but 0 is returned as consumed
                // distance, unlike the pre-31 path, which returns the delta.
                edgeEffect.onPull(deltaDistance, displacement);
                return 0.0f;
            }
        }
    }
}
