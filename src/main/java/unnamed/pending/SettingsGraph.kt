package unnamed.pending

import unnamed.FeatureToggleSync
import unnamed.FitbitUserSource

// The holder of the Fitbit API that the settings' view model takes (README "Settings"): the kept-out
// FitbitRepository.kt merges it with three other classes, and no Retrofit interface in the tree has its
// calls (fetchFitbitInfo, fetchUser). ViewModelComponentImpl imports this package on demand, so a class
// FitbitRepository of package unnamed takes the name over once it comes into the build; this holder is
// then dropped. Asked for the Fitbit link, it fails with that message.

class FitbitRepository(val remoteFeatureTogglesProvider: FeatureToggleSync) : FitbitUserSource {
    override suspend fun fetchFitbitUserId(): String = error("FitbitRepository is not in the build yet")
}
