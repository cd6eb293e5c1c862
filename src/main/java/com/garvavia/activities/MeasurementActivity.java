/*
 * Hosts one measurement series at a time in a single fragment container, choosing the screen from
 * the intent's "seriesId" extra. onCreate first obtains MeasurementViewModel, then shows either a
 * graph fragment or, on the "startLogger" path, a log fragment through showFragmentFor or the log
 * explanation for a series with nothing logged yet. It also subscribes to the view model's state,
 * navigation and event streams and launches the initial load on the view model's IO dispatcher.
 * onContentReady calls showFragmentFor again with the intent extras plus a picker timestamp and
 * any metadata activity id. onStart reports an "Open Notification" analytics event for a
 * notification launch, then clears the extras that triggered it.
 */
package com.garvavia.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.diga.R;

import java.util.Date;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.ActivityEditFragment;
import unnamed.ActivityFormatter;
import unnamed.ActivityGraphFragment;
import unnamed.ActivityLogFragment;
import unnamed.AnalyticsEvents;
import unnamed.BaseMeasurementActivity;
import unnamed.BloodPressureGraphFragment;
import unnamed.BloodPressureLogFragment;
import unnamed.BloodSugarFragment;
import unnamed.BloodSugarLogFragment;
import unnamed.BowelMovementGraphFragment;
import unnamed.BowelMovementLogFragment;
import unnamed.EventObserver;
import unnamed.FluidsGraphFragment;
import unnamed.FluidsLogFragment;
import unnamed.InitialLoadBlock;
import unnamed.MeasurementActivityInjector;
import unnamed.MeasurementIconMapper;
import unnamed.MeasurementRepositoryImplementation;
import unnamed.MeasurementViewModel;
import unnamed.MedicationLogFragment;
import unnamed.MoodGraphFragment;
import unnamed.MoodLogFragment;
import unnamed.NotificationTracker;
import unnamed.ResultObserver;
import unnamed.MeasurementSeries;
import unnamed.SingleDayFragment;
import unnamed.StepsLogFragment;
import unnamed.SymptomsLogFragment;
import unnamed.TaskType;
import unnamed.TimberLogger;
import unnamed.ToastPresenter;
import unnamed.VisibilityConsumer;
import unnamed.WaistCircumferenceFragment;
import unnamed.WeightGraphFragment;
import unnamed.LogWeightFragment;
import unnamed.WindowInsetsListener;

public class MeasurementActivity extends BaseMeasurementActivity {
    /**
     * Set in onCreate from the "seriesId" extra, falling back to EMPTY when the id is absent or
     * unknown; onContentReady replaces it with STEPS or DURATION whenever metadataActivityId is
     * nonzero.
     */
    public MeasurementSeries seriesType;
    public boolean isPendingCreate = false;
    /**
     * Null means no timestamp came with the intent; onContentReady then substitutes the current
     * time when it builds the fragment arguments.
     */
    public Long dateAndTimeForPickers;
    /**
     * Both are read from intent extras in onCreate; when either is true, showFragmentFor adds no
     * back-stack entry unless isSeriesOpen is set.
     */
    public boolean isComingFromHome, isComingFromNewCharts = false;

    public MeasurementViewModel viewModel;

    public static final int UNSET_ID = 0;
    /**
     * Zero means none; any other value is passed to the fragment by onContentReady and switches
     * seriesType to an activity series.
     */
    public int metadataActivityId;
    public ToastPresenter pendingRequest;

    public TimberLogger logger;

    public MeasurementIconMapper dataHolder;

    public NotificationTracker notificationTracker;

    /**
     * Consulted only on the startLogger path, to decide whether a series has any logged entries
     * yet.
     */
    public MeasurementRepositoryImplementation seriesChecker;

