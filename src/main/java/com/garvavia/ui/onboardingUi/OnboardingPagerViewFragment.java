package com.garvavia.ui.onboardingUi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.common.meal.MealLogEntryRoute;
import com.garvavia.diga.R;
import com.garvavia.logMeal.LogMealCameraActivity;
import com.garvavia.model.view.OnboardingQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ActivityResultLauncher;
import unnamed.AnalyticsEvents;
import unnamed.BaseFragment;
import unnamed.BundleBuilder;
import unnamed.CompletionCallback;
import unnamed.ComposeHostFragment;
import unnamed.ComposeHostFragment2;
import unnamed.ContinueLabelObserver;
import unnamed.ContinueObserver;
import unnamed.CoroutineUtils;
import unnamed.CreationExtras;
import unnamed.DataSource2;
import unnamed.DataSummaryFragment;
import unnamed.ErrorObserver;
import unnamed.FailureCallback;
import unnamed.FeatureToggleSync;
import unnamed.IntroFragment;
import unnamed.KClass2;
import unnamed.LocalDataStore;
import unnamed.MapFactory2;
import unnamed.MealLogNavigator;
import unnamed.MeasurementInputFragment;
import unnamed.ObservableToggle;
import unnamed.OnBackPressedCallback;
import unnamed.OnboardingQuestionFragment;
import unnamed.OnboardingRepository;
import unnamed.OnboardingStep;
import unnamed.OnboardingViewModel;
import unnamed.Pair;
import unnamed.PassThroughIntentContract;
import unnamed.PhoneNumberFragment;
import unnamed.ProgressBarMode;
import unnamed.ProgressViewModel;
import unnamed.PutMeasurementsMapper;
import unnamed.QuestionRepository;
import unnamed.QuestionType;
import unnamed.QuestionnaireType;
import unnamed.Reflection;
import unnamed.ResourceAdapters;
import unnamed.ResultHolder;
import unnamed.ResultListener;
import unnamed.ResultObserver;
import unnamed.SessionManager;
import unnamed.ShowErrorObserver;
import unnamed.StepObserver;
import unnamed.SuspendingCallbackWrapper;
import unnamed.ToastPresenter;
import unnamed.ViewCompat;
import unnamed.ViewModelOwner;
import unnamed.ViewModelProviderImpl;
import unnamed.ViewModelStore;
import unnamed.ViewModelUtils;
import unnamed.WeightGoalFragment;

/**
 * Fragment used to show a pager view for the onboarding.
 */
public class OnboardingPagerViewFragment extends BaseFragment implements ResultListener, View.OnClickListener {

    public OnboardingViewModel onboardingViewModel;
    public ProgressViewModel progressViewModel;
    public Button nextButton;
    public ArrayList<Fragment> fragments;

    public ToastPresenter snackbarHelper;

    public SessionManager analyticsTracker;

    public FeatureToggleSync dataRepository;

    public PutMeasurementsMapper resultHandler;

    public MealLogNavigator mealLogNavigator;

    public ObservableToggle sessionManagerToggle;

    public LocalDataStore dataStore;

    public OnboardingRepository onboardingRepository;

    public SuspendingCallbackWrapper requestExecutor;

    public QuestionRepository questionnaireRepository;

    public List<OnboardingQuestion> questions;

