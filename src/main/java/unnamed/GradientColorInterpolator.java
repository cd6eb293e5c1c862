/*
 * Interpolates between gradient keyframes one stop at a time. For each stop it blends the position
 * and the color by the fraction and writes both into one reused GradientStops, sized from the
 * first keyframe.
 */
package unnamed;

import java.util.List;

public final class GradientColorInterpolator extends KeyframeSequence {
    public final GradientStops gradient;

    /**
     * Reads list element 0, so an empty list throws. A null start value gives zero-length buffers;
     * a start value with three colors gives arrays of length 3.
     */
    public GradientColorInterpolator(List list) {
        super(list);
        GradientStops firstStops = (GradientStops) ((AnimationKeyframe) list.get(0)).startValue;
        int length = firstStops != null ? firstStops.colors.length : 0;
        this.gradient = new GradientStops(new float[length], new int[length]);
    }

    @Override
    public final Object getValue(AnimationKeyframe keyframe, float f) {
        GradientStops startStops = (GradientStops) keyframe.startValue;
        GradientStops endStops = (GradientStops) keyframe.endValue;
        // The same buffer is returned on every call, so a caller must copy it before the next
        // getValue if it needs to keep the values.
        GradientStops result = this.gradient;
        int[] iArr = startStops.colors;
        int length = iArr.length;
        int[] iArr2 = endStops.colors;
        // Both keyframes must have the same number of stops. With 3 start colors and 2 end colors,
        // this throws, and the message ends in "(3 vs 2)".
        if (length == iArr2.length) {
            for (int i = 0; i < iArr.length; i++) {
                result.positions[i] = MathUtils.lerp(startStops.positions[i], endStops.positions[i], f);
                result.colors[i] = ColorMathUtils.interpolateColor(f, iArr[i], iArr2[i]);
            }
            return result;
        }
        StringBuilder sb = new StringBuilder("Cannot interpolate between gradients. Lengths vary (");
        sb.append(iArr.length);
        sb.append(" vs ");
        throw new IllegalArgumentException(StringHelpers.appendWithSuffix(iArr2.length, ")", sb));
    }
}
