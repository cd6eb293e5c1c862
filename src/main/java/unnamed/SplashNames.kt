package unnamed

import com.garvavia.activities.RootActivity

// Names the splash screens (RootRedirectFragment, ObservingFragment) are written with.

typealias FeaturesConfigurationRepository = FeaturesConfigRepository

/** The signed-in session, as the splash screens ask whether the user is logged in. */
typealias AuthenticationHelper = SessionPreferences

/** RootActivity's injection (the activity component). */
interface RootActivityComponent {
    fun inject(rootActivity: RootActivity)
}
