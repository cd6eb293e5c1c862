/*
 * Fragment screen that shows fluid logs as a list and as a daily bar chart. onCreate binds the
 * host activity and empty lists, and onStart shows the activity chrome and sets the add button.
 * initViews inflates the layout, builds the list adapter, styles the chart axes and starts two
 * asynchronous calls through sessionHolder. updateChart switches between the empty state and the
 * content, fills the adapter, and rebuilds the chart from TimeRangeStats. It keeps bars with
 * non-negative x, labels them by date, fixes a 28-slot x range showing seven slots, and scales the
 * left axis in 0.5 steps.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.garvavia.activities.MeasurementActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class FluidsGraphFragment extends BaseGraphFragment {

  /**
   * Handed to the adapter by updateChart; when it is empty the empty state is shown instead.
   */
  public ArrayList fluidLogs;

  public BarChart barChart;

  public XAxis xAxis;

  public YAxis leftAxis;

  public MeasurementRepositoryImplementation measurementRepository;

  public MeasurementActivity activity;

  public RecyclerView recyclerView;

  public SuspendingCallbackWrapper sessionHolder;

  public MeasurementTimelineAdapter adapter;

  public ToastPresenter syncApi;

  public MeasurementTimelineAdapter.AdapterFactory adapterFactory;

  public int columnCount;

  /**
   * Replaced in updateChart by the daily entries whose x is non-negative.
   */
  public ArrayList barEntries;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a MeasurementActivity; onStart and initViews both rely on this field.
    this.activity = (MeasurementActivity) getHostActivity();
    this.fluidLogs = new ArrayList<>();
    this.barEntries = new ArrayList<>();
  }

  @Override
  public final void onStart() {
    super.onStart();
    // The bundle marks the add-button route as coming from the graph, and the button is labelled
    // with the fluids string.
    Bundle bundle = new Bundle();
    bundle.putString("LOGGING_ROUTE", "Graph");
    this.activity.showChrome();
    this.activity.setAddButton(new GraphRouteClickListener(this, bundle), com.garvavia.diga.R.string.fluids);
  }

  @Override
  public final void initViews(ViewGroup parent) {
    // A null parent is allowed; otherwise its old children are removed before the stub inflates
    // the layout.
    if (parent != null) {
      parent.removeAllViews();
    }
    ViewStub stub = this.viewStub;
    stub.setLayoutResource(com.garvavia.diga.R.layout.fragment_fluids_graph);
    // rootView is assigned here and is then used for every findViewById call below.
    this.rootView = stub.inflate();
    setEmptyState(com.garvavia.diga.R.drawable.empty_state_graph_fluids,
        com.garvavia.diga.R.string.no_fluids_tracked_title,
        com.garvavia.diga.R.string.no_fluids_tracked_description);
    this.recyclerView =
        (RecyclerView) this.rootView.findViewById(com.garvavia.diga.R.id.fluids_recycler_view);
    // adapterFactory, syncApi and sessionHolder are not set in this class and must be assigned
    // before initViews runs.
    MeasurementTimelineAdapter.AdapterFactory adapterFactory = this.adapterFactory;
    // The same series is used for the adapter and for the id passed to the second asynchronous
    // call.
    MeasurementSeries series = MeasurementSeries.FLUIDS;
    this.adapter = adapterFactory.create(series, this.activity, this.syncApi);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
    this.recyclerView.setAdapter(adapter);
    this.columnCount = 2;
    // Colors come from the attr resources text_4 and neutral_2, for labels and for axis and grid
    // lines.
    int textColor = ColorResolver.resolve(this.activity, com.garvavia.diga.R.attr.text_4);
    int neutralColor = ColorResolver.resolve(this.activity, com.garvavia.diga.R.attr.neutral_2);
    this.barChart = (BarChart) this.rootView.findViewById(com.garvavia.diga.R.id.fluids_bar_chart);
    // Extra offsets are 5 on the left and right and 20 at the bottom, with none at the top.
    this.barChart.setExtraOffsets(5.0f, 0.0f, 5.0f, 20.0f);
    this.xAxis = this.barChart.getXAxis();
    this.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    this.xAxis.setTextSize(12.0f);
    this.xAxis.setTextColor(textColor);
    // Granularity 1 keeps x labels on whole indices, one per bar slot.
    this.xAxis.setGranularityEnabled(true);
    this.xAxis.setGranularity(1.0f);
    this.xAxis.setDrawAxisLine(true);
    this.xAxis.setAxisLineWidth(2.0f);
    this.xAxis.setAxisLineColor(neutralColor);
    this.xAxis.setDrawGridLines(false);
    Typeface typeface = ResourcesCompat.getFont(this.activity, com.garvavia.diga.R.font.inter_regular);
    this.xAxis.setTypeface(typeface);
    this.leftAxis = this.barChart.getAxisLeft();
    this.leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    // The left axis starts at zero; its maximum and label count are set later in updateChart.
    this.leftAxis.setAxisMinimum(0.0f);
    this.leftAxis.setTextSize(12.0f);
    this.leftAxis.setTextColor(textColor);
    this.leftAxis.setDrawAxisLine(false);
    this.leftAxis.setDrawGridLines(true);
    this.leftAxis.setGridColor(neutralColor);
    this.leftAxis.setGridLineWidth(1.0f);
    Typeface typeface2 = ResourcesCompat.getFont(this.activity, com.garvavia.diga.R.font.inter_regular);
    this.leftAxis.setTypeface(typeface2);
    // Only the left axis is drawn, and zoom and scaling are turned off, so the fixed seven-slot
    // window set in updateChart stays as set.
    YAxis rightAxis = this.barChart.getAxisRight();
    rightAxis.setEnabled(false);
    this.barChart.getDescription().setEnabled(false);
    this.barChart.setDoubleTapToZoomEnabled(false);
    this.barChart.setPinchZoom(false);
    this.barChart.setScaleEnabled(false);
    // The first call runs DispatchingTask and the second runs FluidsSeriesTask with the series id;
    // each call gets its own DefaultCallHandler.
    SuspendingCallbackWrapper dataObserver = this.sessionHolder;
    DispatchingCallback callback = new DispatchingCallback(3, this);
    DefaultCallHandler callHandler = new DefaultCallHandler();
    dataObserver.safeCall(new DispatchingTask(2, this), callback, callHandler);
    String seriesId = String.valueOf(series.getSeriesId());
    SuspendingCallbackWrapper dataObserver2 = this.sessionHolder;
    DispatchingResultCallback resultCallback = new DispatchingResultCallback(3, this);
    callHandler = new DefaultCallHandler();
    dataObserver2.safeCall(new FluidsSeriesTask(this, seriesId), resultCallback, callHandler);
  }

  public final void updateChart() {
    if (this.fluidLogs.isEmpty()) {
      showEmptyState();
    } else {
      showContent();
      this.adapter.setItems(this.fluidLogs);
    }
    // The old chart data is cleared before the new entries are built.
    this.barChart.clear();
    this.barChart.notifyDataSetChanged();
    // TimeRangeStats.periodStarts is read after this call, and the date formatter labels the bars
    // from it.
    this.barEntries = TimeRangeStats.buildFullRange(AggregationType.DAILY).entries;
    ArrayList todayIndexList = new ArrayList<>();
    Iterator iterator =
        this.barEntries.iterator();
    while (iterator.hasNext()) {
      BarEntry barEntry = (BarEntry) iterator.next();
      // Only entries with x >= 0 are kept, so bars with a negative x never reach the data set.
      if (barEntry.getX() >= 0.0f) {
        todayIndexList.add(barEntry);
      }
    }
    this.barEntries = todayIndexList;
    ArrayList timestamps = TimeRangeStats.periodStarts;
    ChartDateAxisFormatter dateAxisFormatter = new ChartDateAxisFormatter(timestamps);
    this.xAxis.setValueFormatter(dateAxisFormatter);
    // The range -0.5 to 27.5 puts 28 slots at indices 0 to 27. Seven slots are visible at once,
    // and the view is moved toward the right end.
    this.xAxis.setAxisMinimum(-0.5f);
    this.xAxis.setAxisMaximum(27.5f);
    this.xAxis.setLabelCount(28);
    this.barChart.setVisibleXRange(7.0f, 7.0f);
    this.barChart.moveViewToX(27.5f);
    this.barChart.invalidate();
    // A second buildFullRange call supplies the maximum. A zero maximum becomes 0.5, so the axis
    // still gets one step.
    float maxFluidsValue = TimeRangeStats.buildFullRange(AggregationType.DAILY).getMaxY();
    if (maxFluidsValue == 0.0d) {
      maxFluidsValue = 0.5f;
    }
    // Smallest step in 0.5 increments that fits the maximum into at most six steps
    float fluidsStepSize = 0.5f;
    while (maxFluidsValue > 6.0f * fluidsStepSize) {
      fluidsStepSize += 0.5f;
    }
    // Example: for a maximum of 4.2, a step of 0.5 gives 3.0, which is too small, so the step
    // becomes 1.0. That gives ceil(4.2) = 5 steps, an axis maximum of 5.0 and six forced labels.
    int fluidsLabels = (int) Math.ceil((double) (maxFluidsValue / fluidsStepSize));
    float fluidsAxisMax = (float) fluidsLabels * fluidsStepSize;
    this.leftAxis.setLabelCount(fluidsLabels + 1, true);
    this.leftAxis.setAxisMaximum(fluidsAxisMax);
    FluidsValueFormatter fluidsFormatter = new FluidsValueFormatter();
    this.leftAxis.setValueFormatter(fluidsFormatter);
    // Bars use primary_3, and highlighted bars use colorPrimary at full alpha.
    int barColor = ColorResolver.resolve(this.requireHostContext(), com.garvavia.diga.R.attr.primary_3);
    int highlightColor = ColorResolver.resolve(this.requireHostContext(), com.garvavia.diga.R.attr.colorPrimary);
    BarDataSet dataSet = new BarDataSet(this.barEntries,
        this.getStringResource(com.garvavia.diga.R.string.fluids));
    // Values above the bars are hidden, and each bar takes 0.8 of its one-unit slot.
    dataSet.setDrawValues(false);
    BarData barData = new BarData(dataSet);
    barData.setBarWidth(0.8f);
    dataSet.setHighLightColor(highlightColor);
    dataSet.setHighLightAlpha(255);
    dataSet.setColor(barColor);
    dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
    this.barChart.setData(barData);
    this.barChart.invalidate();
    this.barChart.getLegend().setEnabled(false);
    return;
  }
}
