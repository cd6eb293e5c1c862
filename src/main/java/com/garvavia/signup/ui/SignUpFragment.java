/*
 * Runs a multi-step sign-up flow inside one fragment. onCreateView resolves the step and form view
 * models from the activity and the session view model from this fragment, picks the starting step,
 * wires observers and shows the intro child fragment. The next button calls submitStep, which
 * reports the finished step, asks the form whether it may advance and, on reaching verify-email,
 * builds a CreateSignupSessionRequest and launches it on the session view model. handleBack walks
 * the step back or leaves the flow, and onResume rechecks any stored session. The stepState
 * position is the shared state these methods read and move.
 */
package com.garvavia.signup.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;

import unnamed.EventLogger2;
import unnamed.AnalyticsEvents;
import unnamed.SignUpFragmentBase;
import unnamed.CoroutineLauncher;
import unnamed.CreateSignupSessionRequest;
import unnamed.DateOfBirthFragment;
import unnamed.DeviceScanFragment;
import unnamed.FeaturesConfigRepository;
import unnamed.EnabledStateObserver;
import unnamed.ErrorReporter;
import unnamed.FormEventObserver;
import unnamed.FragmentProvider;
import unnamed.LoginStateObserver;
import unnamed.MandatoryPermissionsFragment;
import unnamed.MutableLiveEvent;
import unnamed.NavigationHelper;
import unnamed.NullableStrings;
import unnamed.PreferencesRepository;
import unnamed.SessionStateObserver;
import unnamed.SignUpAnalytics;
import unnamed.SignUpEmailFragment;
import unnamed.SignUpFragmentViewModel;
import unnamed.SignUpIntroFragment;
import unnamed.SignUpNameFragment;
import unnamed.SignUpOptionalPermissionFragment;
import unnamed.SignUpPasswordFragment;
import unnamed.LoginViewModel2;
import unnamed.SignUpStep;
import unnamed.SignUpStepViewModel;
import unnamed.SignUpVerifyEmailFragment;
import unnamed.StateLiveData;
import unnamed.StepChangeObserver;
import unnamed.ToastPresenter;
import unnamed.ToolbarHider;
import unnamed.WindowInsetsHandler;

