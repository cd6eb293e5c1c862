package unnamed;

import com.garvavia.discover.mealPlans.MealPlansFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragments' component as Hilt declares it (its FragmentC): the injectors the screens' generated
 * bases cast their component to, and the view-model factories their fragments take. FragmentComponentImpl
 * is its one implementation; each screen's injector joins the list as its fragment comes into the build.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ChatFragmentInjector, ChatHostFragmentInjector, ClassicIntroFragmentInjector, DtxIntroFragmentInjector,
        EmailLoginFragmentInjector, MobileNumberVerificationFragmentInjector, PreLoginFragmentInjector,
        MainContainerFragmentInjector, OnboardingWelcomeFragmentInjector, OnboardingPagerFragmentInjector,
        OnboardingSummaryFragmentInjector, MealPlansFragmentInjector {

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactoryHolder();

    /** The activity's messages to the user. */
    public abstract ToastPresenter getNetworkSettings();

    public abstract MobileNumberHandler createMobileNumberHandler();

    public abstract void inject(MealPlansFragment mealPlansFragment);

    @Override
    public final void injectMealPlansFragment(MealPlansFragment mealPlansFragment) {
        inject(mealPlansFragment);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactoryHolder();
    }
}
