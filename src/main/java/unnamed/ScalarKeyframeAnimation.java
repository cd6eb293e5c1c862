/*
 * Produces float values for a keyframe animation by calling Interpolation.lerp between a
 * keyframe's start and end values. getValue boxes that float, and getCurrentValue computes it for
 * the base class's current keyframe and progress.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ScalarKeyframeAnimation extends KeyframeValueAnimation {
    @Override
    public final Object getValue(AnimationKeyframe keyframe, float f) {
        return Float.valueOf(interpolateValue(keyframe, f));
    }

    public final float getCurrentValue() {
        return interpolateValue((AnimationKeyframe) currentKeyframe(), currentProgress());
    }

    /**
     * Both ends must be non-null, otherwise IllegalStateException is thrown before any cast or
     * caching.
     */
    public final float interpolateValue(AnimationKeyframe<Float> keyframe, float f) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // -3987645.8f marks a cached float that has not been filled in yet.
        Float start = (Float) keyframe.startValue;
        // The unboxed floats are cached on the keyframe itself, so every caller sharing that
        // keyframe reuses them after the first read.
        if (keyframe.startValueFloat == -3987645.8f) {
            keyframe.startValueFloat = start.floatValue();
        }
        float startFloat = keyframe.startValueFloat;
        Float end = (Float) keyframe.endValue;
        if (keyframe.endValueFloat == -3987645.8f) {
            keyframe.endValueFloat = end.floatValue();
        }
        return Interpolation.lerp(startFloat, keyframe.endValueFloat, f);
    }

    public ScalarKeyframeAnimation() {
        // Always fails with a NullPointerException before the base class is initialised.
        super(Objects.requireNonNull((List) null));
    }

    public ScalarKeyframeAnimation(List list) {
        super(list);
    }
}
