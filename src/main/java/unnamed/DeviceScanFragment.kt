/*
 * Hosts a Compose screen inside a fragment and turns the screen's navigation events into browser
 * launches. onCreateView builds a ComposeView that renders EntryPoint with this fragment.
 * collectDeviceFlow feeds each event from a view model's eventBuffer to a NavigationEventCollector
 * for as long as the calling coroutine keeps collecting.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.flow.FlowCollector

class DeviceScanFragment : BaseFragment() {
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing when the view lifecycle is destroyed stops the composition from outliving
            // the view, for example while the fragment sits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                EntryPoint(fragment = this@DeviceScanFragment)
            }
        }
    }

    /** The page's events: the access-code request link opens the (German) DiGA sign-up web page in the browser. */
    class NavigationEventCollector(private val fragment: DeviceScanFragment) : FlowCollector<EventSealed> {
        override suspend fun emit(value: EventSealed) {
            when (value) {
                EventSealed.NavigateToAccessCodeRequestLink -> fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(LocaleResolver.SignUpCountry.GERMANY.signUpPageUrl)),
                )
            }
        }
    }

    companion object {
        /**
         * Suspends for the whole collection, so the caller's coroutine scope decides when events
         * stop being handled.
         */
        suspend fun collectDeviceFlow(
            listener: DeviceScanFragment,
            fragmentManager: StateHolderViewModel,
        ) =
            fragmentManager.eventBuffer.collect(
                NavigationEventCollector(listener),
            )
    }
}
