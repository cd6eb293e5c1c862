/*
 * Places constraint-layout widgets directly once some anchors have final positions.
 * solveHorizontalDependents and solveVerticalDependents start from a widget whose edges are known
 * and visit every anchor that depends on those edges. Each dependent widget is pinned to one side,
 * centered between two known targets by its bias, or sized as a match constraint. Each placed
 * widget is then recursed into, so positions spread outward through the anchor graph.
 * isDimensionResolved decides when a dependent is measured first. The fields n and o are set at
 * the end of each pass and make repeat calls for that widget return at once.
 */
package unnamed;

import java.util.Iterator;

public final class ConstraintSolverKt {
    public static final BasicMeasure.Measure defaultCache = new BasicMeasure.Measure();

    /**
     * An axis counts as resolved when it is FIXED or WRAP_CONTENT, is already resolved on the
     * widget, is a spread match constraint (default 0) with no ratio and a dangling dimension, or
     * is a wrap match constraint (default 1) whose targets resolve at the current size. Index 0 of
     * mListDimensionBehaviors is horizontal and index 1 is vertical.
     */
    public static boolean isDimensionResolved(ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour hDb = widget.mListDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour vDb = widget.mListDimensionBehaviors[1];

        ConstraintWidgetParent pty = widget.mParent;
        ConstraintWidgetContainer parentW = pty != null ? (ConstraintWidgetContainer) pty : null;
        ConstraintWidget.DimensionBehaviour pHdb =
                parentW != null ? parentW.mListDimensionBehaviors[0] : null;
        ConstraintWidget.DimensionBehaviour pVdb =
                parentW != null ? parentW.mListDimensionBehaviors[1] : null;

        boolean horizontalResolved =
                hDb == ConstraintWidget.DimensionBehaviour.FIXED
                        || widget.isResolvedHorizontally()
                        || hDb == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                        // Case 1: spread match constraints without ratio, with a dangling dimension
                        || (hDb == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultWidth == 0
                        && ((widget.mDimensionRatio == 0.0f)
                        && (widget.hasDanglingDimension(0))))
                        // Case 2: wrapped match constraints with resolved targets
                        || (hDb == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultWidth == 1
                        && (widget.hasResolvedTargets(0, widget.getWidth())));

        boolean verticalResolved =
                vDb == ConstraintWidget.DimensionBehaviour.FIXED
                        || widget.isResolvedVertically()
                        || vDb == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                        // Case 1: spread match constraints without ratio, with a dangling dimension
                        || (vDb == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultHeight == 0
                        && ((widget.mDimensionRatio == 0.0f)
                        && (widget.hasDanglingDimension(1))))
                        // Case 2: wrapped match constraints with resolved targets
                        || (vDb == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultHeight == 1
                        && (widget.hasResolvedTargets(1, widget.getHeight())));

        // Without a ratio, both axes must be resolved. Example: a FIXED width with an unresolved
        // spread match-constraint height returns false at ratio 0 but true at ratio 1.5.
        if (!(widget.mDimensionRatio > 0.0f)) {
            // simple dimension resolution
            return horizontalResolved && verticalResolved;
        } else if ((horizontalResolved || verticalResolved)) {
            return true; // one of the dim can be resolved for now, we can use it to solve the ratio
        }
        return false;
    }

