/*
 * Measures and places three children matched to the tags InputField, Surface and Content, the last
 * of which is optional. Sizes grow from the input field's intrinsic size toward 90% and then 100%
 * of the constraints. widthState's value drives the second stage, and ratioRaw, built from
 * inputFieldState and sizeRatio, drives the first. The input field is measured first, the surface
 * takes its width, and Content is measured at that width to sit beneath it. Placement shifts all
 * three sideways by swipe edge and layout direction, and vertically by the touchY distance between
 * the two stored events.
 */
package unnamed

import androidx.compose.ui.util.fastFirst
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class TextFieldMeasurePolicy(
    val widthState: Animatable<Float, AnimationVector1D>,
    val paddingProvider: WindowInsets,
    val inputFieldState: FluidsResult<BackEvent>,
    val sizeRatio: Density,
    val contentState: FluidsResult<BackEvent>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        // This value is used as a lerpInt fraction and as a numerator, not as a pixel width.
        val containerWidth = widthState.value
        // fastFirst throws when InputField or Surface is missing, while find lets Content be
        // absent.
        val inputFieldMeasurable =
            measurables.fastFirst { androidx.compose.ui.layout.a.a(it) == "InputField" }
        val surfaceMeasurable =
            measurables.fastFirst { androidx.compose.ui.layout.a.a(it) == "Surface" }
        val leadingIconMeasurable =
            measurables.find { androidx.compose.ui.layout.a.a(it) == "Content" }

        // Example: a top inset of 24 px with verticalPadding rounding to 8 px gives outerPadding
        // 32 and bottomPadding 8.
        val innerPadding = paddingProvider.getTop(this)
        val outerPadding = roundToPx(SearchBarDimensions.verticalPadding) + innerPadding
        val bottomPadding = roundToPx(SearchBarDimensions.verticalPadding)

        val leadingWidth =
            ConstraintsHelper.constrainWidth(
                inputFieldMeasurable.minIntrinsicWidth(Constraints.maxHeight(constraints)),
                constraints,
            )
        val leadingHeight =
            ConstraintsHelper.constrainHeight(
                inputFieldMeasurable.maxIntrinsicHeight(Constraints.maxWidth(constraints)),
                constraints,
            )

        // These are 90% of the maximum width and of the maximum height; for example, 1000 gives
        // 900.
        val contentWidthTarget = MathUtils.roundToInt(Constraints.maxWidth(constraints) * 0.9f)
        val containerWidthTarget = MathUtils.roundToInt(Constraints.maxHeight(constraints) * 0.9f)

        val currentEvent = inputFieldState.value
        val ratio = sizeRatio.value
        // Without an event there is no scaling; a NaN ratio counts as full scaling
        val ratioRaw =
            if (currentEvent != null) {
                // Example: with an event, a widthState value of 0.4 and a ratio of 0.8 give 0.5,
                // while a ratio of zero or below gives 0.
                if (ratio.isNaN()) {
                    1f
                } else if (ratio > 0f) {
                    containerWidth / ratio
                } else {
                    0f
                }
            } else {
                0f
            }

        // In the first stage, ratioRaw moves the width from the intrinsic width toward its target.
        // It moves the height from outerPadding plus the intrinsic height toward
        // containerWidthTarget, which serves as a height.
        val animatedContentWidth = ComposeUtils.lerpInt(ratioRaw, leadingWidth, contentWidthTarget)
        val startHeight = outerPadding + leadingHeight
        val animatedContainerWidth =
            ComposeUtils.lerpInt(ratioRaw, startHeight, containerWidthTarget)

        val maxWidth = Constraints.maxWidth(constraints)
        val maxHeight = Constraints.maxHeight(constraints)
        // In the second stage, widthState's value moves the sizes toward the full maxima. It also
        // moves the top offset someWidth from outerPadding toward 0 and the gap someHeight from 0
        // toward bottomPadding.
        val contentWidth = ComposeUtils.lerpInt(containerWidth, animatedContentWidth, maxWidth)
        val containerHeight = ComposeUtils.lerpInt(containerWidth, animatedContainerWidth, maxHeight)
        val someWidth = ComposeUtils.lerpInt(containerWidth, outerPadding, 0)
        val someHeight = ComposeUtils.lerpInt(containerWidth, 0, bottomPadding)

        // The width may range from contentWidth to maxWidth, and the height is fixed at
        // leadingHeight.
        val constrainedLeadingContent =
            inputFieldMeasurable.measure(
                ConstraintsHelper.create(contentWidth, maxWidth, leadingHeight, leadingHeight),
            )
        // The surface copies the measured input field width and fills containerHeight below the
        // someWidth top offset. Negative results go to Preconditions.throwIllegalArgument.
        val surfaceWidth = constrainedLeadingContent.width
        val surfaceHeight = containerHeight - someWidth
        if (surfaceWidth < 0 || surfaceHeight < 0) {
            Preconditions.throwIllegalArgument(
                "width(" + surfaceWidth + ") and height(" + surfaceHeight + ") must be >= 0",
            )
            throw NullPointerException()
        }

        val constrainedTrailingContent =
            surfaceMeasurable.measure(
                ConstraintsHelper.createFixed(
                    surfaceWidth,
                    surfaceWidth,
                    surfaceHeight,
                    surfaceHeight,
                ),
            )
        val trailingContent =
            if (leadingIconMeasurable != null) {
                // Content gets the height left after startHeight and bottomPadding, floored at 0.
                // Example: a maximum of 2000, startHeight 88 and bottomPadding 8 leave 1904. An
                // unbounded height passes through unchanged.
                val maxContentHeight =
                    if (Constraints.hasBoundedHeight(constraints)) {
                        maxOf(0, Constraints.maxHeight(constraints) - (startHeight + bottomPadding))
                    } else {
                        Constraints.maxHeight(constraints)
                    }
                leadingIconMeasurable.measure(
                    ConstraintsHelper.create(surfaceWidth, surfaceWidth, 0, maxContentHeight),
                )
            } else {
                null
            }

        return layout(
            surfaceWidth,
            containerHeight,
            mapOf(),
        ) { placementScope ->
            val edgeMargin = roundToPx(SearchBarDimensions.edgeMargin)
            val startEvent = inputFieldState.value
            val direction = layoutDirection
            var offsetXInt = 0
            // There is a horizontal shift only when an event exists and ratioRaw is nonzero. The
            // sign flips for a swipeEdge other than 0 and for right-to-left layouts. Example:
            // maxWidth 1000, edgeMargin 8, a widthState value of 0, ratioRaw 0.5, edge 0 and Ltr
            // give 42 × 0.5 = 21.
            val valueFromF =
                if (startEvent != null && ratioRaw != 0f) {
                    val sign = if (startEvent.swipeEdge == 0) 1 else -1
                    val directionSign = if (direction == LayoutDirection.Ltr) 1 else -1
                    val debugGap = Constraints.maxWidth(constraints) * 0.05f - edgeMargin
                    MathUtils.roundToInt((1 - containerWidth) * debugGap * ratioRaw * sign * directionSign)
                } else {
                    0
                }

            val latestEvent = inputFieldState.value
            val firstEvent = contentState.value
            val maxOffset = roundToPx(SearchBarDimensions.maxVerticalOffset)
            // offsetXInt holds a vertical shift. It is the touchY change as a share of maxHeight,
            // applied to half the free height less edgeMargin, capped at maxOffset, then scaled by
            // ratioRaw.
            if (firstEvent != null && latestEvent != null && ratioRaw != 0f) {
                val surfaceCenter = (Constraints.maxHeight(constraints) - containerHeight) / 2
                val offsetDistance = min(max(0, surfaceCenter - edgeMargin), maxOffset)
                val raw = latestEvent.touchY - firstEvent.touchY
                val alpha = abs(raw) / Constraints.maxHeight(constraints)
                val signFactor = sign(raw)
                offsetXInt =
                    MathUtils.roundToInt(
                        ComposeUtils.lerpInt(alpha, 0, offsetDistance) * ratioRaw * signFactor,
                    )
            }

            // All three children share valueFromF. The surface sits at someWidth, the input field
            // at outerPadding, and Content below the input field plus someHeight, each moved by
            // the vertical shift.
            val surfaceY = someWidth + offsetXInt
            Placeable.PlacementScope.placeRelative(
                placementScope,
                constrainedTrailingContent,
                valueFromF,
                surfaceY,
            )
            val valueFrom = offsetXInt + outerPadding
            Placeable.PlacementScope.placeRelative(
                placementScope,
                constrainedLeadingContent,
                valueFromF,
                valueFrom,
            )
            if (trailingContent != null) {
                Placeable.PlacementScope.placeRelative(
                    placementScope,
                    trailingContent,
                    valueFromF,
                    valueFrom + constrainedLeadingContent.height + someHeight,
                )
            }
            Unit
        }
    }
}
