/*
 * Immutable view state with a single flag, false by default, for showing the force-update screen.
 */
package unnamed

data class DtxSplashViewState(
    val showForceUpdateScreen: Boolean = false,
)