    /**
     * Places every widget attached to this widget's left anchor, then every widget attached to its
     * right anchor, using those anchors' final values. Each placed widget is recursed into at
     * level + 1.
     */
    public static void solveHorizontalDependents(
            int level, BasicMeasure.Measurer measurer, ConstraintWidget widget, boolean optimize) {
        // horizontal pass already done for this widget
        if (widget.n) {
            return;
        }
        // Containers are not measured here. Other widgets are measured with a fresh Measure only
        // when a measure is pending and isDimensionResolved agrees.
        if (!(widget instanceof ConstraintWidgetContainer)
                && widget.isMeasureRequested()
                && isDimensionResolved(widget)) {
            ConstraintWidgetContainer.measure(widget, measurer, new BasicMeasure.Measure());
        }

        ConstraintAnchor leftAnchor = widget.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor rightAnchor = widget.getAnchor(ConstraintAnchor.Type.RIGHT);
        // Read once. Each loop below runs only when its anchor's mHasFinalValue is true.
        int left = leftAnchor.getFinalValue();
        int right = rightAnchor.getFinalValue();

        // Each entry is an anchor of another widget (its mOwner) that depends on this left anchor.
        // Comparing node with that widget's mLeft and mRight tells which of its sides is attached.
        if (leftAnchor.mDependents != null && leftAnchor.mHasFinalValue) {
            Iterator<ConstraintAnchor> it = leftAnchor.mDependents.iterator();
            while (it.hasNext()) {
                ConstraintAnchor node = it.next();
                ConstraintWidget target = node.mOwner;
                int newLevel = level + 1;
                boolean dim = isDimensionResolved(target);
                if (target.isMeasureRequested() && dim) {
                    ConstraintWidgetContainer.measure(target, measurer, new BasicMeasure.Measure());
                }

                ConstraintAnchor targetLeft = target.mLeft;
                ConstraintAnchor targetRight = target.mRight;

                // True when the dependent's other side is attached to an anchor that already has a
                // final value, so both ends of its horizontal span are known.
                boolean isParentResolvedW =
                        (node == targetLeft && targetRight.mTarget != null && targetRight.mTarget.mHasFinalValue)
                                || (node == targetRight
                                && targetLeft.mTarget != null
                                && targetLeft.mTarget.mHasFinalValue);

                // An unresolved match-constraint width is sized only when all of these hold: min
                // and max are non-negative; the widget is gone (visibility 8) or is a spread
                // constraint with no ratio; it is in no horizontal chain and no virtual layout;
                // and both ends are known. Otherwise it is left unplaced here.
                if (target.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !dim) {
                    if (target.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && (target.mMatchConstraintMaxWidth >= 0
                            && target.mMatchConstraintMinWidth >= 0)
                            && (target.mVisibility == 8
                            || (target.mMatchConstraintDefaultWidth == 0
                            && target.mDimensionRatio == 0.0f))
                            && !target.isInHorizontalChain()
                            && !target.mInVirtualLayout) {
                        if (isParentResolvedW) {
                            if (!target.isInHorizontalChain()) {
                                resolveHorizontalMatchConstraint(
                                        newLevel, widget, measurer, target, optimize);
                            }
                        }
                    }
                } else {
                    // A widget still awaiting measurement is skipped and stays unplaced in this
                    // pass.
                    if (target.isMeasureRequested()) ;
                    else if (node == targetLeft && targetRight.mTarget == null) {
                        // Only its left side is attached, here to this widget's left edge.
                        // Example: left 100, margin 16 and width 50 give 116..166.
                        int position = left + targetLeft.getMargin();
                        target.setFinalHorizontal(position, target.getWidth() + position);
                        solveHorizontalDependents(newLevel, measurer, target, optimize);
                    } else if (node == targetRight && targetLeft.mTarget == null) {
                        // Its right side is attached to this widget's left edge, so the margin is
                        // subtracted. Example: left 100, margin 16 and width 50 give 34..84.
                        int position = left - targetRight.getMargin();
                        target.setFinalHorizontal(position - target.getWidth(), position);
                        solveHorizontalDependents(newLevel, measurer, target, optimize);
                    } else {
                        // With both sides attached, it is centered by bias only when the far
                        // target is final and no chain is involved.
                        if (isParentResolvedW && !target.isInHorizontalChain()) {
                            centerHorizontallyBetweenAnchors(newLevel, measurer, target, optimize);
                        }
                    }
                }
            }
        }

        // A Guideline's right-anchor dependents are not visited. Returning here also skips setting
        // n, so a later call walks the Guideline's left dependents again.
        if (widget instanceof Guideline) {
            return;
        }
        // Mirrors the left-anchor loop, but attached positions are measured from this widget's
        // right edge, and the sizing checks are folded into one condition.
        if (rightAnchor.mDependents != null && rightAnchor.mHasFinalValue) {
            Iterator<ConstraintAnchor> it2 = rightAnchor.mDependents.iterator();
            while (it2.hasNext()) {
                ConstraintAnchor node2 = it2.next();
                ConstraintWidget target2 = node2.mOwner;
                int newLevel = level + 1;
                boolean dim2 = isDimensionResolved(target2);
                if (target2.isMeasureRequested() && dim2) {
                    ConstraintWidgetContainer.measure(target2, measurer, new BasicMeasure.Measure());
                }

                ConstraintAnchor targetLeft2 = target2.mLeft;
                ConstraintAnchor targetRight2 = target2.mRight;

                boolean isParentResolvedW2 =
                        (node2 == targetLeft2 && targetRight2.mTarget != null && targetRight2.mTarget.mHasFinalValue)
                                || (node2 == targetRight2
                                && targetLeft2.mTarget != null
                                && targetLeft2.mTarget.mHasFinalValue);

                if (target2.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !dim2) {
                    if (target2.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && target2.mMatchConstraintMaxWidth >= 0
                            && target2.mMatchConstraintMinWidth >= 0
                            && (target2.mVisibility == 8
                            || (target2.mMatchConstraintDefaultWidth == 0
                            && target2.mDimensionRatio == 0.0f))
                            && !target2.isInHorizontalChain()
                            && !target2.mInVirtualLayout
                            && isParentResolvedW2
                            && !target2.isInHorizontalChain()) {
                        resolveHorizontalMatchConstraint(newLevel, widget, measurer, target2, optimize);
                    }
                } else {
                    if (target2.isMeasureRequested()) ;
                    else if (node2 == targetLeft2 && targetRight2.mTarget == null) {
                        // Example: right 300, margin 8 and width 40 give 308..348.
                        int position = targetLeft2.getMargin() + right;
                        target2.setFinalHorizontal(position, target2.getWidth() + position);
                        solveHorizontalDependents(newLevel, measurer, target2, optimize);
                    } else if (node2 == targetRight2 && targetLeft2.mTarget == null) {
                        // Example: right 300, margin 8 and width 40 give 252..292.
                        int position = right - targetRight2.getMargin();
                        target2.setFinalHorizontal(position - target2.getWidth(), position);
                        solveHorizontalDependents(newLevel, measurer, target2, optimize);
                    } else if (isParentResolvedW2 && !target2.isInHorizontalChain()) {
                        centerHorizontallyBetweenAnchors(newLevel, measurer, target2, optimize);
                    }
                }
            }
        }
        // Set only after both passes have run, so later calls for this widget return at the top.
        widget.n = true;
    }

