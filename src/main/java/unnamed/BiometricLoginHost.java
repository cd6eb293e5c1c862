package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.garvavia.activities.SplashScreenActivity;

import java.util.Optional;

/**
 * An activity base that shows the biometric login dialog on resume and forwards session changes to
 * the stored biometric preference.
 */
public class BiometricLoginHost extends Activity2 implements androidx.lifecycle.l, SessionListener {
   public ValueStore consentStore;
   public Supplier2<Optional<BiometricPreference>> biometricState;
   public BiometricSupport biometricSupport;
   public static final int DEFAULT_MODE = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The splash screen is skipped here and in the ON_RESUME handling below.
      if (!(this instanceof SplashScreenActivity)) {
         ModelStore store = this.getModelStore();
         androidx.lifecycle.ViewModelProvider.Factory factory = this.getDefaultModelFactory();
         ModelCreationExtras extras = this.getDefaultModelExtras();
         ModelProviderImpl provider = new ModelProviderImpl(store, factory, extras);
         ClassRef modelClass = ClassReferences.of(AccountViewModel.class);
         String name = modelClass.qualifiedName();
         if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
         }
         AccountViewModel accountViewModel = (AccountViewModel) provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
         accountViewModel.isLoggingOut.e(this, new IndexedObserver(1, this));
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      androidx.lifecycle.p.u.s.a(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      androidx.lifecycle.p.u.s.c(this);
   }

   @Override
   public final void g(LifecycleSource source, Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_RESUME) {
         if (this instanceof SplashScreenActivity) {
            return;
         }

         boolean isBiometricHardwareAvailable = this.biometricSupport.checkAvailability() == CredentialStatus.AVAILABLE;
         // The dialog is shown only when a preference exists and is enabled, consent is AGREED,
         // and biometric hardware reports AVAILABLE.
         if (this.biometricState.get().isPresent() && this.biometricState.get().get().isEnabled() && this.consentStore.getConsentState() == ConsentState.AGREED && isBiometricHardwareAvailable) {
            // The tag lookup prevents a second dialog. An existing fragment under the tag is
            // replaced only when D() returns false.
            Fragment existing = this.fragmentManager().F("com.garvavia.ui.biometricUI.BiometricLoginFragment");
            if (existing == null || !existing.D()) {
               BiometricDialogFragment biometricFragment = new BiometricDialogFragment();
               biometricFragment.m0(this.fragmentManager(), "com.garvavia.ui.biometricUI.BiometricLoginFragment");
            }
         }

         // Runs whenever a preference is present, whether or not the dialog was shown.
         this.biometricState.get().ifPresent(new ResumeBiometricConsumer());
      }

   }

   @Override
   public final void onSessionChanged() {
      this.biometricState.get().ifPresent(new SessionBiometricConsumer());
   }
}