    /**
     * Registered during field initialization, because an activity result launcher must be
     * registered before the fragment is started.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = (ActivityResultLauncher<Intent>) registerForActivityResult(
            new PassThroughIntentContract(),
            new ResultHolder(this)
    );

    /**
     * Enabled from construction, so the system back action moves one onboarding step back instead
     * of leaving the screen.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            goToPreviousStep();
        }
    };


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dtx_onboarding_pager_view_fragment, container, false);

        nextButton = view.findViewById(R.id.next_button);
        nextButton.setText(R.string.diga_sign_up_continue);
        nextButton.setOnClickListener(this);
        ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(view, new ResourceAdapters());
        // This screen has no shadow under the toolbar.
        view.findViewById(R.id.shadow_view).setVisibility(View.GONE);

        // Activity-scoped view models
        ViewModelOwner activity = requireActivity();
        // Both view models are scoped to the activity, so the progress header and this fragment
        // see the same state.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelUtils.defaultCreationExtras(activity, factory, "factory", "defaultCreationExtras");
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        KClass2 modelClass = Reflection.getOrCreateKotlinClass(OnboardingViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        onboardingViewModel = (OnboardingViewModel) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        onboardingViewModel.canContinue.observe(getViewLifecycleOwner(), new ContinueObserver(1, this));

        onboardingViewModel.errorState.observe(getViewLifecycleOwner(), new ErrorObserver(1, this));

        ViewModelOwner progressOwner = requireActivity();
        ViewModelStore progressStore = progressOwner.getViewModelStore();
        ViewModelProvider.Factory progressFactory = progressOwner.getDefaultViewModelProviderFactory();
        CreationExtras progressExtras = ViewModelUtils.defaultCreationExtras(progressOwner, progressFactory, "factory", "defaultCreationExtras");
        ViewModelProviderImpl progressProvider = new ViewModelProviderImpl(progressStore, progressFactory, progressExtras);
        KClass2 progressModelClass = Reflection.getOrCreateKotlinClass(ProgressViewModel.class);
        String progressQualifiedName = progressModelClass.getQualifiedName();
        if (progressQualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        progressViewModel = (ProgressViewModel) progressProvider.getViewModel(progressModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(progressQualifiedName));
        String title = getString(R.string.onboarding_nav_title);
        progressViewModel.titleText.setValue(title);
        // Step 0 is the welcome page with no question. Step n (n ≥ 1) belongs to questions[n - 1],
        // and step numbers also select the analytics names in onClick.
        progressViewModel.setStep(0);
        progressViewModel.progressBarMode.setValue(ProgressBarMode.WITH_DETERMINATE_PROGRESS);
        progressViewModel.step.observe(getViewLifecycleOwner(), new StepObserver(1, this));

        onboardingViewModel.continueLabel.observe(getViewLifecycleOwner(), new ContinueLabelObserver(this));
        onboardingViewModel.showError.observe(getViewLifecycleOwner(), new ShowErrorObserver(0, this));


        // Registered without a lifecycle owner, so this callback stays active until it is removed.
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);


        // The child container starts with ComposeHostFragment2. A Next tap on step 0 replaces it
        // with IntroFragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.main_frame, new ComposeHostFragment2())
                .commit();

        CoroutineUtils.stateInFlow(sessionManagerToggle.asFlow())
                .observe(getViewLifecycleOwner(), new ResultObserver());
        return view;
    }

    @Override
    public final void goToPreviousStep() {
        Integer currentStep = progressViewModel.step.getValue();
        OnboardingStep stepType = getStepType(currentStep);

        if (stepType != null) {
            switch (stepType) {
                case INTRO_SUCCESS_MEAL_LOGGING:
                case FINISH:
                    return;
            }
        }

        progressViewModel.setStep(currentStep - 1);
    }

    /**
     * Returns null on step 0 or before questions are loaded. Otherwise it resolves the namespace
     * of questions[currentStep - 1]; for example, step 3 reads questions.get(2).
     */
    public final OnboardingStep getStepType(int currentStep) {
        if (questions != null && currentStep != 0) {
            OnboardingStep.Companion companion = OnboardingStep.Companion;
            String namespace = questions.get(currentStep - 1).namespace;

            return companion.fromValue(Objects.requireNonNull(namespace));
        }
        return null;
    }

    /**
     * Built once and then cached. Building the pages also loads questions, which getStepType
     * depends on.
     */
    @Override
    public final List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();

