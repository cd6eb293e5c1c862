/*
 * Gathers Hilt's fragment component, the view-model factory entry point and every screen injector
 * into one abstract type, so a fragment base can cast its component to its own injector and call
 * it. Where an injector's method names differ, a final forwarder here passes the call to an
 * abstract inject overload, so an implementation only supplies the inject overloads,
 * getViewModelFactoryHolder, getNetworkSettings and createMobileNumberHandler. A call therefore
 * runs from the base's inject() through the interface method and the forwarder into the typed
 * overload. The one exception is getHiltInternalFactoryFactory, which returns the factory holder
 * instead of injecting.
 */
package unnamed;

import com.garvavia.appointments.ui.list.AppointmentsFragment;
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragmentInjector;
import com.garvavia.mealLog.camera.MealLoggingCameraFragmentInjector;
import com.garvavia.deleteAccount.DeleteAccountFragment;
import com.garvavia.discover.DiscoverFragment;
import com.garvavia.discover.courseOverview.CourseOverviewFragment;
import com.garvavia.discover.webviewContent.CourseWebViewFragment;
import com.garvavia.discover.mealPlans.MealPlansFragment;
import com.garvavia.forceUpdate.ForceAppUpdateFragment;
import com.garvavia.goals.GoalsFragment;
import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment;
import com.garvavia.settings.SettingsFragment;
import com.garvavia.bluetoothDevice.ui.BluetoothFragment;
import com.garvavia.ui.home.HomeFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragments' component as Hilt declares it (its FragmentC): the injectors the screens' generated
 * bases cast their component to, and the view-model factories their fragments take. FragmentComponentImpl
 * is its one implementation; each screen's injector joins the list as its fragment comes into the build
 * (their inject methods wait in pending/graph/FragmentComponentImpl.pending.java until then).
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ChatFragmentInjector, ChatHostFragmentInjector, ClassicIntroFragmentInjector, DtxIntroFragmentInjector,
        ChatsListFragmentInjector,
        EmailLoginFragmentInjector, MobileNumberVerificationFragmentInjector, PreLoginFragmentInjector,
        MainContainerFragmentInjector, OnboardingWelcomeFragmentInjector, OnboardingPagerFragmentInjector,
        OnboardingSummaryFragmentInjector, MealPlansFragmentInjector, OnboardingQuestionFragmentInjector,
        OnboardingQuestionPagesInjector, WeightGoalFragmentInjector, ChatDetailsInjector, AccessKeyFragmentInjector,
        MandatoryConsentFragmentInjector, CourseOverviewComponent, CreateGoalComponent, EditRemindersFragmentInjector,
        RecipesFilterFragmentInjector, MealPlanWeekFragmentInjector, HomeFragmentInjector, EditGoalFragmentInjector,
        ReviewGoalFragmentInjector, RecipesSearchFragmentInjector, DiscoverWebViewFragmentInjector,
        RecipesFragmentInjector, RecipesComponent, GoalsFragmentInjector, HabitsFragmentInjector,
        ActivityGraphFragmentInjector,
        CourseWebViewFragment_GeneratedInjector,
        FluidsGraphFragmentInjector,
        GoogleFitFragmentInjector, ClassicTermsFragmentInjector, DtxTermsFragmentInjector,
        LogExplanationFragmentInjector, MealLogEntryPointFragmentInjector,
        DietTrendsFragmentInjector, WeightGraphFragmentInjector, BloodPressureGraphFragmentInjector,
        NutritionCompassFeedbackFragmentInjector,
        DailyNutritionInsightsFragmentInjector,
        WebViewFragmentInjector,
        BowelMovementGraphFragmentInjector, MoodGraphFragmentInjector, BloodSugarFragmentInjector,
        WaistCircumferenceFragmentInjector,
        MealLogConfirmationFragmentInjector,
        MealLoggingCameraFragmentInjector,
        GoalsReviewFragmentInjector, GoalLevelExplainerInjector, ArticlesFragmentInjector,
        DiscoverFragmentInjector,
        ProgressFragmentComponent,
        MeasurementChartFragmentInjector,
        DietaryPreferencesFragmentInjector,
        FragmentComponentBuilder, ObservingFragmentInjector,
        NavigationListener,
        PrescriptionSelectionFragmentInjector,
        SignUpFragmentInjector, SignUpEmailFragmentInjector,
        BluetoothFragmentCallback,
        UserImageFragmentInjector,
        SettingsFragmentInjector,
        MealPlansComponent,
        SupportAndFeedbackFragmentInjector, RegulatoryFragmentInjector, DoctorReportFragmentInjector,
        SendFeedbackAndSupportFragmentInjector,
        DisplayDoctorsReportFragmentInjector, AppointmentDetailsFragmentInjector,
        DiGASelectionFragmentInjector, AccessCodeFragmentInjector, RePrescriptionSuccessFragmentInjector,
        SignUpTroubleShootFragmentInjector,
        BiometricDialogFragmentInjector {

    // The implementation supplies this factory holder; getHiltInternalFactoryFactory at the end
    // returns it, which is how the fragment entry point gets it.
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactoryHolder();

    /** The activity's messages to the user. */
    public abstract ToastPresenter getNetworkSettings();

    public abstract MobileNumberHandler createMobileNumberHandler();

    // This takes discover.mealPlans.MealPlansFragment, the type imported above, while
    // MealPlansComponent's inject takes the generative plans' fragment of the same simple name, so
    // the two remain separate overloads.
    public abstract void inject(MealPlansFragment mealPlansFragment);

    public abstract void inject(MandatoryConsentFragment mandatoryConsentFragment);

    // The overloads above receive the calls of the three final forwarders below, one per fragment
    // type.
    public abstract void inject(CourseOverviewFragment courseOverviewFragment);

    // Being final, the interface method can't be overridden to bypass inject, so every injection
    // of this fragment runs through the one overload.
    @Override
    public final void injectMealPlansFragment(MealPlansFragment mealPlansFragment) {
        // The static type picks inject(MealPlansFragment), the abstract overload, so this is not a
        // call back into itself.
        inject(mealPlansFragment);
    }

    @Override
    public final void injectMandatoryConsentFragment(MandatoryConsentFragment mandatoryConsentFragment) {
        inject(mandatoryConsentFragment);
    }

    // This takes only CourseOverviewFragment; despite its general name it forwards nothing else.
    @Override
    public final void injectFragment(CourseOverviewFragment courseOverviewFragment) {
        inject(courseOverviewFragment);
    }

    public abstract void inject(CourseWebViewFragment courseWebViewFragment);

    public abstract void inject(DiscoverFragment discoverFragment);

    // Routes DiscoverFragmentInjector's call into the overload above, as the other forwarders do.
    @Override
    public final void injectDiscoverFragment(DiscoverFragment discoverFragment) {
        inject(discoverFragment);
    }

    // Same pattern for the course web view, whose overload is declared above with the discover
    // one.
    @Override
    public final void injectCourseWebViewFragment(CourseWebViewFragment courseWebViewFragment) {
        inject(courseWebViewFragment);
    }

    // The injection of the fragments the graph names that stand on no Hilt base in the build (their screens
    // get what they need otherwise): no base calls these yet.

    public abstract void inject(AppointmentsFragment appointmentsFragment);

    public abstract void inject(DeleteAccountFragment deleteAccountFragment);

    public abstract void inject(GoalsFragment goalsFragment);

    // ForceAppUpdateBaseFragment calls this overload directly on the component cast to this class,
    // with no injector interface between, and only once per instance because its injected flag
    // guards the call.
    public abstract void inject(ForceAppUpdateFragment forceAppUpdateFragment);

    public abstract void inject(SettingsFragment settingsFragment);

    public abstract void inject(BluetoothFragment bluetoothFragment);

    // BluetoothFragmentCallback names its method accept, as a consumer of the fragment; it injects
    // the fragment like the other forwarders.
    @Override
    public final void accept(BluetoothFragment bluetoothFragment) {
        inject(bluetoothFragment);
    }

    // Hilt's DefaultViewModelFactories asks a fragment's component for this factory when it builds
    // the fragment's default ViewModel factory; final so the holder above stays the only source.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactoryHolder();
    }
}
