/*
 * Drives the DiGA onboarding pager: the Next button and system back move a step counter held in an
 * activity-scoped ProgressViewModel, while answers and button state live in an activity-scoped
 * SelectionViewModel shared with the pages. getFragments builds one page per question from
 * QuestionRepository, and getStepType maps step N to question N-1 so the click and back handlers
 * can single out special pages. Step 0 is a welcome screen in main_frame; Next there swaps in
 * IntroFragment, and later presses advance the step, launch the meal-log camera, or on the last
 * page submit through the request wrapper. onClick's last-page check reads the page list, so
 * getFragments must have run first.
 */
package com.garvavia.ui.onboardingUi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.common.meal.MealLogEntryRoute;
import com.garvavia.diga.R;
import com.garvavia.logMeal.LogMealCameraActivity;
import com.garvavia.model.view.OnboardingQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsHolder;
import unnamed.BundleBuilder;
import unnamed.CompletionCallback;
import unnamed.ComposeHostFragment;
import unnamed.ComposeHostFragment2;
import unnamed.ContinueLabelObserver;
import unnamed.ContinueObserver;
import unnamed.DataSource2;
import unnamed.DataSummaryFragment;
import unnamed.DigaSignupRepository;
import unnamed.DtxOnboardingPagerBase;
import unnamed.ErrorObserver;
import unnamed.FailureCallback;
import unnamed.FeatureToggleSync;
import unnamed.IntroFragment;
import unnamed.MealLogLaunchResult;
import unnamed.MealLogEntryActions;
import unnamed.MeasurementInputFragment;
import unnamed.ObservableToggle;
import unnamed.OnboardingNamespace;
import unnamed.OnboardingPages;
import unnamed.OnboardingQuestionFragment;
import unnamed.OnboardingStep;
import unnamed.PagerInsetsListener;
import unnamed.PassThroughIntentContract;
import unnamed.PhoneNumberFragment;
import unnamed.ProgressBarMode;
import unnamed.ProgressViewModel;
import unnamed.QuestionRepository;
import unnamed.QuestionType;
import unnamed.ShowErrorObserver;
import unnamed.StepObserver;
import unnamed.SuspendingCallbackWrapper;
import unnamed.ToastPresenter;
import unnamed.SelectionViewModel;
import unnamed.WeightGoalFragment;

/**
 * Fragment used to show a pager view for the onboarding.
 */
public class OnboardingPagerViewFragment extends DtxOnboardingPagerBase implements OnboardingPages, View.OnClickListener {

    // The answers' view model the pages share (SelectionViewModel; the tree's OnboardingViewModel is an intro page's).
    public SelectionViewModel onboardingViewModel;
    /**
     * step holds the pager position; 0 is the welcome screen and N of 1 or more stands for
     * questions.get(N - 1).
     */
    public ProgressViewModel progressViewModel;
    public Button nextButton;
    public ArrayList<Fragment> fragments;

    public ToastPresenter snackbarHelper;

    public AnalyticsHolder analyticsTracker;

    public FeatureToggleSync dataRepository;

    public MealLogEntryActions mealLogNavigator;

    /**
     * On the last page its enabled state decides between submitting and showing the offline
     * message.
     */
    public ObservableToggle sessionManagerToggle;

    // The DiGA product's onboarding repository (onboarding-diga); the tree's OnboardingRepository is the classic one.
    public DigaSignupRepository onboardingRepository;

    /**
     * Runs the final submission, reporting to one completion callback and one failure callback.
     */
    public SuspendingCallbackWrapper requestExecutor;

    public QuestionRepository questionnaireRepository;