            questionnaireRepository.loadQuestions();
            questions = questionnaireRepository.questions;
            for (OnboardingQuestion question : questions) {
                String namespace = question.namespace;
                String fieldType = question.type;
                Fragment fragment = null;
                Bundle args = new Bundle();

                // The question type string is matched against the QuestionType enum names. A type
                // that matches none of them adds no page.
                if (fieldType.equals(QuestionType.SINGLE.name())) {
                    fragment = new OnboardingQuestionFragment();
                    args.putString("questionNamespace", namespace);
                    // The questionnaire type is passed so the shared question fragment knows it
                    // belongs to onboarding.
                    args.putSerializable("questionnaireType", QuestionnaireType.ONBOARDING);
                    fragment.setArguments(args);
                    fragments.add(fragment);
                } else if (fieldType.equals(QuestionType.WITH_INPUT_FIELD.name())) {
                    fragment = new MeasurementInputFragment();
                    args.putString("questionNamespace", namespace);
                    fragment.setArguments(args);
                    fragments.add(fragment);
                } else if (fieldType.equals(QuestionType.INTRO.name())) {
                    fragment = new DataSource2();
                    // INTRO pages receive the resolved OnboardingStep under "onboardingNameSpace",
                    // not the raw namespace string.
                    fragment.setArguments(BundleBuilder.pairsToBundle(
                                    new Pair<>("onboardingNameSpace", OnboardingStep.Companion.fromValue(namespace))
                            )
                    );
                    fragments.add(fragment);
                } else if (fieldType.equals(QuestionType.DYNAMIC.name())) {
                    OnboardingStep stepType = OnboardingStep.Companion.fromValue(namespace);
                    // Only these four dynamic steps produce a page. Any other dynamic step leaves
                    // fragment null and adds nothing.
                    switch (stepType) {

                        case FINISH:
                            fragment = new ComposeHostFragment();
                            break;
                        case MOBILE_PHONE_NUMBER:
                            fragment = new PhoneNumberFragment();
                            break;
                        case WEIGHT_GOAL:
                            fragment = new WeightGoalFragment();
                            break;
                        case DATA_SUMMARY:

                            fragment = new DataSummaryFragment();
                            break;
                    }

                    if (fragment != null) {
                        fragments.add(fragment);
                    }
                }
            }
        }

        return fragments;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.next_button) {
            int currentStep = progressViewModel.step.getValue();

            // Set on every Next tap, before the step is examined.
            onboardingViewModel.hasSelection.setValue(true);
            SessionManager sessionManager = analyticsTracker;
            String page;

            // Analytics name of the step being completed
            switch (currentStep) {
                case 0:
                    page = "welcome";
                    break;
                case 1:
                    page = "motivation";
                    break;
                case 2:
                    page = "weightIntro";
                    break;
                case 3:
                    page = "height";
                    break;
                case 4:
                    page = "gender";
                    break;
                case 5:
                    page = "weight";
                    break;
                case 6:
                    page = "goalWeight";
                    break;
                case 7:
                    page = "weightGoalSummary";
                    break;
                case 8:
                    page = "phoneNumber";
                    break;
                case 9:
                    page = "dataSummary";
                    break;
                case 10:
                    page = "upcomingJourneyExplainer";
                    break;
                case 11:
                    page = "methodInfoRecognisingHabits";
                    break;
                case 12:
                    page = "methodInfoSettingGoals";
                    break;
                case 13:
                    page = "methodInfoMealLogGoal";
                    break;
                case 14:
                    page = "mealLogLauncher";
                    break;
                case 15:
                    page = "mealLogSuccess";
                    break;
                default:
                    page = "";
                    break;
            }

            // For example, finishing step 3 sends {"completedOnboardStep": "height"}. Steps above
            // 15 send an empty name.
            Map<String, String> params = MapFactory2.mapOf(new Pair<>("completedOnboardStep", page));
            AnalyticsEvents.track(sessionManager.analytics, "DiGA Onboarding Progress", params);

            OnboardingStep stepType = getStepType(currentStep);

            // Step 0 shows the intro through a back-stack transaction and moves straight to step
            // 1.
            if (currentStep == 0) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, new IntroFragment())
                        .addToBackStack(getClass().getSimpleName())
                        .commit();

                progressViewModel.setStep(1);
            } else if (stepType != null && stepType == OnboardingStep.INTRO_MEAL_LOG_LAUNCHER) {
                Intent intent = new Intent(requireContext(), LogMealCameraActivity.class);
                intent.putExtras(BundleBuilder.pairsToBundle(
                        new Pair<>("MEAL_LOG_ROUTE", MealLogEntryRoute.Onboarding)
                ));
                activityResultLauncher.launch(intent);
            } else if (onboardingViewModel.firstRun) {
                // On the last page the step is moved past the final page, errorState is set and
                // the view model is disabled before the request starts. The callbacks then handle
                // success and failure.
                if (currentStep == fragments.size() - 1) {
                    ObservableToggle networkHelper = sessionManagerToggle;
                    if (networkHelper.isEnabled()) {
                        progressViewModel.setStep(currentStep + 1);
                        onboardingViewModel.errorState.setValue(true);
                        onboardingViewModel.setEnabled(false);
                        requestExecutor.call(new CompletionCallback(
                                        1,
                                        this
                                ),
                                new FailureCallback(
                                        4,
                                        this
                                )
                        );
                    } else {
                        // When the toggle is off, the offline message is shown and the step stays
                        // the same.
                        snackbarHelper.showErrorRes(R.string.offline_status_login_message);
                    }
                } else {
                    progressViewModel.setStep(currentStep + 1);
                }
            }
        }
    }

}