    /** Place a widget between its horizontal constraints, using its horizontal bias. */
    public static void centerHorizontallyBetweenAnchors(
            int startLevel, BasicMeasure.Measurer measurer, ConstraintWidget target, boolean optimize) {
        // Both mLeft.mTarget and mRight.mTarget are dereferenced. The callers in this file reach
        // here only when the opposite side's target has a final value.
        float bias = target.mHorizontalBiasPercent;
        ConstraintAnchor startAnchor = target.mLeft;
        int startPosition = startAnchor.mTarget.getFinalValue();
        ConstraintAnchor endAnchor = target.mRight;
        int endPosition = endAnchor.mTarget.getFinalValue();
        int beginPosition = startAnchor.getMargin() + startPosition;
        int endPosition2 = endPosition - endAnchor.getMargin();
        // When both targets sit at the same position, margins are ignored and the widget is
        // centered on that point. Example: both at 50 with width 20 give available -20, x1 -10 and
        // span 40..60.
        if (startPosition == endPosition) {
            bias = 0.5f;
            beginPosition = startPosition;
            endPosition2 = endPosition;
        }
        int distance = target.getWidth();
        int available = endPosition2 - beginPosition - distance;
        // If margins push the start past the end, the gap is measured the other way round, and x1
        // is later counted back from beginPosition.
        if (beginPosition > endPosition2) {
            available = beginPosition - endPosition2 - distance;
        }
        int x1 = 0;
        // Positive space is rounded half up. Zero or negative space is truncated toward zero, so
        // -15 * 0.5 = -7.5 gives -7.
        if (available > 0) {
            x1 = (int) ((available * bias) + 0.5f);
        } else {
            x1 = (int) (available * bias);
        }
        // Example: targets 0 and 100, margins 10 and 10, width 30, bias 0.5 give begin 10, end 90,
        // available 50 and x1 25, so the widget is placed at 35..65.
        int x12 = x1 + beginPosition;
        int x2 = x12 + distance;
        if (beginPosition > endPosition2) {
            x12 = beginPosition - x1;
            x2 = x12 - distance;
        }
        target.setFinalHorizontal(x12, x2);
        // Its own dependents are placed next, from the new final position.
        solveHorizontalDependents(startLevel + 1, measurer, target, optimize);
    }

