package unnamed

// Names AppStateDeterminer is written with.

/** Whether the device is rooted: the splash screen's root check. */
typealias AppStateProbe = RootChecker

/** The app's version against the backend's minimum (the forced update's checker). */
typealias AppUpdateChecker = AppVersionChecker
