/*
 * Shows a user's activity duration and steps as a combined chart, plus a list of measurement
 * records. onCreate gets an ActivityGraphViewModel scoped to the host activity and observes its
 * records. setupView inflates the layout, builds the list adapter and chart helper, then asks the
 * view model to load the current range. Tapping a chart point turns the helper's step, duration
 * and timestamp entries at that x index into three summary texts. refreshActivities merges the two
 * sample lists, sums Google Fit records per day and subtype, sorts the result into the list and
 * picks the empty or content state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.garvavia.activities.MeasurementActivity;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ActivityGraphFragment extends BaseVisualizationFragment implements OnChartValueSelectedListener {

   /**
    * Both lists are created empty in onCreate; refreshActivities concatenates them, fitSamples
    * first, before grouping.
    */
   public ArrayList<RawMeasurement> fitSamples;
   public ArrayList<RawMeasurement> otherSamples;
   public MeasurementActivity activity;
   public SuspendingCallbackWrapper formatter;
   public TextView stepsInfoText;
   public TextView activityInfoText;
   public TextView activityDateText;
   public MeasurementTimelineAdapter adapter;
   public RecyclerView activitiesRecyclerView;
   public CombinedChart combinedChart;
   /**
    * Set to DAILY in onCreate, then passed to the chart helper and to viewModel.load in setupView,
    * so onCreate must run before setupView.
    */
   public AggregationType timeRange;
   /**
    * Created only in setupView when the chart view and context exist; onValueSelected and
    * refreshActivities read it without a null check.
    */
   public ActivityChartHelper chartHelper;
   /**
    * refreshActivities does nothing unless this is 0.
    */
   public int loadState;
   public LinearLayout rightAxisStepsLabel;
   public TextView stepsAxisLabel;
   public ActivityGraphViewModel viewModel;
   public MeasurementRepositoryImplementation dataSource;
   public ToastPresenter unitPreferences;
   public MeasurementTimelineAdapter.AdapterFactory adapterFactory;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.activity = (MeasurementActivity) requireActivity();
      this.fitSamples = new ArrayList<>();
      this.otherSamples = new ArrayList<>();
      // The provider uses the activity's ViewModelStore, so the model is shared with anything else
      // asking the activity for the same key, and it outlives this fragment.
      FragmentActivity owner = requireActivity();
      Intrinsics.checkNotNullParameter(owner, "owner");
      ViewModelStore store = owner.getViewModelStore();
      androidx.lifecycle.ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
      CreationExtras extras = owner.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass<ActivityGraphViewModel> modelClass = JvmClassMappingKt.getKotlinClass(ActivityGraphViewModel.class);
      String name = modelClass.getQualifiedName();
      // A null qualified name would leave no key to build, so local and anonymous classes are
      // rejected here.
      if (name == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      // The key is the default-key prefix followed by the class's qualified name, the same key the
      // provider would build for ActivityGraphViewModel by default.
      ActivityGraphViewModel model = viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), ActivityGraphViewModel.class);
      timeRange = AggregationType.DAILY;
      // Observing with this fragment as owner ties the subscription to the fragment's lifecycle.
      model.records.observe(this, new IndexedObserver(0, this));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The bundle carries the route "Graph" under LOGGING_ROUTE to the add-button listener.
      Bundle bundle = new Bundle();
      bundle.putString("LOGGING_ROUTE", "Graph");
      this.activity.showChrome();
      this.activity.setAddButton(new GraphRouteClickListener(this, bundle), com.garvavia.diga.R.string.activity_main_screen_title);
   }

   @Override
   public final void setupView(ViewGroup viewGroup) {
      if (viewGroup != null) viewGroup.removeAllViews();

      // The graph layout is inflated into the empty-view slot and becomes the content view that
      // all following findViewById calls search.
      visualizationEmptyView.setLayoutResource(com.garvavia.diga.R.layout.fragment_graph_activities);
      setContentView(visualizationEmptyView.inflate());
      // Sets the image and texts shown when showEmptyState is later called from refreshActivities.
      this.configureEmptyState(com.garvavia.diga.R.drawable.empty_state_graph_activity, com.garvavia.diga.R.string.no_activity_tracked_title, com.garvavia.diga.R.string.no_activity_tracked_description);

      activitiesRecyclerView = getContentView().findViewById(com.garvavia.diga.R.id.activities_recycler_view);
      // The adapter is built for the DURATION series with the host activity and unit preferences.
      MeasurementTimelineAdapter adapter = adapterFactory.create(MeasurementSeries.DURATION, activity, unitPreferences);
      this.adapter = adapter;
      activitiesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
      activitiesRecyclerView.setAdapter(adapter);
      View root = getContentView();
      combinedChart = root.findViewById(com.garvavia.diga.R.id.combined_chart);
      rightAxisStepsLabel = root.findViewById(com.garvavia.diga.R.id.right_axis_steps_label);
      stepsAxisLabel = root.findViewById(com.garvavia.diga.R.id.steps_axis);
      TextView textView = root.findViewById(com.garvavia.diga.R.id.left_axis_activity_label);
      stepsInfoText = root.findViewById(com.garvavia.diga.R.id.activity_fragment_stepsInfo_textView);
      activityInfoText = root.findViewById(com.garvavia.diga.R.id.activity_fragment_activtiyInfo_textView);
      activityDateText = root.findViewById(com.garvavia.diga.R.id.activity_fragment_activityInfo_date);
      if (combinedChart != null && getContext() != null) {
         Context context = this.getContext();
         CombinedChart combinedChart = this.combinedChart;
         AggregationType aggregationType = this.timeRange;
         // The hosting context must be a themed context (the activity), or this cast throws
         // ClassCastException.
         ContextThemeWrapper host = (ContextThemeWrapper) context;
         this.chartHelper = new ActivityChartHelper(host, combinedChart, aggregationType);
      }
      combinedChart.setOnChartValueSelectedListener(this);
      TextView unitTextView = getContentView().findViewById(com.garvavia.diga.R.id.unit_text_view);
      String label = getString(com.garvavia.diga.R.string.activity_main_screen_activity_label);
      String unit = getString(com.garvavia.diga.R.string.hours_unit);
      // With label "Activity" and unit "h" this shows "Activity (h)".
      unitTextView.setText(label + " " + "(".concat(unit.concat(")")));
      // Loading starts only after the adapter and chart helper are built, as the last step of
      // setup.
      viewModel.load(timeRange);
   }

   @Override
   public final void onNothingSelected() {
      // Empty texts make showSummary hide all three summary views.
      showSummary("", "", "");
   }

   @Override
   public final void onValueSelected(Entry entry, Highlight highlight) {
      if (entry != null) {
         ActivityChartHelper helper = this.chartHelper;
         // The entry's x is rounded to an index into the helper's lists; the same index is used
         // for steps, duration and date, and an index outside a list gives empty text for that
         // part. For example, x 2.4 gives index 2.
         int stepIndex = Math.round(entry.getX());
         String dateText = "";
         int steps;
         String stepsText;
         // A step count that rounds to 0 also gives empty text; 8500 gives "8500", a newline and
         // the steps label.
         if (stepIndex >= 0 && stepIndex < helper.stepEntries.size() && (steps = Math.round(helper.stepEntries.get(stepIndex).getY())) != 0) {
            stepsText = String.format(LocaleResolver.resolveLocale(), "%d\n%s", Integer.valueOf(steps),
                    helper.context.getString(com.garvavia.diga.R.string.activity_main_screen_steps_label));
         } else {
            stepsText = "";
         }

         Locale locale = LocaleResolver.resolveLocale();
         int durationIndex = Math.round(entry.getX());
         String durationText;
         if (durationIndex >= 0 && durationIndex < helper.activityEntries.size()) {
            // The bar value is in minutes. 135 gives 2 hours 15 minutes, 120 gives hours only, 45
            // gives minutes only, and 0 gives empty text. 59.6 rounds to 60 minutes and gives 1
            // hour.
            float totalMinutes = helper.activityEntries.get(durationIndex).getY();
            long hours = Math.round(totalMinutes) / 60;
            int minutes = Math.round(totalMinutes) % 60;
            if (hours != 0L || minutes != 0) {
               Context context = helper.context;
               if (hours == 0L && minutes != 0) {
                  durationText = String.format(locale, "%d %s\n%s", Integer.valueOf(minutes),
                          context.getString(com.garvavia.diga.R.string.minutes_unit),
                          context.getString(com.garvavia.diga.R.string.activity_main_screen_activity_label));
               } else if (hours != 0L && minutes == 0) {
                  durationText = String.format(locale, "%d %s\n%s", Long.valueOf(hours),
                          context.getString(com.garvavia.diga.R.string.hours_unit),
                          context.getString(com.garvavia.diga.R.string.activity_main_screen_activity_label));
               } else if (hours != 0L && minutes != 0) {
                  durationText = String.format(locale, "%d %s %d %s\n%s", Long.valueOf(hours),
                          context.getString(com.garvavia.diga.R.string.hours_unit), Integer.valueOf(minutes),
                          context.getString(com.garvavia.diga.R.string.minutes_unit),
                          context.getString(com.garvavia.diga.R.string.activity_main_screen_activity_label));
               } else {
                  durationText = "";
               }
            } else {
               durationText = "";
            }
         } else {
            durationText = "";
         }

         // The timestamp stored at this index is formatted with the helper's dateFormat; a
         // negative or too large index leaves the date empty.
         int dateIndex = Math.round(entry.getX());
         if (dateIndex >= 0) {
            ArrayList timestamps = helper.timestamps;
            if (dateIndex < timestamps.size()) {
               Long timestamp = (Long) timestamps.get(dateIndex);
               dateText = helper.dateFormat.format(timestamp);
            }
         }
         showSummary(stepsText, durationText, dateText);
      }
   }

   public final void refreshActivities() {
      // Any other loadState leaves the list and the empty or content state untouched.
      if (loadState == 0) {

         List<RawMeasurement> list = new ArrayList<>();
         list.addAll(fitSamples);
         list.addAll(otherSamples);
         // With no samples the adapter is not updated at all, and only the state switch below
         // runs.
         if (!list.isEmpty()) {
            MeasurementTimelineAdapter adapter = this.adapter;
            ArrayList<RawMeasurement> tempArray = new ArrayList<RawMeasurement>();
            // Maps a "day-subtype" key to the running total record for Google Fit; records from
            // any other source go straight into tempArray unchanged.
            HashMap<String, RawMeasurement> temHashMap = new HashMap<>();

            // Google Fit records of the same day and type are summed into one record
            for (RawMeasurement measurementRecord : list) {
               String source = measurementRecord.source;
               String time = measurementRecord.referenceDate;
               if (source.equals(ActivitySource.GOOGLE_FIT.name())) {
                  // If parsing or formatting fails, day stays empty and the record is grouped
                  // under "-" plus its subtype together with every other failed record of that
                  // subtype.
                  String day = "";

                  try {
                     // keeps the catch of the checked ParseException legal
                     if (false) {
                        throw (ParseException) null;
                     }
                     Date date = CalendarUtils.toReferenceDate(time);
                     // DateFormat.SHORT is a date with no time, so records from the same
                     // calendar day map to the same key.
                     DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, LocaleResolver.resolveLocale());
                     day = dateFormat.format(date);
                  } catch (ParseException | RuntimeException exception) {
                     Ds2.a(exception);
                  }

                  String key = day + "-" + measurementRecord.subTypeId;
                  RawMeasurement measurementRecord1;
                  // On a repeat key a new record copies the current record's fields and stores the
                  // sum as text. For example, stored "1200.0" plus "300" gives "1500.0". The
                  // merged record keeps the latest record's id and time; a non-numeric value makes
                  // parseDouble throw NumberFormatException.
                  if (temHashMap.get(key) != null) {
                     double previous = Double.parseDouble(temHashMap.get(key).value);
                     String value = String.valueOf(Double.parseDouble(measurementRecord.value) + previous);
                     Intrinsics.checkNotNullParameter(value, "value");
                     measurementRecord1 = new RawMeasurement(measurementRecord.id, measurementRecord.timestamp, measurementRecord.correlator, measurementRecord.created, time, measurementRecord.source, measurementRecord.subTypeId, measurementRecord.subTypeName, value, measurementRecord.unit, measurementRecord.externalId, measurementRecord.metadata);
                  } else {
                     measurementRecord1 = measurementRecord;
                  }

                  temHashMap.put(key, measurementRecord1);
               } else {
                  tempArray.add(measurementRecord);
               }
            }

            // HashMap iteration order is arbitrary, so the merged records join tempArray in no
            // fixed order until the sort below.
            for (String key : temHashMap.keySet()) {
               tempArray.add(temHashMap.get(key));
            }

            // The final list order comes from MeasurementRecordComparator, not from insertion
            // order.
            Collections.sort(tempArray, new MeasurementRecordComparator());
            adapter.setItems(tempArray);
            // Without steps in the chart the steps axis labels are hidden, and never shown again.
            if (chartHelper.noStepsData) {
               rightAxisStepsLabel.setVisibility(View.GONE);
               stepsAxisLabel.setVisibility(View.GONE);
            }
         }

         if (loadState <= 0) {
            // The empty state appears only when both sample lists are empty; otherwise the content
            // is shown.
            if (otherSamples.isEmpty() && fitSamples.isEmpty()) {
               showEmptyState();
            } else {
               showContent();
            }
         }
      }
   }

   public final void showSummary(String stepsText, String durationText, String date) {
      stepsInfoText.setText(stepsText);
      activityInfoText.setText(durationText);
      activityDateText.setText(date);
      // The steps and duration views hide together, only when both texts are empty; the date view
      // is handled on its own below.
      int visibility = TextUtils.isEmpty(durationText) && TextUtils.isEmpty(stepsText) ? View.GONE : View.VISIBLE;
      stepsInfoText.setVisibility(visibility);
      activityInfoText.setVisibility(visibility);
      View dateView = activityDateText;
      // arr always has exactly one element, so the length check always passes and the date view
      // hides exactly when date is empty.
      CharSequence[] arr = {date};
      dateView.setVisibility(Array.getLength(arr) != 0 && TextUtils.isEmpty(arr[0]) ? View.GONE : View.VISIBLE);
   }
}
