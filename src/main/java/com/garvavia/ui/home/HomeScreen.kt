package com.garvavia.ui.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import unnamed.HiltIntroFragmentBase
import unnamed.PullRefreshContent
import unnamed.ToastPresenter
import unnamed.observe

/**
 * The home screen the fragment shows: the first commit's screen (PullRefreshContent, HomeScreenUi.kt)
 * on the fragment's view model.
 */
@Composable
fun NavigationContent(viewModel: HomeViewModel, fragment: HomeFragment) = PullRefreshContent(viewModel)

/** The home screen's actions of main_navigation. */
object HomeFragmentDirections {
    fun actionHomeToColdStart(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_coldStart)
}

/** A message of the home screen, shown as an information snackbar. */
fun ToastPresenter.show(context: Context, message: String) = showInfoMessage(message)

/** The fragment component's injection of the home screen (FragmentComponentImpl). */
interface HomeFragmentInjector {
    fun inject(homeFragment: HomeFragment)
}

/** HomeFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class HomeBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as HomeFragmentInjector).inject(this as HomeFragment)
        }
    }
}

/** Reports a failure the screen goes on from, with what was being done. */
internal fun String.logError(error: Throwable, errorReporter: unnamed.ErrorReporter) = errorReporter.report(Error(this, error))

/** The published state's screen data, under the view model's name for it. */
internal val unnamed.StateValue<HomeViewState>.value: HomeViewState
    get() = data

internal fun unnamed.StateValue<HomeViewState>.copy(value: HomeViewState) = copy(data = value)

internal fun HomeViewModel.state() = state

/** The connection the screen shows itself online or offline by. */
internal val HomeViewModel.connectivityMonitor: unnamed.ConnectionManager
    get() = connectionManager

internal fun unnamed.ConnectionManager.connectivityFlow() = observe()