    public List<OnboardingQuestion> questions;

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; the camera's result goes to MealLogLaunchResult.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new PassThroughIntentContract(),
            new MealLogLaunchResult(this)
    );

    /**
     * Enabled from construction, so once added in onCreateView it turns each back press it
     * receives into goToPreviousStep.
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
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, new PagerInsetsListener());
        view.findViewById(R.id.shadow_view).setVisibility(View.GONE);

        // Activity-scoped view models
        FragmentActivity activity = requireActivity();
        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());
        String qualifiedName = SelectionViewModel.class.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the default key ViewModelProvider builds for the class, so pages asking the
        // activity for SelectionViewModel without a key get this same instance.
        onboardingViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SelectionViewModel.class);

        onboardingViewModel.canContinue.observe(getViewLifecycleOwner(), new ContinueObserver(1, this));

        onboardingViewModel.errorState.observe(getViewLifecycleOwner(), new ErrorObserver(1, this));

        FragmentActivity progressOwner = requireActivity();
        ViewModelProvider progressProvider = new ViewModelProvider(progressOwner.getViewModelStore(), progressOwner.getDefaultViewModelProviderFactory(), progressOwner.getDefaultViewModelCreationExtras());
        String progressQualifiedName = ProgressViewModel.class.getCanonicalName();
        if (progressQualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        progressViewModel = progressProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(progressQualifiedName), ProgressViewModel.class);
        // Runs on every view creation, so a recreated view sets the title, calls setStep(0) and
        // picks the determinate bar again, whatever step the activity-scoped model held.
        String title = getString(R.string.onboarding_nav_title);
        progressViewModel.titleText.setValue(title);
        progressViewModel.setStep(0);
        progressViewModel.progressBarMode.setValue(ProgressBarMode.WITH_DETERMINATE_PROGRESS);
        progressViewModel.step.observe(getViewLifecycleOwner(), new StepObserver(1, this));

        onboardingViewModel.continueLabel.observe(getViewLifecycleOwner(), new ContinueLabelObserver(this));
        onboardingViewModel.showError.observe(getViewLifecycleOwner(), new ShowErrorObserver(0, this));


        // Registered with the view's lifecycle owner, so this callback is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);


        // The step 0 welcome screen is placed without a back stack entry, unlike the IntroFragment
        // that Next puts over it.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.main_frame, new ComposeHostFragment2())
                .commit();

        // The toggle (the network's state) is read on the last Next; observed while the view lives.
        FlowLiveDataConversions.asLiveData(sessionManagerToggle.getEnabledFlow())
                .observe(getViewLifecycleOwner(), online -> { });
        return view;
    }

    @Override
    public final void goToPreviousStep() {
        // getStepType takes an int, so the step LiveData must hold a value here or unboxing throws
        // NullPointerException.
        Integer currentStep = progressViewModel.step.getValue();
        OnboardingNamespace stepType = getStepType(currentStep);

        // On the meal-log success page and the finish page back does nothing, since the callback
        // stays enabled and the step is kept; any other page steps back by one, e.g. step 5 to 4.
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
     * Step 0 or an unloaded question list gives null. Otherwise step N reads questions.get(N - 1),
     * e.g. step 3 reads the third question, and its namespace becomes the enum; a null namespace
     * throws NullPointerException and an unknown name IllegalArgumentException.
     */
    public final OnboardingNamespace getStepType(int currentStep) {
        if (questions != null && currentStep != 0) {
            String namespace = questions.get(currentStep - 1).namespace;

            return OnboardingNamespace.valueOf(Objects.requireNonNull(namespace));
        }
        return null;
    }

    @Override
    public final List<Fragment> getFragments() {
        // Built once; later calls return the same pages even if the repository's questions change.
        if (fragments == null) {
            fragments = new ArrayList<>();

            questionnaireRepository.loadQuestions();
            questions = questionnaireRepository.questions;
            for (OnboardingQuestion question : questions) {
                String namespace = question.namespace;
                String fieldType = question.type;
                Fragment fragment = null;
                Bundle args = new Bundle();

                // Pages are chosen by comparing the type string with QuestionType names; a type
                // matching none adds no page, and a null type throws NullPointerException.
                if (fieldType.equals(QuestionType.SINGLE.name())) {
                    fragment = new OnboardingQuestionFragment();
                    args.putString("questionNamespace", namespace);
                    args.putSerializable("questionnaireType", OnboardingStep.ONBOARDING);
                    fragment.setArguments(args);
                    fragments.add(fragment);
                } else if (fieldType.equals(QuestionType.WITH_INPUT_FIELD.name())) {
                    fragment = new MeasurementInputFragment();
                    args.putString("questionNamespace", namespace);
                    fragment.setArguments(args);
                    fragments.add(fragment);
                } else if (fieldType.equals(QuestionType.INTRO.name())) {
                    fragment = new DataSource2();
                    Bundle introArgs = new Bundle();
                    // Intro pages get the namespace as an enum under their own key, so valueOf
                    // throws here for unknown names, while question and input pages receive the
                    // raw string.
                    introArgs.putSerializable("onboardingNameSpace", OnboardingNamespace.valueOf(namespace));
                    fragment.setArguments(introArgs);
                    fragments.add(fragment);
                } else if (fieldType.equals(QuestionType.DYNAMIC.name())) {
                    OnboardingNamespace stepType = OnboardingNamespace.valueOf(namespace);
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

                    // Dynamic namespaces outside the four cases leave fragment null and add no
                    // page, so the page list can be shorter than questions and its indexes shift.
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
            // Only the Next button is handled; the step is unboxed here, so it must be set.
            int currentStep = progressViewModel.step.getValue();

            onboardingViewModel.hasSelection.setValue(true);
            AnalyticsHolder sessionManager = analyticsTracker;
            String page;

            // Analytics name of the step being completed
            switch (currentStep) {
                // Names are fixed by position, so step 4 reports "gender" whatever page sits
                // there; steps outside 0 to 15 report an empty string.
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

            Map<String, String> params = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("completedOnboardStep", page));
            // Sent before any navigation, so the event also fires when the press ends in the
            // offline message.
            AnalyticsEvents.track(sessionManager.getAnalytics(), "DiGA Onboarding Progress", params);

            OnboardingNamespace stepType = getStepType(currentStep);

            // Step 0 has no question, so it is handled by position: the intro goes on the back
            // stack under this class's simple name and the step jumps to 1.
            if (currentStep == 0) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, new IntroFragment())
                        .addToBackStack(getClass().getSimpleName())
                        .commit();

                progressViewModel.setStep(1);
            } else if (stepType != null && stepType == OnboardingNamespace.INTRO_MEAL_LOG_LAUNCHER) {
                Intent intent = new Intent(requireContext(), LogMealCameraActivity.class);
                intent.putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Onboarding);
                activityResultLauncher.launch(intent);
            } else if (onboardingViewModel.firstRun) {
                // The last page is index size - 1, e.g. step 14 with 15 pages.
                if (currentStep == fragments.size() - 1) {
                    if (sessionManagerToggle.isEnabled()) {
                        // The step moves past the last page, errorState and setEnabled(false) are
                        // applied, and only then does the request start.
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
                        // The step is kept, so Next can be pressed again once the toggle is
                        // enabled.
                        snackbarHelper.showErrorRes(R.string.offline_status_login_message);
                    }
                } else {
                    progressViewModel.setStep(currentStep + 1);
                }
            }
        }
    }

}
