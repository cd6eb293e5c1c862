package unnamed

/**
 * Each object's toString returns its bare name. ShowError is the only event that carries data, an
 * Int message.
 */
sealed interface NavigationEvent {
    data object ShowOnboardingFlow : NavigationEvent {
        override fun toString() = "ShowOnboardingFlow"
    }
    data object ShowLoginFlow : NavigationEvent {
        override fun toString() = "ShowLoginFlow"
    }
    data object ShowSignupFlow : NavigationEvent {
        override fun toString() = "ShowSignupFlow"
    }
    data object ShowVerifyAccessKeyFlow : NavigationEvent {
        override fun toString() = "ShowVerifyAccessKeyFlow"
    }
    data object ShowMainFlow : NavigationEvent {
        override fun toString(): String {
            return "ShowMainFlow"
        }
    }
    data class ShowError(val message: Int) : NavigationEvent
}
