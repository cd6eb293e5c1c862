/*
 * Activity base that can show a biometric login dialog when the app process resumes. While an
 * instance is resumed it observes the process lifecycle. On the process ON_RESUME it shows
 * BiometricDialogFragment if a session guard is present and enabled, consent is AGREED and
 * biometric hardware is available. SplashScreenActivity instances skip both this check and the
 * observing of the account view model's isLoggingOut flag.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import com.garvavia.activities.SplashScreenActivity;

import java.util.Optional;

public class BiometricLoginHost extends BaseActivity implements androidx.lifecycle.LifecycleEventObserver, SessionListener {
   public ConsentStore consentStore;
   public javax.inject.Provider<Optional<SessionGuard>> biometricState;
   public BiometricSupport biometricSupport;
   public static final int DEFAULT_MODE = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // isInstance checks the runtime class, so subclasses of SplashScreenActivity skip this too.
      if (!(SplashScreenActivity.class.isInstance(this))) {
         ViewModelStore store = this.getViewModelStore();
         androidx.lifecycle.ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
         CreationExtras extras = this.getDefaultViewModelCreationExtras();
         androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
         KClass<AccountViewModel> modelClass = JvmClassMappingKt.getKotlinClass(AccountViewModel.class);
         String name = modelClass.getQualifiedName();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
         }
         // Built with the default-key format, so this AccountViewModel is scoped to this
         // activity's ViewModelStore.
         AccountViewModel accountViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), AccountViewModel.class);
         accountViewModel.isLoggingOut.observe(this, new IndexedObserver(1, this));
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // addObserver brings a new observer up to the lifecycle's current state, so if the process
      // is already resumed this observer receives ON_RESUME right away.
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Removing the observer here means only a resumed activity reacts to process events.
      ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_RESUME) {
         if (SplashScreenActivity.class.isInstance(this)) {
            return;
         }

         boolean isBiometricHardwareAvailable = this.biometricSupport.checkAvailability() == CredentialStatus.AVAILABLE;
         // All four conditions must hold; the Optional is checked for presence before its guard is
         // read.
         if (this.biometricState.get().isPresent() && this.biometricState.get().get().isEnabled() && this.consentStore.getConsentState() == ConsentState.AGREED && isBiometricHardwareAvailable) {
            // The tag lookup prevents a second dialog. An existing fragment under the tag is
            // replaced only when isAdded() returns false.
            Fragment existing = this.getSupportFragmentManager().findFragmentByTag("com.garvavia.ui.biometricUI.BiometricLoginFragment");
            if (existing == null || !existing.isAdded()) {
               BiometricDialogFragment biometricFragment = new BiometricDialogFragment();
               biometricFragment.show(this.getSupportFragmentManager(), "com.garvavia.ui.biometricUI.BiometricLoginFragment");
            }
         }

         // Runs whenever a guard is present, whether or not a dialog was just shown.
         this.biometricState.get().ifPresent(new ResumeBiometricConsumer());
      }

   }

   @Override
   public final void onSessionChanged() {
      this.biometricState.get().ifPresent(new SessionBiometricConsumer());
   }
}
