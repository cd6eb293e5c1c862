/*
 * Callback whose behaviour depends on kind: 0 rebuilds an activity chart from aggregated buckets,
 * 1 tests whether two chat reactions share a user id, 2 forwards a back press to an
 * EditGoalViewModel, 3 reports whether a task id is missing from a list, 4 passes a meal rating
 * with all rating entries to a Function2, and any other kind applies a weight-unit choice. The
 * chart path runs in order: reset the per-type data, prefill zero slots, sum step and duration
 * values per slot, derive axis maxima, rebuild x-axis timestamps and formatters, then assemble bar
 * and line data and fade the chart in.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.garvavia.chat.model.ChatMessageReactionResponse;
import com.garvavia.goals.edit.ui.EditGoalFragment;
import com.garvavia.habits.model.response.TaskResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * One Function1 whose action is chosen by kind. The type of target must match that kind, or the casts
 * below throw ClassCastException.
 */
public final class MultiTaskAction implements Function1 {
    /**
     * Fixed at construction; values 0 to 4 pick a named case and every other value the weight-unit
     * branch.
     */
    public final int kind;
    public final Object target;

    public MultiTaskAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Object target = this.target;
        switch (this.kind) {
            default: {
                // The argument is an index into unitOptions; an out-of-range index throws
                // ArrayIndexOutOfBoundsException, and choosing the unit already selected does
                // nothing.
                int index = (Integer) argument;
                WeightLogFragment weightLogFragment = (WeightLogFragment) target;
                String unit = weightLogFragment.unitOptions[index];
                if (!unit.equals(weightLogFragment.selectedUnit)) {
                    // The second input is shown (View.VISIBLE, 0) only for the ST unit and hidden
                    // (View.GONE, 8) for all others.
                    if (unit.equals(MeasurementUnit.ST.getValue())) {
                        weightLogFragment.secondaryInput.setVisibility(0);
                    } else {
                        weightLogFragment.secondaryInput.setVisibility(8);
                    }
                    // Both values are cleared and then pushed into the inputs below, so no number
                    // typed under the old unit carries over.
                    weightLogFragment.primaryValue = "";
                    weightLogFragment.secondaryValue = "";
                    weightLogFragment.eventTracker.log(weightLogFragment.screenName);
                    weightLogFragment.selectedUnit = unit;
                    weightLogFragment.primaryInput.setValue(weightLogFragment.primaryValue);
                    weightLogFragment.secondaryInput.setValue(weightLogFragment.secondaryValue);
                    weightLogFragment.primaryInput.setUnitValue(unit);
                    // The event key joins unitPrefix and the UNIT field text with a dot, so "p"
                    // and "u" would give "p.u"; it is logged once bare and once with the unit as
                    // its value.
                    String unitKey = weightLogFragment.unitPrefix.concat(".").concat(FieldKey.UNIT.getText());
                    weightLogFragment.eventTracker.log(unitKey);
                    weightLogFragment.eventTracker.logWithValue(unitKey, unit);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MealHealthRating rating = (MealHealthRating) argument;
                // The chosen rating goes to the Function2 together with the full list from
                // MealHealthRating.getEntries().
                Intrinsics.checkNotNullParameter(rating, "it");
                ((Function2) target).invoke(rating, MealHealthRating.getEntries());
                return Unit.INSTANCE;
            }
            case 3: {
                TaskResponse task = (TaskResponse) argument;
                Intrinsics.checkNotNullParameter(task, "task");
                // The target list may be null, in which case no match is possible and the result
                // is true.
                List tasks = (List) target;
                TaskResponse match = null;
                if (tasks != null) {
                    // Stops at the first task whose id equals the argument's; the result is true
                    // only when none does.
                    for (Object item : (Iterable) tasks) {
                        if (((TaskResponse) item).id == task.id) {
                            match = (TaskResponse) item;
                            break;
                        }
                    }
                }
                return match == null;
            }
            case 2: {
                // The callback argument is only null-checked; the back press goes to the view
                // model held by the fragment's viewModel.
                Intrinsics.checkNotNullParameter((BackPressedCallback) argument, "$this$addCallback");
                ((EditGoalViewModel) ((EditGoalFragment) target).viewModel.getValue()).onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                ChatMessageReactionResponse item = (ChatMessageReactionResponse) argument;
                Intrinsics.checkNotNullParameter(item, "item");
                // True when the target reaction and the given item carry the same userId.
                return ((ChatMessageReactionResponse) target).userId == item.userId;
            }
            // Case 0 leaves the switch and runs the chart code below; every other case returns
            // inside the switch.
            case 0: 
        }
        // A null bucket list skips the rebuild but still reaches updateCharts when the fragment is
        // ready.
        List buckets = (List) argument;
        ChartFragment chartFragment = (ChartFragment) target;
        // Decremented on every kind-0 call, before the readiness check, whether or not the chart
        // is rebuilt.
        chartFragment.pendingCount--;
        if (chartFragment.isReady()) {
            if (buckets != null) {
                // Hidden during the rebuild and faded back in at the end.
                chartFragment.chartView.setAlpha(0.0f);
                ActivityChartViews chartViews = chartFragment.chartViews;
                AggregationType aggregationType = chartFragment.aggregationType;
                ActivityChartData chartData = ActivityChartData.forType(aggregationType);
                ArrayList barEntries = chartData.barEntries;
                // Both entry lists are cleared in place before being refilled, so earlier values
                // for this aggregation type do not accumulate.
                barEntries.clear();
                ArrayList lineEntries = chartData.lineEntries;
                lineEntries.clear();
                // Starts TRUE and becomes FALSE only once a step value is added to an existing
                // slot below.
                chartData.noStepsData = Boolean.TRUE;
                // The slot count follows ActivityChartData.currentType: 14 slots (0 to 13) for
                // DAILY, 7 slots (0 to 6) otherwise.
                int lastIndex = ActivityChartData.currentType.equals(AggregationType.DAILY) ? 13 : 6;
                // Every slot first gets a zero bar and a zero point, so the matching loops below
                // always find an entry for an in-range slot and empty periods still draw as zero.
                for (int i = 0; i <= lastIndex; i++) {
                    float x = i;
                    barEntries.add(new BarEntry(x, 0.0f));
                    lineEntries.add(new Entry(x, 0.0f));
                }
                for (int i = buckets.size() - 1; i >= 0; i--) {
                    AggregatedBucket bucket = (AggregatedBucket) buckets.get(i);
                    Date date;
                    try {
                        // the parser does not declare ParseException, this keeps the catch valid
                        if (false) {
                            throw (ParseException) null;
                        }
                        // Unparseable dates are logged and that bucket is skipped.
                        date = ActivityChartData.dateParser.parse(bucket.date);
                    } catch (ParseException e) {
                        ErrorLogger.log(e);
                        continue;
                    }
                    // Only buckets dated on or after rangeStart() are counted.
                    if (ActivityChartData.rangeStart().before(date) || ActivityChartData.rangeStart().equals(date)) {
                        int stepsSeriesId = ActivitySeries.STEPS.getSeriesId();
                        ArrayList series = bucket.series;
                        Iterator stepsIterator = series.iterator();
                        SeriesValue steps;
                        // Finds the first series value with the steps id, or leaves steps null
                        // when the bucket has none.
                        do {
                            if (!stepsIterator.hasNext()) {
                                steps = null;
                                break;
                            }
                            steps = (SeriesValue) stepsIterator.next();
                        } while (steps.seriesId != stepsSeriesId);
                        // A slot outside the prefilled range matches no entry, so its values are
                        // dropped.
                        int slot = ActivityChartData.slotIndex(date);
                        if (steps != null) {
                            // The step value must be whole-number text; anything else throws
                            // NumberFormatException, which is not caught here.
                            double stepCount = Math.round(Long.valueOf(steps.value).longValue());
                            Entry entry = new Entry(slot, (float) stepCount);
                            // Reset to TRUE for each step value and set FALSE on a match, so the
                            // final flag reflects the last bucket that had a step value.
                            chartData.noStepsData = Boolean.TRUE;
                            // add the value to the entry of the same slot
                            for (Entry existing : (ArrayList<Entry>) lineEntries) {
                                if (existing.getX() == entry.getX()) {
                                    float y = existing.getY();
                                    existing.setY(entry.getY() + y);
                                    chartData.noStepsData = Boolean.FALSE;
                                    break;
                                }
                            }
                            float highestSteps;
                            // maxSteps becomes the largest y over all points, recomputed after
                            // each addition; the empty-list branch yields 0.
                            if (!lineEntries.isEmpty()) {
                                highestSteps = Math.round(((Entry) lineEntries.get(0)).getY());
                                for (int j = 1; j < lineEntries.size(); j++) {
                                    if (highestSteps < ((Entry) lineEntries.get(j)).getY()) {
                                        highestSteps = ((Entry) lineEntries.get(j)).getY();
                                    }
                                }
                            } else {
                                highestSteps = 0.0f;
                            }
                            chartData.maxSteps = highestSteps;
                        }
                        int durationSeriesId = ActivitySeries.DURATION.getSeriesId();
                        Iterator durationIterator = series.iterator();
                        SeriesValue duration;
                        do {
                            if (!durationIterator.hasNext()) {
                                duration = null;
                                break;
                            }
                            duration = (SeriesValue) durationIterator.next();
                        } while (duration.seriesId != durationSeriesId);
                        if (duration != null) {
                            // Duration text is parsed as a double and rounded, so "42.6" becomes
                            // 43.
                            double durationValue = Math.round(Double.parseDouble(duration.value));
                            BarEntry entry = new BarEntry(slot, (float) durationValue);
                            chartData.noDurationData = Boolean.TRUE;
                            for (BarEntry existing : (ArrayList<BarEntry>) barEntries) {
                                if (existing.getX() == entry.getX()) {
                                    float y = existing.getY();
                                    existing.setY(entry.getY() + y);
                                    chartData.noDurationData = Boolean.FALSE;
                                    break;
                                }
                            }
                            chartData.maxDuration = chartData.findMaxDuration();
                        }
                    }
                }
                CombinedChart chart = chartViews.chart;
                chart.clear();
                chart.notifyDataSetChanged();
                chartViews.aggregationType = aggregationType;
                chartViews.barEntries = ActivityChartData.forType(aggregationType).barEntries;
                chartViews.lineEntries = ActivityChartData.forType(aggregationType).lineEntries;
                // The duration axis rounds its maximum up to a multiple of 30: a maximum of 95
                // gives 3 steps with remainder 5, so the axis tops at 120 with 5 labels, while
                // exactly 90 gives 90 with 4 labels. Integer division already truncates, so
                // Math.round leaves the step count unchanged.
                int durationMaximum = (int) ActivityChartData.forType(chartViews.aggregationType).maxDuration;
                int durationSteps = Math.round(durationMaximum / 30);
                int durationLabelCount;
                int durationAxisMax;
                if (durationMaximum % 30 == 0) {
                    durationLabelCount = durationSteps + 1;
                    durationAxisMax = durationSteps * 30;
                } else {
                    durationAxisMax = (durationSteps + 1) * 30;
                    durationLabelCount = durationSteps + 2;
                }
                // Without duration data the axis is fixed at 240 and the label count is left as it
                // was; with more than 7 steps the count is capped at 7.
                if (ActivityChartData.forType(chartViews.aggregationType).noDurationData) {
                    durationAxisMax = 240;
                } else if (durationSteps > 7) {
                    chartViews.durationAxis.setLabelCount(7, true);
                } else {
                    chartViews.durationAxis.setLabelCount(durationLabelCount, true);
                }
                chartViews.durationAxis.setAxisMaximum(durationAxisMax);
                // Same scheme for steps in thousands: 4300 gives an axis of 5000 with 6 labels,
                // while 12000 is exact and gives 13 labels, capped to 7 below.
                int stepsMaximum = (int) ActivityChartData.forType(chartViews.aggregationType).maxSteps;
                int stepsThousands = Math.round(stepsMaximum / 1000);
                int stepsLabelCount;
                int stepsAxisMax;
                if (stepsMaximum % 1000 == 0) {
                    stepsLabelCount = stepsThousands + 1;
                    stepsAxisMax = stepsThousands * 1000;
                } else {
                    stepsAxisMax = (stepsThousands + 1) * 1000;
                    stepsLabelCount = stepsThousands + 2;
                }
                if (stepsLabelCount > 7) {
                    chartViews.stepsAxis.setLabelCount(7, true);
                } else {
                    chartViews.stepsAxis.setLabelCount(stepsLabelCount, true);
                }
                chartViews.stepsAxis.setAxisMaximum(stepsAxisMax);
                // Timestamps are rebuilt from scratch with the offset counting down, so index 0 is
                // the oldest slot and the last is the current period.
                ArrayList slotTimestamps = chartViews.slotTimestamps;
                slotTimestamps.clear();
                chartViews.xAxis.removeAllLimitLines();
                chartViews.xAxis.resetAxisMaximum();
                chartViews.xAxis.resetAxisMinimum();
                int offset;
                if (chartViews.aggregationType.equals(AggregationType.DAILY)) {
                    offset = 13;
                } else {
                    offset = 6;
                }
                for (; offset >= 0; offset--) {
                    // A fresh Calendar on each pass keeps every offset relative to now rather than
                    // to the previous step.
                    Calendar calendar = Calendar.getInstance();
                    switch (chartViews.aggregationType) {
                        case DAILY: {
                            calendar.add(Calendar.DAY_OF_YEAR, -offset);
                            Date time = calendar.getTime();
                            ChartDateSupport dateSupport = ChartDates.support;
                            slotTimestamps.add(Long.valueOf(DateTruncator.truncate(5, time).getTime()));
                            break;
                        }
                        case WEEKLY: {
                            // Weekly slots step back 7 days per offset and keep the start of that
                            // week; monthly slots step back whole months and keep the start of the
                            // month.
                            calendar.add(Calendar.DATE, offset * -7);
                            slotTimestamps.add(Long.valueOf(ChartDates.startOfWeek(calendar.getTime()).getTime()));
                            break;
                        }
                        case MONTHLY: {
                            calendar.add(Calendar.MONTH, -offset);
                            slotTimestamps.add(Long.valueOf(ChartDates.startOfMonth(calendar.getTime()).getTime()));
                            break;
                        }
                        default:
                            break;
                    }
                }
                DateAxisFormatter dateFormatter = new DateAxisFormatter(chartViews);
                chartViews.xAxis.setValueFormatter(dateFormatter);
                DurationAxisFormatter durationFormatter = new DurationAxisFormatter();
                chartViews.durationAxis.setValueFormatter(durationFormatter);
                StepsAxisFormatter stepsFormatter = new StepsAxisFormatter(chartViews);
                chartViews.stepsAxis.setValueFormatter(stepsFormatter);
                // The x range runs half a slot past the first and last index so edge bars of width
                // 0.8 fit; all three types show exactly 7 slots at once.
                switch (chartViews.aggregationType) {
                    case DAILY:
                        chartViews.xAxis.setAxisMinimum(-0.5f);
                        chartViews.xAxis.setAxisMaximum(13.5f);
                        chartViews.xAxis.setLabelCount(14);
                        chart.setVisibleXRangeMaximum(7.0f);
                        chart.setVisibleXRangeMinimum(7.0f);
                        // Daily data has 14 slots, so the view is moved to x 7, the start of the
                        // later seven.
                        chart.moveViewToX(7.0f);
                        chart.invalidate();
                        break;
                    case WEEKLY:
                        chartViews.xAxis.setAxisMinimum(-0.5f);
                        chartViews.xAxis.setAxisMaximum(6.5f);
                        chartViews.xAxis.setLabelCount(7);
                        chart.setVisibleXRangeMaximum(7.0f);
                        chart.setVisibleXRangeMinimum(7.0f);
                        break;
                    case MONTHLY:
                        chartViews.xAxis.setAxisMinimum(-0.5f);
                        chartViews.xAxis.setAxisMaximum(6.5f);
                        chartViews.xAxis.setLabelCount(7);
                        chart.setVisibleXRangeMaximum(7.0f);
                        chart.setVisibleXRangeMinimum(7.0f);
                        break;
                    default:
                        break;
                }
                ArrayList chartBarEntries = chartViews.barEntries;
                ThemeWrapper.ThemedContext themedContext = chartViews.themedContext;
                int barColor = AttrColors.resolve(themedContext, com.garvavia.diga.R.attr.accent_2);
                int highlightColor = AttrColors.resolve(themedContext, com.garvavia.diga.R.attr.accent_1);
                // With no bar entries, a single zero bar in colour 0, which is transparent, keeps
                // the data set non-empty.
                if (chartBarEntries.isEmpty()) {
                    chartBarEntries.add(new BarEntry(0.0f, 0.0f));
                    barColor = 0;
                }
                BarDataSet barDataSet = new BarDataSet(chartBarEntries, "Activity");
                barDataSet.setDrawValues(false);
                BarData barData = new BarData(barDataSet);
                // Bars take 0.8 of each slot, leaving a 0.2 gap.
                barData.setBarWidth(0.8f);
                barDataSet.setHighLightColor(highlightColor);
                barDataSet.setHighLightAlpha(255);
                barDataSet.setColor(barColor);
                // Bars are bound to the left axis; the step line below uses the right one.
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                CombinedData combinedData = chartViews.combinedData;
                combinedData.setData(barData);
                // The step line and right axis appear only when noStepsData ended FALSE; otherwise
                // the right axis is disabled and only bars are drawn.
                if (!ActivityChartData.forType(chartViews.aggregationType).noStepsData) {
                    chart.getAxisRight().setEnabled(true);
                    int[] circleColors = new int[1];
                    int lineColor = AttrColors.resolve(themedContext, com.garvavia.diga.R.attr.colorPrimary);
                    circleColors[0] = lineColor;
                    LineDataSet lineDataSet = new LineDataSet(chartViews.lineEntries, "Steps");
                    lineDataSet.setLineWidth(3.0f);
                    lineDataSet.setColor(lineColor);
                    lineDataSet.setCircleRadius(4.0f);
                    lineDataSet.setCircleColors(circleColors);
                    lineDataSet.setCircleHoleColor(lineColor);
                    lineDataSet.setDrawValues(false);
                    LineData lineData = new LineData();
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    lineData.addDataSet(lineDataSet);
                    // A highlight colour of 0 is transparent, so only the bars show a highlight.
                    lineDataSet.setHighLightColor(0);
                    combinedData.setData(lineData);
                } else {
                    chart.getAxisRight().setEnabled(false);
                }
                chart.setData(combinedData);
                chart.invalidate();
                chart.getLegend().setEnabled(false);
                // Fades back in over 150 ms after a 200 ms delay.
                chartFragment.chartView.animate().alpha(1.1f).setDuration(150L).setStartDelay(200L).start();
            }
            // Runs whenever the fragment is ready, including when buckets was null.
            chartFragment.updateCharts();
        }
        return Unit.INSTANCE;
    }
}