    public MeasurementActivity() {
        // As its generated (Hilt) base does: injected from the activity's component once it has a context.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Casts the generated component to MeasurementActivityInjector, which fills this activity's
     * injected fields; it runs from the context-available listener, so logger and seriesChecker
     * are set by the time super.onCreate returns.
     */
    @Override
    public void inject() {
        ((MeasurementActivityInjector) generatedComponent()).inject(this);
    }

    /**
     * Wraps the default factory with Hilt's activity factory, so view models fetched through this
     * activity, such as MeasurementViewModel in onCreate, can be built with injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onContentReady() {
        // Works on a copy of the intent extras, so the values added below never change the intent
        // itself; a null dateAndTimeForPickers becomes the current epoch milliseconds.
        Bundle extras = new Bundle(getIntent().getExtras());
        extras.putLong("dateAndTimeForPickers", dateAndTimeForPickers == null ? new Date().getTime() : dateAndTimeForPickers.longValue());
        // With 149 the screen becomes steps; any other nonzero id, for example 42, selects
        // DURATION.
        if (metadataActivityId != 0) {
            extras.putInt("metadataActivityId", metadataActivityId);
            // 149 is the metadata activity id that is logged as steps
            seriesType = metadataActivityId == 149 ? MeasurementSeries.STEPS : MeasurementSeries.DURATION;
        }
        showFragmentFor(extras, seriesType);
    }

    /**
     * Picks the log fragment for the series, gives it the bundle as its arguments, swaps it into
     * the main frame and then records the series on the view model. Most cases pass the bundle
     * unchanged, even when it is null. DURATION with a null bundle, EMPTY and unhandled types show
     * nothing and leave the view model untouched, although hideChrome has already run for them.
     */
    public final void showFragmentFor(Bundle bundle, MeasurementSeries type) {
        Fragment frag;
        hideChrome();
        switch (type) {
            case WEIGHT: {
                frag = new LogWeightFragment();
                frag.setArguments(bundle);
                break;
            }
            case BLOOD_PRESSURE: {
                frag = new BloodPressureLogFragment();
                frag.setArguments(bundle);
                break;
            }
            case WAIST_CIRCUMFERENCE: {
                frag = new SingleDayFragment();
                frag.setArguments(bundle);
                break;
            }
            case SYMPTOMS: {
                frag = new SymptomsLogFragment();
                frag.setArguments(bundle);
                break;
            }
            case BLOOD_SUGAR_MASS_CONCENTRATION:
            case BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION: {
                frag = new BloodSugarLogFragment();
                frag.setArguments(bundle);
                break;
            }
            case BOWEL_MOVEMENT: {
                frag = new BowelMovementLogFragment();
                frag.setArguments(bundle);
                break;
            }
            case DURATION:
                // Without a bundle the edit-or-log choice below cannot be made, so nothing is
                // shown.
                if (bundle == null) {
                    frag = null;
                    break;
                }
                // editing, deleting or pre-selected activity opens the edit screen, otherwise a new log
                if (bundle.getSerializable("seriesMeasurementEntryForEdit") != null ||
                        bundle.getSerializable("thirdPartySeriesMeasurementEntryForDelete") != null ||
                        bundle.getInt("metadataActivityId") != 0)
                {
                    // For example, onContentReady with metadataActivityId 42 stores 42 in the
                    // bundle, so the edit screen opens even when there is no entry to edit or
                    // delete.
                    frag = new ActivityEditFragment();
                } else {
                    frag = new ActivityLogFragment();
                }
                frag.setArguments(bundle);
                break;
            case STEPS: {
                frag = new StepsLogFragment();
                frag.setArguments(bundle);
                break;
            }
            case FLUIDS: {
                frag = new FluidsLogFragment();
                frag.setArguments(bundle);
                break;
            }
            case MOOD:{
                frag = new MoodLogFragment();
                frag.setArguments(bundle);
                break;
            }

            case WEGOVY:
            case SAXENDA: {
                // Both medication series share one fragment, which receives the series id under
                // "seriesId"; the bundle is created if null, and any "seriesId" the caller passed
                // is overwritten.
                int seriesId = type.getSeriesId();
                frag = new MedicationLogFragment();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("seriesId", seriesId);
                frag.setArguments(bundle);
                break;
            }

            // EMPTY is what onCreate falls back to for a missing or unknown series id, so it is
            // logged like an unhandled type and nothing is shown.
            case EMPTY:
                logger.logWithTag("MeasurementActivity", "Unexpected value: " + type);
                frag = null;
                break;
            default:
                logger.logWithTag("MeasurementActivity", "Unexpected value: " + type);
                frag = null;
        }


        // Returning here leaves the current fragment, the up indicator and the view model's series
        // type as they were.
        if (frag == null) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_mainFrame, frag, null);
        // A launch from home or new charts puts the log screen in without a back-stack entry
        // unless isSeriesOpen is set. For example, isComingFromHome true with isSeriesOpen false
        // adds no entry, while both flags false add an entry named after the fragment class.
        if (!(isComingFromHome || isComingFromNewCharts) || isSeriesOpen) {
            transaction.addToBackStack(frag.getClass().getSimpleName());
        }
        transaction.commit();
        Drawable icon = getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        // Reached only after a commit, so the view model's series type always matches the fragment
        // just shown.
        viewModel.setSeriesType(type);
    }

