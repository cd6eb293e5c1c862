/*
 * Toggles three shared Compose states each time it is invoked: a scale of 2 or more resets scale,
 * alpha and rotation to 1, and any smaller scale only jumps to 3.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationCycler implements Function0 {
    public final MutableState scaleState;
    public final MutableState alphaState;
    public final MutableState rotationState;

    public AnimationCycler(MutableState scale, MutableState alpha, MutableState rotation) {
        this.scaleState = scale;
        this.alphaState = alpha;
        this.rotationState = rotation;
    }

    @Override
    public final Object invoke() {
        float scale = ((Number) scaleState.getValue()).floatValue();
        // A scale of 1 becomes 3, and the next call sees 3 >= 2 and resets all three states to 1,
        // so repeated calls alternate between the two settings.
        if (scale >= 2.0F) {
            scaleState.setValue(1.0F);
            alphaState.setValue(1.0F);
            rotationState.setValue(1.0F);
        } else {
            scaleState.setValue(3.0F);
        }

        return Unit.INSTANCE;
    }
}
