package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.goals.edit.ui.EditGoalFragment;

public abstract class InjectableFragment2 extends Fragment implements Supplier3 {
   public volatile ComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean hiltReady;
   public boolean injected = false;
   public HiltContextWrapper.Wrapper contextWrapper;

   public InjectableFragment2() {
   }

   public InjectableFragment2(int layoutId) {
      super(layoutId);
   }

   @Override
   public final void onAttach(Activity activity) {
      this.T = true;
      HiltContextWrapper.Wrapper wrapper = this.contextWrapper;
      // Reattaching to a different activity fails, so this fragment cannot be retained across
      // activities.
      SafeParcelWriter.checkState(wrapper == null || ComponentManager.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // The injected flag makes injection run once even if both onAttach overloads are called. The
      // cast requires this to be an EditGoalFragment.
      if (!this.injected) {
         this.injected = true;
         ((EditGoalInjector)this.generatedComponent()).injectEditGoalFragment((EditGoalFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((EditGoalInjector)this.generatedComponent()).injectEditGoalFragment((EditGoalFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get the wrapped context.
      return inflater.cloneInContext(new HiltContextWrapper.Wrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked lazy creation of the component manager.
      if (this.componentManager == null) {
         // componentManager is volatile, so a thread that skips the lock still sees a fully built
         // manager.
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }
      return this.componentManager.getComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories2.create(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Only the first call builds the wrapper; later calls keep it and its readiness flag.
    */
   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = new HiltContextWrapper.Wrapper(context, this);
         this.hiltReady = ComponentHelper.isReady(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Returns null before attach unless the helper reported readiness, rather than wrapping a
      // null context.
      if (super.getContext() == null && !this.hiltReady) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }
}
