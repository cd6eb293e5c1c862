// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: only the
// member the app calls, written from its callers.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The view model of type [VM] scoped to the navigation graph [navGraphId], which must be on the
 * back stack: every fragment of that graph gets the same instance until the graph is popped. It is
 * made by Hilt's view model factory of the activity over the back-stack entry's own factory, with the
 * entry's creation extras.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry = lazy { NavHostFragment.findNavController(this).getBackStackEntry(navGraphId) }
    return ViewModelLazy(
        VM::class,
        { backStackEntry.value.viewModelStore },
        { HiltViewModelFactory.createInternal(requireActivity(), backStackEntry.value.defaultViewModelProviderFactory) },
        { backStackEntry.value.defaultViewModelCreationExtras },
    )
}
