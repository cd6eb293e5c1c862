/*
 * Applies vertical constraints to every referenced widget in the batch. Old vertical links are
 * cleared first, then top, bottom and bias are wired.
 */
package unnamed;

public final class ChainConstraint extends BatchCommand {

    @Override
    public void apply() {
        for (Object element : items) {
            WidgetReference widget = state.reference(element);

            widget.clearVertical();
            // The top side prefers topToTop, then topToBottom; with neither set, the top is
            // connected to 0.
            if (topToTop != null) {
                widget.connectTop(topToTop);
            } else if (topToBottom != null) {
                widget.lastConstraint = ((MotionSpec.Constraint) null).TOP_TO_BOTTOM;
                widget.topToBottom = topToBottom;
            } else {
                widget.connectTop(0);
            }
            // The bottom side follows the same order, bottomToTop before bottomToBottom, and falls
            // back to 0.
            if (bottomToTop != null) {
                widget.lastConstraint = ((MotionSpec.Constraint) null).BOTTOM_TO_TOP;
                widget.bottomToTop = bottomToTop;
            } else if (bottomToBottom != null) {
                widget.connectBottom(bottomToBottom);
            } else {
                widget.connectBottom(0);
            }
            // Only a non-default bias is written, so a bias of 0.5 leaves verticalBias untouched.
            if (bias != 0.5f) {
                widget.verticalBias = bias;
            }
        }
    }

    public float bias = 0.5f;

    public ChainConstraint(MotionSpec constraint, MotionSpec.SpecOptions context) {
        super(constraint, context);
    }
}