    /**
     * Sizes and places a match-constraint widget between two anchors that have final values. Here
     * parent is the widget whose anchor was just resolved. Nothing happens when the inner end lies
     * before the inner start.
     */
    public static void resolveHorizontalMatchConstraint(
            int level, ConstraintWidget parent, BasicMeasure.Measurer measurer, ConstraintWidget widget, boolean optimize) {
        float bias = widget.mHorizontalBiasPercent;
        ConstraintAnchor anchorLeft = widget.mLeft;
        int left = anchorLeft.mTarget.getFinalValue();
        int leftMargin = anchorLeft.getMargin();
        int left2 = left + leftMargin;
        ConstraintAnchor anchorRight = widget.mRight;
        int right = anchorRight.mTarget.getFinalValue() - anchorRight.getMargin();
        if (right >= left2) {
            int width = widget.getWidth();
            if (widget.mVisibility != 8) {
                // Default 2 takes half of bias times the width of parent, or of parent's own
                // mParent when parent is not a container. Example: bias 0.5 and width 400 give
                // 100.
                if (widget.mMatchConstraintDefaultWidth == 2) {
                    int parentWidth = 0;
                    if (parent instanceof ConstraintWidgetContainer) {
                        parentWidth = parent.getWidth();
                    } else {
                        parentWidth = parent.mParent.getWidth();
                    }
                    width = (int) ((0.5f * bias) * parentWidth);
                } else {
                    // Default 0 fills the gap between the margins. Other defaults keep the current
                    // width.
                    if (widget.mMatchConstraintDefaultWidth == 0) {
                        width = right - left2;
                    }
                }
                // The minimum always applies, but the maximum only when it is positive, so 0 means
                // no cap. Gone widgets (visibility 8) skip both sizing and clamping.
                width = Math.max(widget.mMatchConstraintMinWidth, width);
                if (widget.mMatchConstraintMaxWidth > 0) {
                    width = Math.min(widget.mMatchConstraintMaxWidth, width);
                }
            }
            // Leftover space is split by bias, rounded half up. Example: targets 0 and 200 with
            // margins 8 at default 0 give width 184 and span 8..192. With max 100 and bias 0.5 the
            // result is 50..150.
            int center = left2 + ((int) ((bias * ((right - left2) - width)) + 0.5f));
            widget.setFinalHorizontal(center, center + width);
            solveHorizontalDependents(level + 1, measurer, widget, optimize);
        }
    }

