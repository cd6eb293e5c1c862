/*
 * Compose Canvas draw callback for a weight chart that draws only from the values captured at
 * construction. invoke paints in layers, each over the earlier ones: the bottom and right axes,
 * column lines with x labels below them, y labels to the right of the chart, and dashed week
 * lines. If a prognosis exists it then adds a shaded corridor, a target line and start and goal
 * markers, and last come the measured points revealed by the animation. A value maps to y as
 * height - (value - minValue) * scale, with scale = height / (maxValue - minValue); e.g. min 60,
 * max 80 and height 400 put 70 at y 200.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.DashPathEffect;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.compose.ui.graphics.Color;

public final class ChartDrawable implements Function1 {
    /**
     * Its current value is read once per draw as progress; multiplied by the point count, it
     * decides how far each segment and point has appeared.
     */
    public final AnimatableValue $animation;
    public final long $gridColor;
    public final float $height;
    public final long $labelColor;
    public final long $lineColor;
    public final float $maxValue;
    public final float $minValue;
    public final List $points;
    /**
     * When null, the corridor, target line and start and goal markers are skipped.
     */
    public final WeightPrognosis $prognosis;
    public final List $weekData;
    /**
     * Its values serve as x positions for the dashed week lines and are passed to computeWeekPoint
     * to place points.
     */
    public final Map $weekCoordinates;
    public final List $xAxisLabels;
    public final List $yAxisLabels;
    public final String $unit;
    public final float $width;
    public final TextStyle3 $textStyle;
    public final Painter3 $tooltipStyle;
    public final ParagraphLayoutFactory $textMeasurer;

    public ChartDrawable(float height, float width, ParagraphLayoutFactory textMeasurer, List xAxisLabels,
            List yAxisLabels, Map weekCoordinates, WeightPrognosis prognosis, List weekData, float minValue,
            float maxValue, long gridColor, long lineColor, long labelColor, TextStyle3 textStyle, String unit,
            Painter3 tooltipStyle, List points, AnimatableValue animation) {
        $height = height;
        $width = width;
        $textMeasurer = textMeasurer;
        $xAxisLabels = xAxisLabels;
        $yAxisLabels = yAxisLabels;
        $weekCoordinates = weekCoordinates;
        $prognosis = prognosis;
        $weekData = weekData;
        $minValue = minValue;
        $maxValue = maxValue;
        $gridColor = gridColor;
        $lineColor = lineColor;
        $labelColor = labelColor;
        $textStyle = textStyle;
        $unit = unit;
        $tooltipStyle = tooltipStyle;
        $points = points;
        $animation = animation;
    }

    @Override
    public final Object invoke(Object obj) {
        Ug0 drawScope = (Ug0) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // The axes, column lines and week lines share this fixed colour; $gridColor is used only
        // for the prognosis target line.
        long axisColor = AnalyticsEvents.toColor(4290559168L);
        float height = $height;
        long axisStart = Size3.offsetOf(0.0F, height);
        float width = $width;
        // Bottom axis along y = height, then the right axis at x = width; the y labels are drawn
        // just right of it later.
        Ug0.v1(drawScope, axisColor, axisStart, Size3.offsetOf(width, height), 2.0F, 0, null, 496);
        Ug0.v1(drawScope, AnalyticsEvents.toColor(4290559168L), Size3.offsetOf(width, 0.0F), Size3.offsetOf(width, height), 2.0F, 0, null, 496);
        ParagraphLayoutFactory textMeasurer = $textMeasurer;
        Intrinsics.checkNotNullParameter(textMeasurer, "textMeasurer");
        List xAxisLabels = $xAxisLabels;
        Intrinsics.checkNotNullParameter(xAxisLabels, "xAxisLabels");
        float labelPadding = 4;
        int size = xAxisLabels.size();
        // Vertical grid lines with a label centred in each column, drawn from right to left
        if (1 <= size) {
            int i = 1;
            while (true) {
                float step = i;
                // Columns are width / size wide, counted from the right: with 4 labels and width
                // 400, i = 1 gives x 300 and centre 350 with the last label, and i = 4 gives x 0
                // and centre 50 with the first; an empty list skips the loop.
                float x = width - width / xAxisLabels.size() * step;
                float centerX = width / xAxisLabels.size() / 2 + x;
                // The line starts below the bottom edge, by the amount E0(24) returns, so it runs
                // down into the label row.
                Ug0.v1(drawScope, AnalyticsEvents.toColor(4290559168L), Size3.offsetOf(x, drawScope.E0(24) + height), Size3.offsetOf(x, 0.0F), 2.0F, 0, null, 496);
                String text = ((Label) xAxisLabels.get(xAxisLabels.size() - i)).text;
                TextStyle3 labelStyle = ((Label) xAxisLabels.get(xAxisLabels.size() - i)).textStyle;
                long packedSize = ParagraphLayoutFactory.layoutText(textMeasurer, text, labelStyle).packedSize;
                // The upper 32 bits are read as the text width and the lower 32 as its height.
                int textWidth = (int) (packedSize >> 32);
                // The left edge is centerX minus half the text width, so the label is centred in
                // its column.
                TextDrawer.drawText$default(drawScope, textMeasurer, text, Size3.offsetOf(centerX - textWidth / 2, drawScope.E0(labelPadding) + height), labelStyle, Size4.pack(textWidth, (int) (packedSize & 0xffffffffL)), 368);
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        List yAxisLabels = $yAxisLabels;
        Intrinsics.checkNotNullParameter(yAxisLabels, "yAxisLabels");
        int index = 0;
        for (Object item : yAxisLabels) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow, and this guard turns that case into an
            // exception.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Label label = (Label) item;
            String text = label.text;
            // Labels are spaced evenly from index 0 at y = height up to the last index at y = 0;
            // with 5 labels and height 400 the step is 100.
            float y = height - height / (yAxisLabels.size() - 1) * index;
            long packedSize = ParagraphLayoutFactory.layoutText(textMeasurer, text, label.textStyle).packedSize;
            float textHeight = (int) (packedSize & 0xffffffffL);
            float textWidth = (int) (packedSize >> 32);
            if (index != yAxisLabels.size()) {
                // Raising the label by half its height centres it on its y position.
                y -= textHeight / 2;
            }
            long topLeft = Size3.offsetOf(drawScope.E0(labelPadding) + width, y);
            long labelSize = Size4.pack(textWidth, textHeight);
            TextDrawer.drawText$default(drawScope, textMeasurer, text, topLeft, label.textStyle, labelSize, 368);
            index = nextIndex;
        }
        Map weekCoordinates = $weekCoordinates;
        Intrinsics.checkNotNullParameter(weekCoordinates, "weekCoordinates");
        // One dashed vertical line per map entry at the entry's value as x, 10 units drawn and 10
        // skipped, over the full height.
        for (Map.Entry entry : (Set<Map.Entry>) weekCoordinates.entrySet()) {
            Ug0.v1(drawScope, AnalyticsEvents.toColor(4290559168L), Size3.offsetOf(((Number) entry.getValue()).floatValue(), 0.0F),
                    Size3.offsetOf(((Number) entry.getValue()).floatValue(), height), 1.0F, 0,
                    new PathEffectWrapper(new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F)), 464);
        }
        String unit = $unit;
        WeightPrognosis prognosis = $prognosis;
        float minValue = $minValue;
        float maxValue = $maxValue;
        long lineColor = $lineColor;
        long labelColor = $labelColor;
        TextStyle3 textStyle = $textStyle;
        if (prognosis != null) {
            WeekPoint secondWeek = (WeekPoint) CollectionUtils2.elementAt(1, $weekData);
            Intrinsics.checkNotNullParameter(textStyle, "textStyle");
            float scale = height / (maxValue - minValue);
            // The solid start line is drawn to this position only when it is non-null.
            Rv2 secondWeekPosition = WeekChartKt.computeWeekPoint(secondWeek, weekCoordinates, height, scale, minValue);
            float padding = drawScope.E0(12);
            float markerHeight = drawScope.E0(16);
            // Up to two fraction digits and none forced, so 70 prints as 70 and 70.456 as 70.46,
            // with locale separators.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(0);
            float initialWeight = prognosis.initialWeight;
            String initialLabel = HashCodeUtil.combine(numberFormat.format(Float.valueOf(initialWeight)), unit);
            // The corridor and target line start after the initial label's width plus padding,
            // which leaves room for the start marker drawn at x 0.
            float startX = padding + (int) (ParagraphLayoutFactory.layoutText(textMeasurer, initialLabel, textStyle).packedSize >> 32);
            float weightGoal = prognosis.weightGoal;
            float goalY = height - (weightGoal - minValue) * scale;
            float startY = height - (initialWeight - minValue) * scale;
            float initialDeviation = prognosis.initialWeightDeviation;
            float goalDeviation = prognosis.weightGoalDeviation;
            // Shaded corridor between the deviation bounds of the start and goal weights
            gb path = PathFactory.newPath();
            // Corner y values in order: initial weight minus its deviation at startX, goal minus
            // its deviation at the right edge, goal plus deviation there, initial plus deviation
            // at startX; at scale 20, a deviation of 1 spans 20 units on each side.
            path.b(startX, height - (initialWeight - initialDeviation - minValue) * scale);
            path.d(width, height - (weightGoal - goalDeviation - minValue) * scale);
            path.d(width, height - (weightGoal + goalDeviation - minValue) * scale);
            path.d(startX, height - (initialWeight + initialDeviation - minValue) * scale);
            path.close();
            // Filled with the line colour at 12% alpha, so lines drawn later stay visible over it.
            Ug0.e1(drawScope, path, Color.withAlpha(0.12F, lineColor), 0.0F, EmptyGroup.INSTANCE, 52);
            long lineStart = Size3.offsetOf(startX, startY);
            long lineEnd = Size3.offsetOf(width, goalY);
            float lineWidth = 2;
            float strokeWidth = drawScope.E0(lineWidth);
            long gridColor = $gridColor;
            // Straight target line from the start point to the goal weight at the right edge.
            Ug0.v1(drawScope, gridColor, lineStart, lineEnd, strokeWidth, 0, null, 496);
            if (secondWeekPosition != null) {
                Ug0.v1(drawScope, lineColor, Size3.offsetOf(startX, startY), Size3.offsetOf(((Number) secondWeekPosition.a).floatValue(), ((Number) secondWeekPosition.d).floatValue()),
                        drawScope.E0(lineWidth), 0, null, 496);
            }
            // Start marker at x 0 at the initial weight's height, passed progress 1 so it is drawn
            // fully.
            WeekChartKt.drawWeekMarkerWithDefaults(drawScope, textMeasurer, initialLabel, textStyle, 0.0F, startY, 1.0F, gridColor, labelColor, markerHeight, padding, 256);
            NumberFormat goalFormat = NumberFormat.getNumberInstance();
            goalFormat.setMaximumFractionDigits(2);
            goalFormat.setMinimumFractionDigits(0);
            // Goal marker just inside the right edge; this overload also receives the tooltip
            // style.
            WeekChartKt.drawWeekMarker(drawScope, textMeasurer, HashCodeUtil.combine(goalFormat.format(Float.valueOf(weightGoal)), unit), textStyle, width - drawScope.E0(8), goalY, 1.0F, gridColor, labelColor, $tooltipStyle, markerHeight, padding);
        }
        float progress = ((Number) $animation.getCurrentValue()).floatValue();
        List points = $points;
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(textStyle, "textStyle");
        // With no points the whole layer is skipped; points for which computeWeekPoint returns
        // null are dropped, so positions can be shorter than points.
        if (!points.isEmpty()) {
            float scale = height / (maxValue - minValue);
            Iterable iterable = (Iterable) points;
            ArrayList positions = new ArrayList<>();
            for (WeekPoint point : (Iterable<WeekPoint>) iterable) {
                Rv2 position = WeekChartKt.computeWeekPoint(point, weekCoordinates, height, scale, minValue);
                if (position != null) {
                    positions.add(position);
                }
            }
            int count = positions.size();
            // Points and connecting lines are revealed one after another as the animation progresses
            for (int i = 0; i < count; i++) {
                Rv2 position = (Rv2) positions.get(i);
                float pointX = ((Number) position.a).floatValue();
                float pointY = ((Number) position.d).floatValue();
                WeekPoint weekPoint = (WeekPoint) position.g;
                // revealed counts points.size(), dropped points included; e.g. 4 points at
                // progress 0.5 give revealed 2, so segment 0 gets 1 and segment 1 gets 0 before
                // UQ1.q with bounds 0 and 1.
                float revealed = points.size() * progress;
                float step = i;
                float lineProgress = UQ1.q(revealed - step - 1, 0.0F, 1.0F);
                // Every position but the last draws a line toward the next one, ending at the lerp
                // of the two by lineProgress, so the segment grows from its start point.
                if (i != ListUtils.lastIndex(positions)) {
                    Rv2 next = (Rv2) positions.get(i + 1);
                    float nextX = ((Number) next.a).floatValue();
                    float nextY = ((Number) next.d).floatValue();
                    float endX = ComposeUtils.lerp(pointX, nextX, lineProgress);
                    float endY = ComposeUtils.lerp(pointY, nextY, lineProgress);
                    Ug0.v1(drawScope, lineColor, Size3.offsetOf(pointX, pointY), Size3.offsetOf(endX, endY), drawScope.E0(2), 0, null, 496);
                }
                float pointProgress = UQ1.q(points.size() * progress - step, 0.0F, 1.0F);
                // The last position gets a value marker in a lineColor text style instead of a
                // dot, scaled in by pointProgress; a lone position is both first and last.
                if (i == ListUtils.lastIndex(positions)) {
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    numberFormat.setMinimumFractionDigits(0);
                    WeekChartKt.drawWeekMarkerWithDefaults(drawScope, textMeasurer, HashCodeUtil.combine(numberFormat.format(Float.valueOf(weekPoint.value)), unit),
                            TextStyle3.copy$default(textStyle, lineColor, 0L, null, null, 0L, 0, 0L, null, null, 0, 16777214), pointX, pointY,
                            pointProgress, labelColor, lineColor, 0.0F, 0.0F, 1792);
                } else {
                    // Other points get two circles on the same centre whose radius grows from 0 to
                    // 3.5 with pointProgress: a white one first, then a lineColor one whose extra
                    // style argument grows from 0 to 2.5.
                    long white = AnalyticsEvents.toColor(4294967295L);
                    long center = Size3.offsetOf(pointX, pointY);
                    float outerRadius = (float) 3.5;
                    Ug0.U0(drawScope, white, ComposeUtils.lerp(0.0F, drawScope.E0(outerRadius), pointProgress), center, null, 120);
                    long ringCenter = Size3.offsetOf(pointX, pointY);
                    Ug0.U0(drawScope, lineColor, ComposeUtils.lerp(0.0F, drawScope.E0(outerRadius), pointProgress), ringCenter,
                            new Vi2(ComposeUtils.lerp(0.0F, drawScope.E0((float) 2.5), pointProgress), 0.0F, 0, 0, 30), 104);
                }
            }
        }
        return zx2.a;
    }
}
