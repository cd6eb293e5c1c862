package unnamed

/** The navigation actions of the screens: androidx.navigation's directions. */
typealias NavigationDirections = androidx.navigation.NavDirections
