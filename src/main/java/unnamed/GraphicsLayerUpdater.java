package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GraphicsLayerUpdater implements Function1 {
    public final float $minScale;
    public final float $maxScale;
    public final Ks1 $scaleState;
    public final Ks1 $translationState;
    public final Ks1 $rotationState;
    public final Ks1 $alphaState;

    public GraphicsLayerUpdater(float f, float f2, Ks1 scaleState, Ks1 translationState, Ks1 rotationState, Ks1 alphaState) {
        this.$minScale = f;
        this.$maxScale = f2;
        this.$scaleState = scaleState;
        this.$translationState = translationState;
        this.$rotationState = rotationState;
        this.$alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        DG0 graphicsLayer = (DG0) obj;
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        dh2 scaleState = this.$scaleState;
        // Clamp the current scale into [minScale, maxScale].
        float clamped = Math.min(this.$maxScale, ((Number) scaleState.getValue()).floatValue());
        graphicsLayer.K0(Math.max(this.$minScale, clamped));
        // The same clamp on the second axis. For example, with min 1 and max 3, a scale of 5 gives
        // 3 and a scale of 0.5 gives 1.
        graphicsLayer.P(Math.max(this.$minScale, Math.min(this.$maxScale, ((Number) scaleState.getValue()).floatValue())));
        // Rotation and alpha are passed through unclamped.
        graphicsLayer.a1(((Number) this.$rotationState.getValue()).floatValue());
        graphicsLayer.F(((Number) this.$alphaState.getValue()).floatValue());
        return zx2.a;
    }
}
