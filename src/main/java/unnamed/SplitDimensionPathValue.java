package unnamed;

import android.graphics.PointF;

import java.util.List;

// Point value animated from two separate scalar values.
public final class SplitDimensionPathValue implements Constraint<PointF, PointF> {
    public final SettingsSource xValue;
    public final SettingsSource yValue;

    public SplitDimensionPathValue(SettingsSource settingsSource, SettingsSource settingsSource2) {
        this.xValue = settingsSource;
        this.yValue = settingsSource2;
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        // Both sources must produce a ScalarKeyframeAnimation, or the cast throws.
        return new PointFKeyframeAnimation((ScalarKeyframeAnimation) this.xValue.createValueAnimation(), (ScalarKeyframeAnimation) this.yValue.createValueAnimation());
    }

    @Override
    public final List<AnimationKeyframe<PointF>> getKeyframes() {
        // X and y keep separate keyframes, so no combined list exists to return.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // The point is static only when both axes are.
        return this.xValue.hasStaticValue() && this.yValue.hasStaticValue();
    }
}
