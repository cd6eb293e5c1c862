/*
 * Holds anchor settings for one anchored widget and writes them onto it when applied. The widget
 * comes from setWidget, which keeps only AnchorWidget instances and clears the field for anything
 * else, or is created lazily by createWidget.
 */
package unnamed;

public final class ConstraintBuilder implements ApplyAction, ConstraintTarget {
    public final ConstraintOwner owner;
    public AnchorWidget constraint;
    public String tag;
    public int targetId;
    public int startAnchorId = -1;
    public int endAnchorId = -1;
    public float biasPercent = 0.0f;

    public ConstraintBuilder(ConstraintOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void setWidget(Widget widget) {
        if (widget instanceof AnchorWidget) {
            constraint = ((AnchorWidget) widget);
            return;
        }
        constraint = null;
    }

    /**
     * Needs constraint to be non-null, so setWidget with an AnchorWidget or createWidget must run
     * first. With startAnchorId -1 and endAnchorId 40, relativeEnd becomes 40 and the other two
     * become -1. With both anchors at -1, the default biasPercent 0 is written as relativePercent.
     * A start value other than -1 but below zero changes no anchor and skips the end check.
     */
    @Override
    public final void apply() {
        constraint.setId(targetId);

        // Only one anchor is applied: start first, then end, otherwise the percentage
        if (startAnchorId != -1) {
            if (startAnchorId > -1) {
                constraint.relativePercent = -1.0f;
                constraint.relativeBegin = startAnchorId;
                constraint.relativeEnd = -1;
            }
        } else if (endAnchorId != -1) {
            if (endAnchorId > -1) {
                constraint.relativePercent = -1.0f;
                constraint.relativeBegin = -1;
                constraint.relativeEnd = endAnchorId;
            }
        } else if (biasPercent > -1.0f) {
            constraint.relativePercent = biasPercent;
            constraint.relativeBegin = -1;
            constraint.relativeEnd = -1;
        }
    }

    @Override
    public final Widget createWidget() {
        if (constraint == null) {
            constraint = new AnchorWidget();
        }
        return constraint;
    }

    @Override
    public final ApplyAction getParentTarget() {
        return null;
    }

    @Override
    public final Object getKey() {
        return tag;
    }
}