    /**
     * Vertical counterpart of solveHorizontalDependents. It places widgets attached to target's
     * top anchor, then its bottom anchor, then its baseline anchor, and sets o at the end. Here
     * target is the resolved widget and widget is the dependent, the reverse of the horizontal
     * naming.
     */
    public static void solveVerticalDependents(int level, BasicMeasure.Measurer measurer, ConstraintWidget target) {
        // vertical pass already done for this widget
        if (target.o) {
            return;
        }
        if (!(target instanceof ConstraintWidgetContainer)
                && target.isMeasureRequested()
                && isDimensionResolved(target)) {
            ConstraintWidgetContainer.measure(target, measurer, new BasicMeasure.Measure());
        }

        ConstraintAnchor topAnchor = target.getAnchor(ConstraintAnchor.Type.TOP);
        ConstraintAnchor bottomAnchor = target.getAnchor(ConstraintAnchor.Type.BOTTOM);
        int top = topAnchor.getFinalValue();
        int bottom = bottomAnchor.getFinalValue();

        if (topAnchor.mDependents != null && topAnchor.mHasFinalValue) {
            Iterator<ConstraintAnchor> it = topAnchor.mDependents.iterator();
            while (it.hasNext()) {
                ConstraintAnchor node = it.next();
                ConstraintWidget widget = node.mOwner;
                int newLevel = level + 1;
                boolean dim = isDimensionResolved(widget);
                if (widget.isMeasureRequested() && dim) {
                    ConstraintWidgetContainer.measure(widget, measurer, new BasicMeasure.Measure());
                }
                ConstraintAnchor widgetTop = widget.mTop;
                ConstraintAnchor widgetBottom = widget.mBottom;

                boolean isParentResolvedH =
                        (node == widgetTop && widgetBottom.mTarget != null && widgetBottom.mTarget.mHasFinalValue)
                                || (node == widgetBottom
                                && widgetTop.mTarget != null
                                && widgetTop.mTarget.mHasFinalValue);

                // Same sizing conditions as the horizontal pass, applied to height, vertical
                // chains and mMatchConstraintDefaultHeight.
                if (widget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !dim) {
                    if (widget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && widget.mMatchConstraintMaxHeight >= 0
                            && widget.mMatchConstraintMinHeight >= 0) {
                        if ((widget.mVisibility == 8
                                || (widget.mMatchConstraintDefaultHeight == 0
                                && widget.mDimensionRatio == 0.0f))
                                && !widget.isInVerticalChain()
                                && !widget.mInVirtualLayout
                                && isParentResolvedH) {
                            if (!widget.isInVerticalChain()) {
                                resolveVerticalMatchConstraint(newLevel, target, measurer, widget);
                            }
                        }
                    }
                } else if (!widget.isMeasureRequested()) {
                    if (node == widgetTop && widgetBottom.mTarget == null) {
                        int position = widgetTop.getMargin() + top;
                        widget.setFinalVertical(position, widget.getHeight() + position);
                        solveVerticalDependents(newLevel, measurer, widget);
                    } else if (node == widgetBottom && widgetTop.mTarget == null) {
                        // Its bottom side is attached to target's top edge. Example: top 200,
                        // margin 10 and height 30 give 160..190.
                        int position = top - widgetBottom.getMargin();
                        widget.setFinalVertical(position - widget.getHeight(), position);
                        solveVerticalDependents(newLevel, measurer, widget);
                    } else {
                        if (isParentResolvedH && !widget.isInVerticalChain()) {
                            centerVerticallyBetweenAnchors(newLevel, measurer, widget);
                        }
                    }
                }
            }
        }
        // A Guideline returns before its bottom and baseline dependents are visited and before o
        // is set.
        if (target instanceof Guideline) {
            return;
        }
        if (bottomAnchor.mDependents != null && bottomAnchor.mHasFinalValue) {
            Iterator<ConstraintAnchor> it2 = bottomAnchor.mDependents.iterator();
            while (it2.hasNext()) {
                ConstraintAnchor node2 = it2.next();
                ConstraintWidget widget2 = node2.mOwner;
                int newLevel = level + 1;
                boolean dim2 = isDimensionResolved(widget2);
                if (widget2.isMeasureRequested() && dim2) {
                    ConstraintWidgetContainer.measure(widget2, measurer, new BasicMeasure.Measure());
                }
                ConstraintAnchor w2Top = widget2.mTop;
                ConstraintAnchor w2Bottom = widget2.mBottom;

                boolean isParentResolvedH2 =
                        (node2 == w2Top && w2Bottom.mTarget != null && w2Bottom.mTarget.mHasFinalValue)
                                || (node2 == w2Bottom
                                && w2Top.mTarget != null
                                && w2Top.mTarget.mHasFinalValue);

                if (widget2.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !dim2) {
                    if (widget2.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && widget2.mMatchConstraintMaxHeight >= 0
                            && widget2.mMatchConstraintMinHeight >= 0
                            && (widget2.mVisibility == 8
                            || (widget2.mMatchConstraintDefaultHeight == 0
                            && widget2.mDimensionRatio == 0.0f))
                            && !widget2.isInVerticalChain()
                            && !widget2.mInVirtualLayout
                            && isParentResolvedH2) {
                        if (!widget2.isInVerticalChain()) {
                            resolveVerticalMatchConstraint(newLevel, target, measurer, widget2);
                        }
                    }
                } else if (!widget2.isMeasureRequested()) {
                    if (node2 == w2Top && w2Bottom.mTarget == null) {
                        // Example: bottom 200, margin 10 and height 30 give 210..240.
                        int position = w2Top.getMargin() + bottom;
                        widget2.setFinalVertical(position, widget2.getHeight() + position);
                        solveVerticalDependents(newLevel, measurer, widget2);
                    } else if (node2 == w2Bottom && w2Top.mTarget == null) {
                        int position = bottom - w2Bottom.getMargin();
                        widget2.setFinalVertical(position - widget2.getHeight(), position);
                        solveVerticalDependents(newLevel, measurer, widget2);
                    } else {
                        if (isParentResolvedH2 && !widget2.isInVerticalChain()) {
                            centerVerticallyBetweenAnchors(newLevel, measurer, widget2);
                        }
                    }
                }
            }
        }

        // Baseline dependents come last, and only when the baseline anchor has a final value.
        ConstraintAnchor baseline = target.getAnchor(ConstraintAnchor.Type.BASELINE);
        if (baseline.mDependents != null && baseline.mHasFinalValue) {
            int baselinePosition = baseline.getFinalValue();
            Iterator<ConstraintAnchor> it3 = baseline.mDependents.iterator();
            while (it3.hasNext()) {
                ConstraintAnchor node3 = it3.next();
                ConstraintWidget widget3 = node3.mOwner;
                int newLevel = level + 1;
                boolean dim3 = isDimensionResolved(widget3);
                if (widget3.isMeasureRequested() && dim3) {
                    ConstraintWidgetContainer.measure(widget3, measurer, new BasicMeasure.Measure());
                }
                // A widget is placed only when its height is not an unresolved match constraint,
                // it is not awaiting measurement, and it is attached through its own baseline
                // anchor.
                if (widget3.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        || dim3) {
                    if (!widget3.isMeasureRequested()) {
                        if (node3 == widget3.mBaseline) {
                            int bPosition = node3.getMargin() + baselinePosition;
                            // Without hasBaseline the widget is not positioned, but its dependents
                            // are still walked. Example: baseline 120, margin 0, baseline distance
                            // 14 and height 20 give top 106 and bottom 126. These values are
                            // written straight to mY and the anchors, not through
                            // setFinalVertical.
                            if (widget3.hasBaseline) {
                                int bTop = bPosition - widget3.mBaselineDistance;
                                int bBottom = widget3.mHeight + bTop;
                                widget3.mY = bTop;
                                widget3.mTop.setFinalValue(bTop);
                                widget3.mBottom.setFinalValue(bBottom);
                                widget3.mBaseline.setFinalValue(bPosition);
                                widget3.resolvedVertical = true;
                            }
                            solveVerticalDependents(newLevel, measurer, widget3);
                        }
                    }
                }
            }
        }
        // Set only on paths that reach the end, so later calls for this widget return at the top.
        target.o = true;
    }