public class SignUpFragment extends SignUpFragmentBase implements FragmentProvider, View.OnClickListener {
    public ToastPresenter syncApi;
    public PreferencesRepository syncStore;
    public SignUpAnalytics progressAnimationPresenter;
    public FeaturesConfigRepository userRepository;
    public PreferencesRepository dataStorage;
    public NavigationHelper badgeController;
    public SignUpStepViewModel signUpStepViewModel;
    public SignUpFragmentViewModel signUpFormViewModel;
    public LoginViewModel2 verificationViewModel;
    public ArrayList fragments;
    public Button nextButton;
    public View shadowView;
    public View toolbarView;
    /**
     * Starts enabled so this fragment takes back presses; handleBack disables it once the flow is
     * left from the verify-email step, so later presses go to the dispatcher's other handlers.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            SignUpFragment.this.handleBack();
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_fragment, group, false);
        (nextButton = (Button) view.findViewById(com.garvavia.diga.R.id.next_button))
                .setText(com.garvavia.diga.R.string.diga_sign_up_continue);
        nextButton.setOnClickListener(this);
        shadowView = view.findViewById(com.garvavia.diga.R.id.shadow_view);
        WindowInsetsHandler insetsHandler = new WindowInsetsHandler(1, this);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsHandler);
        toolbarView = view.findViewById(com.garvavia.diga.R.id.toolbar_fragment);

        // Step view model, shared with the host activity
        FragmentActivity activity = requireActivity();
        ViewModelStore activityStore = activity.getViewModelStore();
        ViewModelProvider.Factory activityFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras activityExtras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider stepResolver = new ViewModelProvider(activityStore, activityFactory, activityExtras);
        Class<SignUpStepViewModel> stepClass = SignUpStepViewModel.class;
        String stepClassName = stepClass.getCanonicalName();
        if (stepClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the one ViewModelProvider.get(Class) uses by default, so any fragment of
        // the same activity that resolves this class the same way receives this same instance and
        // sees the same step and title.
        SignUpStepViewModel stepViewModel = signUpStepViewModel = stepResolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(stepClassName), stepClass);
        String title = getString(com.garvavia.diga.R.string.diga_sign_up_create_account);
        stepViewModel.title.setValue(title);

        // Session view model, scoped to this fragment
        ViewModelStore fragmentStore = getViewModelStore();
        ViewModelProvider.Factory fragmentFactory = getDefaultViewModelProviderFactory();
        CreationExtras fragmentExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider sessionResolver = new ViewModelProvider(fragmentStore, fragmentFactory, fragmentExtras);
        Class<LoginViewModel2> sessionClass = LoginViewModel2.class;
        String sessionClassName = sessionClass.getCanonicalName();
        if (sessionClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Scoped to this fragment's own store, so the session view model lives as long as this
        // fragment and is not shared with sibling fragments.
        verificationViewModel = sessionResolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sessionClassName), sessionClass);

        // Form view model, shared with the host activity
        FragmentActivity formActivity = requireActivity();
        ViewModelStore formStore = formActivity.getViewModelStore();
        ViewModelProvider.Factory formFactory = formActivity.getDefaultViewModelProviderFactory();
        CreationExtras formExtras = formActivity.getDefaultViewModelCreationExtras();
        ViewModelProvider formResolver = new ViewModelProvider(formStore, formFactory, formExtras);
        Class<SignUpFragmentViewModel> formClass = SignUpFragmentViewModel.class;
        String formClassName = formClass.getCanonicalName();
        if (formClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.signUpFormViewModel = formResolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(formClassName), formClass);

        // A start step is chosen only while the shared step state is still 0; a step already held
        // by the activity-scoped model, as after this view is recreated, is kept.
        if (signUpStepViewModel.stepState.getValue().intValue() == 0) {
            // When a sign-up session id is already stored, the flow resumes at verify-email;
            // otherwise it starts at the expectation step.
            if (!syncStore.getSignUpSessionId().equals("")) {
                signUpStepViewModel.goToStep(SignUpStep.VERIFY_EMAIL.getPositionInSignUpFlow());
            } else {
                signUpStepViewModel.goToStep(SignUpStep.EXPECTATION.getPositionInSignUpFlow());
            }
        }
        signUpStepViewModel.stepState.observe(getViewLifecycleOwner(), new StepChangeObserver(1, this));
        StateLiveData.asLiveData(verificationViewModel.sessionState).observe(getViewLifecycleOwner(), new SessionStateObserver(1, this));
        SignUpFragmentViewModel formViewModel = this.signUpFormViewModel;
        if (formViewModel.formEvent == null) {
            formViewModel.formEvent = new MutableLiveEvent<>();
        }
        formViewModel.formEvent.observe(getViewLifecycleOwner(), new FormEventObserver(this));
        // Next is enabled by default only if nothing set it earlier, so a value left in the shared
        // form model survives view recreation.
        if (formViewModel.getNextEnabled().getValue() == null) {
            formViewModel.setNextEnabled(Boolean.TRUE);
        }
        formViewModel.getNextEnabled().observe(getViewLifecycleOwner(), new EnabledStateObserver(1, this));
        // The form model is activity-scoped, so these assignments wipe any name, birthday, email
        // and password entered before each time this view is created.
        formViewModel.firstName = "";
        formViewModel.lastName = "";
        formViewModel.birthDay = "";
        formViewModel.email = "";
        formViewModel.password = "";
        Integer firstStep = 0;
        if (formViewModel.currentStep == null) {
            formViewModel.currentStep = new MutableLiveEvent<>();
        }
        formViewModel.currentStep.setValue(firstStep);
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction();
        // The intro fragment replaces the main frame without a back stack entry, so handleBack's
        // back-stack check does not see it.
        transaction.replace(com.garvavia.diga.R.id.main_frame, new SignUpIntroFragment(), null);
        transaction.commit();
        // Bound to the view lifecycle owner, so the callback is removed when this view is
        // destroyed and re-added with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        StateLiveData.asEventLiveData(verificationViewModel.sessionState).observe(getViewLifecycleOwner(), new LoginStateObserver(this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String sessionId = syncStore.getSignUpSessionId();
        // Only when a session id is stored and the form model exists is a SessionStatusTask
        // launched in the view model's scope on its IO context, so the check repeats on every
        // resume and ends if that scope is cancelled.
        if (!NullableStrings.orEmpty(sessionId).isEmpty() && signUpFormViewModel != null) {
            LoginViewModel2 viewModel = this.verificationViewModel;
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            SessionStatusTask task = new SessionStatusTask(viewModel, sessionId, null);
            CoroutineLauncher.launch(scope, viewModel.ioContext, null, task, 2);
        }
    }

    /**
     * Back handling comes in three cases, checked in order: pending entries on the activity's
     * fragment back stack are popped first; on the verify-email step the stored session id is
     * cleared and navigation leaves the flow; on any other step the position drops by one, for
     * example from 4 to 3.
     */
    public final void handleBack() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (signUpStepViewModel.stepState.getValue().intValue() == SignUpStep.VERIFY_EMAIL.getPositionInSignUpFlow()) {
            syncStore.clearSignUpSessionId();
            NavigationHelper helper = badgeController;
            NavController navigator = (NavController) helper.navigator;
            // If the NavController has nothing to pop, the app navigates to the intro activity and
            // finishes every activity in this task's affinity, so the user does not come back into
            // the sign-up flow.
            if (!navigator.popBackStack()) {
                navigator.navigate(com.garvavia.diga.R.id.introActivity, null, null);
                ((Activity) helper.activity).finishAffinity();
            }
            backCallback.setEnabled(false);
        } else {
            Integer step = signUpStepViewModel.stepState.getValue();
            signUpStepViewModel.goToStep(step.intValue() - 1);
        }
    }

    public final void onStepChanged(int step) {
        // Only the mandatory permissions step changes the chrome, and a
        // ToolbarHider runs again after 200 ms.
        if (step == SignUpStep.MANDATORY_PERMISSIONS.getPositionInSignUpFlow()) {
            toolbarView.setVisibility(View.GONE);
            toolbarView.postDelayed(new ToolbarHider(1, this), 200L);
            // Both the next button and its shadow are hidden on this step.
            setButtonsVisibility(View.GONE);
        }
    }

    /**
     * The analytics event names the step being left, not the one entered. A position that
     * SignUpStep.getValue does not map is reported with an empty name; a mapped PASSWORD position
     * is sent as completedSignupStep=password.
     */
    public final void submitStep() {
        Integer step = signUpStepViewModel.stepState.getValue();
        int position = step;
        SignUpAnalytics analytics = progressAnimationPresenter;
        // Step names reported in the progress event
        EnumMap stepNames = new EnumMap<>(SignUpStep.class);
        stepNames.put(SignUpStep.EXPECTATION, "expectation");
        stepNames.put(SignUpStep.MANDATORY_PERMISSIONS, "mandatoryPermissions");
        stepNames.put(SignUpStep.OPTIONAL_PERMISSION, "optionalPermissions");
        stepNames.put(SignUpStep.NAME, "name");
        stepNames.put(SignUpStep.DATE_OF_BIRTH, "dob");
        stepNames.put(SignUpStep.EMAIL, "email");
        stepNames.put(SignUpStep.PASSWORD, "password");
        SignUpStep verifyEmail = SignUpStep.VERIFY_EMAIL;
        stepNames.put(verifyEmail, "verifyEmail");
        SignUpStep current = SignUpStep.getValue(position);
        String stepName;
        if (current != null) {
            stepName = (String) stepNames.get(current);
        } else {
            stepName = "";
        }
        Map properties = MapsKt.mapOf(new Pair<>("completedSignupStep", stepName));
        AnalyticsEvents.track(analytics.client, "DiGA Signup Progress", properties);
        int next = position + 1;
        // Only when canAdvance accepts the current position does the step move on; otherwise the
        // step stays put and only currentStep is republished below.
        if (this.signUpFormViewModel.canAdvance(position)) {
            signUpStepViewModel.goToStep(next);
            // Entering verify-email needs a session. If no accepted TAC version is stored, or the
            // birthday cannot be parsed, the step resets to expectation and a generic error toast
            // is shown, with no request sent.
            if (next == verifyEmail.getPositionInSignUpFlow()) {
                CreateSignupSessionRequest request;
                if (this.signUpFormViewModel != null) {
                    if (NullableStrings.orEmpty(syncStore.getLatestAcceptedTacVersion()).isEmpty()) {
                        signUpStepViewModel.goToStep(SignUpStep.EXPECTATION.getPositionInSignUpFlow());
                        syncApi.showErrorRes(com.garvavia.diga.R.string.error_generic);
                        return;
                    }
                    SignUpFragmentViewModel form = this.signUpFormViewModel;
                    String userId = syncStore.getLatestAcceptedTacVersion();
                    // The stored TAC version is passed as userId, and again as sharedUserId only
                    // when the form's shareUserId flag is set; otherwise sharedUserId is null.
                    String sharedUserId = form.shareUserId ? userId : null;
                    String dateOfBirth;
                    try {
                        dateOfBirth = form.dateFormatter.formatDate(form.birthDay);
                    } catch (ParseException e) {
                        // A parse failure is reported and turned into a null date, which leads to
                        // the same reset-and-error path as a missing TAC version.
                        ErrorReporter.report(e);
                        dateOfBirth = null;
                    }
                    if (dateOfBirth != null) {
                        // The language comes from the first configured locale, so a German first
                        // locale sends "de". The permission flag is sent as "YES" or "NO", and
                        // extendedPeriod as "30" or "0".
                        request = new CreateSignupSessionRequest(form.firstName, form.lastName, dateOfBirth, userId, sharedUserId, form.email, form.password, getResources().getConfiguration().getLocales().get(0).getLanguage(), form.permissionChecked ? "YES" : "NO", form.extendedPeriod ? "30" : "0");
                    } else {
                        request = null;
                    }
                } else {
                    request = null;
                }
                if (request == null) {
                    signUpStepViewModel.goToStep(SignUpStep.EXPECTATION.getPositionInSignUpFlow());
                    syncApi.showErrorRes(com.garvavia.diga.R.string.error_generic);
                    return;
                }
                LoginViewModel2 viewModel = this.verificationViewModel;
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                CreateSessionTask task = new CreateSessionTask(viewModel, request, null);
                // Session creation runs in the session view model's own scope on its IO context,
                // so it continues even if the user triggers no further step.
                CoroutineLauncher.launch(scope, viewModel.ioContext, null, task, 2);
                // The buttons stay hidden while the session is created; every other step shows
                // them.
                setButtonsVisibility(View.GONE);
            } else {
                setButtonsVisibility(View.VISIBLE);
            }
            // This runs after the visibility change above, so on the mandatory permissions step it
            // hides the buttons again even though the non-verify branch just showed them.
            onStepChanged(next);
        }
        SignUpFragmentViewModel formViewModel = this.signUpFormViewModel;
        if (formViewModel.currentStep == null) {
            formViewModel.currentStep = new MutableLiveEvent<>();
        }
        // The value published is the position read on entry, before any advance; it is published
        // even when canAdvance refused.
        formViewModel.currentStep.setValue(step);
    }

    public final void setButtonsVisibility(int visibility) {
        nextButton.setVisibility(visibility);
        shadowView.setVisibility(visibility);
    }

    /**
     * A new list is built and stored in the fields on each call, replacing the previous one; it
     * holds eight fragments in a fixed order, starting with device scan and ending with verify
     * email.
     */
    @Override
    public final List<Fragment> getFragments() {
        (fragments = new ArrayList<>()).add(new DeviceScanFragment());
        fragments.add(new MandatoryPermissionsFragment());
        fragments.add(new SignUpOptionalPermissionFragment());
        fragments.add(new SignUpNameFragment());
        fragments.add(new DateOfBirthFragment());
        fragments.add(new SignUpEmailFragment());
        fragments.add(new SignUpPasswordFragment());
        fragments.add(new SignUpVerifyEmailFragment());
        return fragments;
    }

    @Override
    public final void onClick(View view) {
        // Only clicks on the next button advance the flow; this listener ignores any other view.
        if (view.getId() == com.garvavia.diga.R.id.next_button) {
            submitStep();
        }
    }
}
