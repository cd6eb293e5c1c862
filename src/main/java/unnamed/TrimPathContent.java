/*
 * Holds the start, end and offset animations of a trim-path shape and relays their updates to
 * registered listeners. The constructor creates the three animations from the model, registers
 * each with the host and subscribes itself to each. A value change in any of them is then passed
 * to every listener added through addListener, in order of addition.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements ContentModel, KeyframeAnimation.Listener {
    public final FloatKeyframeAnimation endAnimation;
    public final boolean hidden;
    public final FloatKeyframeAnimation offsetAnimation;
    public final FloatKeyframeAnimation startAnimation;
    public final ArrayList listeners = new ArrayList();
    public final TrimPathModel.TrimType trimType;

    public TrimPathContent(AnimationHost host, TrimPathModel model) {
        // Fails early with NullPointerException when the model is null.
        model.getClass();
        this.hidden = model.hidden;
        this.trimType = model.type;
        KeyframeAnimation<Float, Float> startAnim = model.start.createAnimation();
        this.startAnimation = (FloatKeyframeAnimation) startAnim;
        KeyframeAnimation<Float, Float> endAnim = model.end.createAnimation();
        this.endAnimation = (FloatKeyframeAnimation) endAnim;
        KeyframeAnimation<Float, Float> offsetAnim = model.offset.createAnimation();
        this.offsetAnimation = (FloatKeyframeAnimation) offsetAnim;
        host.addAnimation(startAnim);
        host.addAnimation(endAnim);
        host.addAnimation(offsetAnim);
        startAnim.addUpdateListener(this);
        endAnim.addUpdateListener(this);
        offsetAnim.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Size is re-read on each pass, so a listener added during dispatch is also notified in
        // the same round.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((KeyframeAnimation.Listener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void resolve(List<ContentModel> list, List<ContentModel> list2) {
    }

    public final void addListener(KeyframeAnimation.Listener listener) {
        this.listeners.add(listener);
    }
}
