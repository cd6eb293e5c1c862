package unnamed

/**
 * Navigation targets: delete account, an email to a recipient, or a URL opened in an in-app
 * browser tab.
 */
sealed interface NavigationEvent10 {
    data object NavigateToDeleteAccount : NavigationEvent10 {
        override fun toString(): String = "NavigateToDeleteAccount"
    }

    data class NavigateToEmail(val recipient: String) : NavigationEvent10

    data class NavigateToInAppBrowserTab(val url: String) : NavigationEvent10
}
