/*
 * Holds one mask's settings immutably: a MaskMode, an animatable shape, an animatable integer and
 * a luma flag. The constructor stores maskShape in layer and listPageSourceFactory in path.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

public final class MaskModifierState {
    public final MaskMode mode;
    public final AnimatableShapeValue layer;
    public final AnimatableIntegerValue path;
    public final boolean isLuma;

    public enum MaskMode {
        MASK_MODE_ADD,
        MASK_MODE_SUBTRACT,
        MASK_MODE_INTERSECT,
        MASK_MODE_NONE
    }

    public MaskModifierState(MaskMode maskMode, AnimatableShapeValue maskShape, AnimatableIntegerValue listPageSourceFactory, boolean isLuma) {
        this.mode = maskMode;
        this.layer = maskShape;
        this.path = listPageSourceFactory;
        this.isLuma = isLuma;
    }
}
