/*
 * Navigation events carrying a DiGA toward access key input, one also skipping the current screen.
 */
package unnamed

import com.garvavia.digaReprescription.model.DiGAUi

sealed interface DiGANavigationEvent {
    data class NavigateToAccessKeyInputScreen(val diga: DiGAUi) : DiGANavigationEvent
    data class NavigateToAccessKeyAndSkipCurrentScreen(val diga: DiGAUi) : DiGANavigationEvent
}
