/*
 * Resolves the position of a barrier widget from the children it groups. applyConstraints links
 * the barrier's single startSide node to the matching side of each counted child, and makes the
 * widget's own run sides on that axis depend on the node. update then resolves the node to the
 * smallest or largest child value plus the margin. updateDimension copies that value into the
 * widget's x or y. resetSolverVariables clears the resolution and the node.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierAnchor extends ConstraintAnchorHolder {
    public BarrierAnchor(LayoutWidget widget) {
        super(widget);
    }

    /**
     * Makes the given node depend on the barrier node. The node joins startSide's dependents and
     * startSide joins the node's targets.
     */
    public final void addDependency(AnchorNode node) {
        AnchorNode start = this.startSide;
        start.dependents.add(node);
        node.targets.add(start);
    }

    @Override
    public final void applyConstraints() {
        LayoutWidget widget = this.parentWidget;
        if (widget instanceof BarrierWidget) {
            AnchorNode node = this.startSide;
            // The flag is set before barrierType is checked. A type outside 0 to 3 therefore
            // leaves the node flagged with no targets linked.
            node.resolved = true;
            BarrierWidget barrier = (BarrierWidget) widget;
            int i = barrier.barrierType;
            boolean z = barrier.allowsGoneWidget;
            int i2 = 0;
            // Types 0, 1, 2 and 3 select LEFT, RIGHT, TOP and BOTTOM. They pair with each child's
            // horizontal start, horizontal end, vertical start and vertical end respectively.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            node.side = AnchorNode.Side.BOTTOM;
                            while (i2 < barrier.widgetCount) {
                                LayoutWidget child = barrier.widgets[i2];
                                // Children whose visibility is 8 are left out unless
                                // allowsGoneWidget is true.
                                if (z || child.visibility != 8) {
                                    AnchorNode target = child.verticalRun.endSide;
                                    target.dependents.add(node);
                                    node.targets.add(target);
                                }
                                i2++;
                            }
                            // After the children are linked, the widget's own vertical run start
                            // and end are registered to depend on the barrier node, so they wait
                            // for its value.
                            addDependency(this.parentWidget.verticalRun.startSide);
                            addDependency(this.parentWidget.verticalRun.endSide);
                            return;
                        }
                        return;
                    }
                    node.side = AnchorNode.Side.TOP;
                    while (i2 < barrier.widgetCount) {
                        LayoutWidget child = barrier.widgets[i2];
                        if (z || child.visibility != 8) {
                            AnchorNode target = child.verticalRun.startSide;
                            target.dependents.add(node);
                            node.targets.add(target);
                        }
                        i2++;
                    }
                    addDependency(this.parentWidget.verticalRun.startSide);
                    addDependency(this.parentWidget.verticalRun.endSide);
                    return;
                }
                node.side = AnchorNode.Side.RIGHT;
                while (i2 < barrier.widgetCount) {
                    LayoutWidget child = barrier.widgets[i2];
                    if (z || child.visibility != 8) {
                        AnchorNode target = child.horizontalRun.endSide;
                        target.dependents.add(node);
                        node.targets.add(target);
                    }
                    i2++;
                }
                addDependency(this.parentWidget.horizontalRun.startSide);
                addDependency(this.parentWidget.horizontalRun.endSide);
                return;
            }
            node.side = AnchorNode.Side.LEFT;
            while (i2 < barrier.widgetCount) {
                LayoutWidget child = barrier.widgets[i2];
                if (z || child.visibility != 8) {
                    AnchorNode target = child.horizontalRun.startSide;
                    target.dependents.add(node);
                    node.targets.add(target);
                }
                i2++;
            }
            addDependency(this.parentWidget.horizontalRun.startSide);
            addDependency(this.parentWidget.horizontalRun.endSide);
        }
    }

    @Override
    public final boolean isSatisfied() {
        return false;
    }

    @Override
    public final void update(NodeDependency dependency) {
        BarrierWidget barrier = (BarrierWidget) this.parentWidget;
        int i = barrier.barrierType;
        AnchorNode node = this.startSide;
        int i2 = 0;
        // i3 starts at -1 to mean "no minimum yet". i2 starts at 0, so the maximum never drops
        // below 0. With no targets, the minimum stays -1.
        int i3 = -1;
        for (AnchorNode target : (ArrayList<AnchorNode>) node.targets) {
            int i4 = target.value;
            if (i3 == -1 || i4 < i3) {
                i3 = i4;
            }
            if (i2 < i4) {
                i2 = i4;
            }
        }
        // Left and top barriers follow the smallest target, the others the largest
        if (i == 0 || i == 2) {
            // Example: targets at 40 and 120 with margin 8 resolve to 48 for types 0 and 2, and to
            // 128 for every other type.
            node.resolve(i3 + barrier.margin);
        } else {
            node.resolve(i2 + barrier.margin);
        }
    }

    @Override
    public final void updateDimension() {
        LayoutWidget widget = this.parentWidget;
        if (widget instanceof BarrierWidget) {
            BarrierWidget barrier = (BarrierWidget) widget;
            int i = barrier.barrierType;
            AnchorNode node = this.startSide;
            // Types 0 and 1 work on the horizontal axis, so the resolved value goes to x. All
            // other types write y.
            if (i == 0 || i == 1) {
                barrier.x = node.value;
            } else {
                barrier.y = node.value;
            }
        }
    }

    @Override
    public final void resetSolverVariables() {
        this.resolution = null;
        this.startSide.clear();
    }
}