    public static void centerVerticallyBetweenAnchors(
            int startLevel, BasicMeasure.Measurer measurer, ConstraintWidget target) {
        // Same arithmetic as centerHorizontallyBetweenAnchors, using top and bottom, the vertical
        // bias and the height. Example: targets 0 and 100, margins 0, height 40, bias 0.25 give
        // available 60 and x1 15, so the span is 15..55.
        float bias = target.mVerticalBiasPercent;
        ConstraintAnchor startAnchor = target.mTop;
        int startPosition = startAnchor.mTarget.getFinalValue();
        ConstraintAnchor endAnchor = target.mBottom;
        int endPosition = endAnchor.mTarget.getFinalValue();
        int beginPosition = startAnchor.getMargin() + startPosition;
        int endPosition2 = endPosition - endAnchor.getMargin();
        if (startPosition == endPosition) {
            bias = 0.5f;
            beginPosition = startPosition;
            endPosition2 = endPosition;
        }
        int distance = target.getHeight();
        int available = endPosition2 - beginPosition - distance;
        if (beginPosition > endPosition2) {
            available = beginPosition - endPosition2 - distance;
        }
        int x1 = 0;
        if (available > 0) {
            x1 = (int) ((available * bias) + 0.5f);
        } else {
            x1 = (int) (available * bias);
        }
        int x12 = x1 + beginPosition;
        int x2 = x12 + distance;
        if (beginPosition > endPosition2) {
            x12 = beginPosition - x1;
            x2 = x12 - distance;
        }
        target.setFinalVertical(x12, x2);
        solveVerticalDependents(startLevel + 1, measurer, target);
    }

