/*
 * Hilt base for the course overview fragment. It wraps the fragment's context in a component
 * context wrapper and creates its FragmentComponentManager lazily under a lock. On attach it
 * injects the fragment once through CourseOverviewComponent. The layout inflater, getContext and
 * the default ViewModel factory all go through the Hilt wrapper and factories, so views and view
 * models can reach the fragment's component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import com.garvavia.discover.courseOverview.CourseOverviewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CourseOverviewHiltBase extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   public boolean hasActivityContext;
   /**
    * volatile so that the double-checked creation in generatedComponent hands a fully built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Makes injection run once per instance, even though both onAttach overloads call the same
    * injection code.
    */
   public boolean injected = false;

   public CourseOverviewHiltBase() {
   }

   public CourseOverviewHiltBase(int layoutId) {
      super(layoutId);
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      // A retained fragment that is re-attached to a different activity is rejected, because the
      // wrapper built on first attach still points at the old activity.
      if (!(context == null || FragmentComponentManager.findActivity(context) == activity)) throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.inject();
      if (!this.injected) {
         this.injected = true;
         ((CourseOverviewComponent) this.generatedComponent()).injectFragment((CourseOverviewFragment) this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.inject();
      if (!this.injected) {
         this.injected = true;
         ((CourseOverviewComponent) this.generatedComponent()).injectFragment((CourseOverviewFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get the Hilt wrapper as their Context, so view-level injection can find
      // this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the lock is taken only while the manager is still null, and the
      // second check stops two threads from creating two managers.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // With no base context and no recorded flag, for example before attach, null is returned
      // instead of building a wrapper around null.
      if (super.getContext() == null && !this.hasActivityContext) {
         return null;
      }
      this.inject();
      return this.componentContext;
   }

   public final void inject() {
      // The wrapper is built only on the first call; later calls, including those after a
      // re-attach, reuse it.
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         // When the get-context fix is disabled this flag is true, so getContext keeps returning
         // the wrapper even after super.getContext() becomes null.
         this.hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
