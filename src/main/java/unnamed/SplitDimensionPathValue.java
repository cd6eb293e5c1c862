/*
 * Builds a PointF animation from two independent float sources: createAnimation makes one
 * animation from each and combines them in Lottie's SplitDimensionPathKeyframeAnimation. The value
 * has no keyframes of its own, so getKeyframes always throws.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

// Point value animated from two separate scalar values.
public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final AnimatableFloatValue xValue;
    public final AnimatableFloatValue yValue;

    /**
     * The first argument feeds x and the second feeds y, so swapping them mirrors the point's
     * path.
     */
    public SplitDimensionPathValue(AnimatableFloatValue settingsSource, AnimatableFloatValue settingsSource2) {
        this.xValue = settingsSource;
        this.yValue = settingsSource2;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // A single animating coordinate is enough to make the whole point non-static.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