    /**
     * Turns the toolbar into an add action: the title shows the given string resource, and the
     * toolbar button gets the add icon, becomes visible and enabled, and runs the listener on
     * click.
     */
    public final void setAddButton(View.OnClickListener listener, int stringRes) {
        String buttonText = getString(stringRes);
        toolbarTitle.setText(buttonText);
        toolbarButton.setOnClickListener(listener);

        Drawable buttonIcon =getDrawable(R.drawable.ic_add_button_enabled);
        if (toolbarButton != null) {
            toolbarButton.setImageDrawable(buttonIcon);
        }

        if (toolbarButton != null) {
            toolbarButton.setVisibility(View.VISIBLE);
        }
        toolbarButton.setEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view model is fetched before the intent is read because showFragmentFor, reachable
        // below, writes the series type to it.
        super.onCreate(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        // The key built below matches ViewModelProvider's default key, so this yields the
        // activity-scoped instance that a plain get by class would return, and it survives
        // configuration changes.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MeasurementViewModel.class);
        String className = modelClass.getQualifiedName();
        // Kotlin reports no qualified name for local or anonymous classes, so such classes cannot
        // be keyed here.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), MeasurementViewModel.class);
        Fragment fragment = null;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields EMPTY's own series id, which then goes through the lookup
            // like any other id.
            int seriesId = intent.getIntExtra(
                    "seriesId",
                    MeasurementSeries.EMPTY.getSeriesId()
            );
            seriesType = MeasurementSeries.EMPTY;
            if (ActivityFormatter.SERIES_BY_ID.containsKey(seriesId)) {
                seriesType = ActivityFormatter.SERIES_BY_ID.get(seriesId);
            }
            // Long.MIN_VALUE marks the extra as absent, so a caller passing exactly Long.MIN_VALUE
            // is treated the same as none. The field then stays null and onContentReady uses
            // the current time.
            if (intent.getLongExtra(
                    "dateAndTimeForPickers",
                    Long.MIN_VALUE
            ) != Long.MIN_VALUE
            ) {
                dateAndTimeForPickers = intent.getLongExtra(
                        "dateAndTimeForPickers",
                        Long.MIN_VALUE
                );
            }
            isComingFromHome = intent.getBooleanExtra("isComingFromHome", false);
            isComingFromNewCharts = intent.getBooleanExtra("isComingFromNewCharts", false);
            // On the "startLogger" path, a weight series that is not logged yet goes to
            // openLogExplanation instead of a fragment.
            if (intent.getBooleanExtra("startLogger", false)) {
                if (seriesType == MeasurementSeries.WEIGHT
                        && !seriesChecker.isSeriesLogged(seriesType)
                ) {
                    openLogExplanation(seriesType.getSeriesId(), false);
                    toolbarTitle.setText(getString(R.string.weight_main_screen_title));
                } else {
                    // For steps or duration, the explanation appears only when the launch carries
                    // a nonzero metadataActivityId extra and the series has nothing logged. For
                    // example, STEPS with metadataActivityId 0 goes straight to showFragmentFor
                    // with all intent extras.
                    boolean isActivitySeries = seriesType == MeasurementSeries.STEPS || seriesType == MeasurementSeries.DURATION;
                    if (intent.getIntExtra(
                            "metadataActivityId",
                            0
                    ) != 0
                            && isActivitySeries
                            && !seriesChecker.isSeriesLogged(seriesType)
                    ) {
                        openLogExplanation(seriesType.getSeriesId(), false);
                        toolbarTitle.setText(getString(R.string.activityLog_title));
                    } else {
                        showFragmentFor(intent.getExtras(), seriesType);
                    }
                }
            } else {
                // Without startLogger, the series opens on its graph screen, which is committed
                // without a back-stack entry.
                switch(seriesType) {
                    case WEIGHT:
                        fragment = new WeightGraphFragment();
                        break;
                    case BLOOD_PRESSURE:
                        fragment = new BloodPressureGraphFragment();
                        break;
                    case WAIST_CIRCUMFERENCE:
                        fragment = new WaistCircumferenceFragment();
                        break;
                    case BLOOD_SUGAR_MASS_CONCENTRATION:
                    case BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION:
                        fragment = new BloodSugarFragment();
                        // Blood sugar graphs get a fresh bundle holding only the series id, which
                        // tells the fragment which of the two blood sugar series was chosen; the
                        // other graphs get no arguments.
                        Bundle args = new Bundle();
                        args.putInt("seriesId", seriesType.getSeriesId());
                        fragment.setArguments(args);
                        break;
                    case BOWEL_MOVEMENT:
                        fragment = new BowelMovementGraphFragment();
                        break;
                    case MOOD:
                        fragment = new MoodGraphFragment();
                        break;
                    case FLUIDS:
                        fragment = new FluidsGraphFragment();
                        break;
                    case DURATION:
                    case STEPS:
                        fragment = new ActivityGraphFragment();
                        break;
                    // Series without a graph screen here, namely EMPTY, SYMPTOMS, WEGOVY and
                    // SAXENDA, are only logged.
                    default: {
                        logger.logInfo("Unexpected value: " + seriesType);
                        fragment = null;
                    }
                }

                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.activity_mainFrame, fragment, null);
                    transaction.commit();
                }
            }
        } else {
            // Without an intent no fragment is chosen, but the observers and the initial load
            // below still run.
            logger.logInfo("Starting MeasurementActivity without Intent");
        }

        LinearLayout mainLayout = (LinearLayout)findViewById(R.id.activity_measurement_layout);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new WindowInsetsListener(this));
        // All three streams are observed with this activity as lifecycle owner, so callbacks
        // arrive only while it is at least started; the two channels are received as flows, so
        // each item goes to one collector only.
        FlowLiveDataConversions.asLiveData(viewModel.getState()).observe(
                this,
                new VisibilityConsumer(this, 0)::accept
        );
        FlowLiveDataConversions.asLiveData(FlowKt.receiveAsFlow(viewModel.getNavigationEvents())).observe(
                this,
                new EventObserver(0, this)::accept
        );
        FlowLiveDataConversions.asLiveData(FlowKt.receiveAsFlow(viewModel.getEventChannel())).observe(
                this,
                new ResultObserver(0, this)::accept
        );
        // initial load runs in the view model's scope
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        InitialLoadBlock loadBlock = new InitialLoadBlock(viewModel, null);
        // Launched last, after the observers are attached; running in viewModelScope lets the load
        // outlive a configuration change and cancels it when the view model is cleared.
        BuildersKt.launch(scope, viewModel.getIoDispatcher(), CoroutineStart.DEFAULT, loadBlock);
    }

    /**
     * Compares exact, case-sensitive constant names, which lets onStart call valueOf without
     * hitting the IllegalArgumentException it throws for unknown names.
     */
    private static boolean isTaskType(String name) {
        for (TaskType t : TaskType.values()) {
            if (t.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("isComingFromNotification", false)) {
            String action = intent.getStringExtra("patientGoalAction");
            // Removing both extras before tracking means a later onStart on the same intent, for
            // example after returning from another app, reports nothing.
            intent.removeExtra("isComingFromNotification");
            intent.removeExtra("patientGoalAction");

            NotificationTracker tracker = notificationTracker;
            String todoType = "customToDo";
            // A null action, a name that is no TaskType constant, or a task type missing from the
            // switch, is reported as "customToDo".
            if (action != null && isTaskType(action)) {
                TaskType taskType = TaskType.valueOf(action);
                // For example, "LOG_WEIGHT" becomes "stepOnTheScale", while "log_weight" fails the
                // case-sensitive check and stays "customToDo".
                switch (taskType) {
                    case LOG_ACTIVITY:
                        todoType = "stayActive";
                        break;
                    case CONNECT_TRACKER:
                        todoType = "goForAWalk";
                        break;
                    case LOG_MEAL:
                        todoType = "trackYourDiet";
                        break;
                    case LOG_WEIGHT:
                        todoType = "stepOnTheScale";
                        break;
                    case LOG_FLUID:
                        todoType = "stayHydrated";
                        break;
                    case LOG_GLUCOSE:
                        todoType = "monitorYourBloodGlucoseLevels";
                        break;
                    case LOG_BLOOD_PRESSURE:
                        todoType = "checkYourBloodPressure";
                        break;
                    case LOG_SYMTOMS:
                        todoType = "keepTrackOfYourSymptoms";
                        break;
                    case LOG_MOOD:
                        todoType = "keepTrackOfYourMood";
                        break;
                    case LOG_BOWEL_MOVEMENT:
                        todoType = "trackYourBowelMovement";
                        break;
                    case LOG_WAIST:
                        todoType = "trackYourWaistCircumference";
                        break;
                    case MEDICATION_TRACKING_TASK:
                        todoType = "medicationTracking";
                        break;
                    default:
                        break;
                }
            }
            Map<String, String> params = MapsKt.mapOf(
                    new Pair<>(
                            "notificationType",
                            "todoReminder"
                    ),
                    new Pair<>(
                            "todoReminderType",
                            todoType
                    )
            );

            // The tracker only supplies its context here; every report carries both parameters.
            AnalyticsEvents.track(
                    tracker.context,
                    "Open Notification",
                    params);
        }
    }
}