    /**
     * Vertical copy of resolveHorizontalMatchConstraint, using heights and
     * mMatchConstraintDefaultHeight. Here parent is the widget whose top or bottom anchor led to
     * this call.
     */
    public static void resolveVerticalMatchConstraint(
            int level, ConstraintWidget parent, BasicMeasure.Measurer measurer, ConstraintWidget widget) {
        float bias = widget.mVerticalBiasPercent;
        ConstraintAnchor anchorTop = widget.mTop;
        int top = anchorTop.mTarget.getFinalValue();
        int topMargin = anchorTop.getMargin();
        int top2 = top + topMargin;
        ConstraintAnchor anchorBottom = widget.mBottom;
        int bottom = anchorBottom.mTarget.getFinalValue() - anchorBottom.getMargin();
        if (bottom >= top2) {
            int height = widget.getHeight();
            if (widget.mVisibility != 8) {
                if (widget.mMatchConstraintDefaultHeight == 2) {
                    int parentHeight = 0;
                    if (parent instanceof ConstraintWidgetContainer) {
                        parentHeight = parent.getHeight();
                    } else {
                        parentHeight = parent.mParent.getHeight();
                    }
                    height = (int) ((0.5f * bias) * parentHeight);
                } else {
                    if (widget.mMatchConstraintDefaultHeight == 0) {
                        height = bottom - top2;
                    }
                }
                height = Math.max(widget.mMatchConstraintMinHeight, height);
                if (widget.mMatchConstraintMaxHeight > 0) {
                    height = Math.min(widget.mMatchConstraintMaxHeight, height);
                }
            }
            // When the clamped height exceeds the gap, the offset is negative and truncates toward
            // zero. Example: targets 50 and 150, margins 0, min 120, bias 0.5 give 50 +
            // (int)(-9.5) = 41, so the span is 41..161.
            int center = top2 + ((int) ((bias * ((bottom - top2) - height)) + 0.5f));
            widget.setFinalVertical(center, center + height);
            solveVerticalDependents(level + 1, measurer, widget);
        }
    }
}
