/*
 * Lists the navigation outcomes: five singleton flows, plus an error carrying an Int message.
 */
package unnamed

sealed interface NavigationEvent19 {
    data object ShowOnboardingFlow : NavigationEvent19 {
        /**
         * Each override returns the object's own name, which matches the default text of a data
         * object.
         */
        override fun toString() = "ShowOnboardingFlow"
    }
    data object ShowLoginFlow : NavigationEvent19 {
        override fun toString() = "ShowLoginFlow"
    }
    data object ShowSignupFlow : NavigationEvent19 {
        override fun toString() = "ShowSignupFlow"
    }
    data object ShowVerifyAccessKeyFlow : NavigationEvent19 {
        override fun toString() = "ShowVerifyAccessKeyFlow"
    }
    data object ShowMainFlow : NavigationEvent19 {
        override fun toString(): String {
            return "ShowMainFlow"
        }
    }
    data class ShowError(val message: Int) : NavigationEvent19
}
