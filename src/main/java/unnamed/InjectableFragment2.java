/*
 * Hilt base fragment that injects EditGoalFragment on first attach and supplies a component-aware
 * context and layout inflater. Both onAttach overloads create the context wrapper first and then
 * inject once, guarded by injected. generatedComponent lazily creates the FragmentComponentManager
 * that the injection uses. getContext hands out the wrapper instead of the raw host context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvavia.goals.edit.ui.EditGoalFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment2 extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * volatile so the unsynchronized first check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean hiltReady;
   /**
    * Set before inject runs, so attaching again never injects a second time.
    */
   public boolean injected = false;
   /**
    * Created once by initContextWrapper and then kept for the fragment's lifetime.
    */
   public android.content.ContextWrapper contextWrapper;

   public InjectableFragment2() {
   }

   public InjectableFragment2(int layoutId) {
      super(layoutId);
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      android.content.ContextWrapper wrapper = this.contextWrapper;
      // Reattaching to a different activity fails this check and stops the attach.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // The cast requires the concrete fragment to be an EditGoalFragment; any other subclass
      // throws ClassCastException on attach.
      if (!this.injected) {
         this.injected = true;
         ((EditGoalFragmentInjector)this.generatedComponent()).inject((EditGoalFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((EditGoalFragmentInjector)this.generatedComponent()).inject((EditGoalFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned around a component context wrapper, so views inflated through it
      // see the Hilt context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked lazy creation of the component manager.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory is built around Fragment's own default factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initContextWrapper() {
      // Runs only once. hiltReady stores whether the getContext fix is disabled, and that decides
      // getContext's behaviour after detach.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.hiltReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Once detached, super.getContext() is null and null is returned. The exception is when the
      // fix is disabled: then the existing wrapper is still returned.
      if (super.getContext() == null && !this.hiltReady) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }
}
