package unnamed

/**
 * A property of the user's analytics profile, as the app reports it.
 */
sealed class PeopleEvent : LoggableEvent {
    data class BiometricState(val enabled: Boolean) : PeopleEvent()
    data class BiometricToggled(val enabled: Boolean) : PeopleEvent()
    data class FoodLogged(val count: Int) : PeopleEvent()
    data class Summary(val goals: String) : PeopleEvent()
}
