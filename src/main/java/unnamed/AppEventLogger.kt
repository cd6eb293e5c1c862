/*
 * Records that the prompt behind a side effect has been handled. Doctor reports set a half-time or
 * end-of-programme preference flag to true. Every other side effect adds a key to the user's set
 * of dismissed banners. The companion's mapping turns each side effect into an event type, and
 * that type's name becomes the key.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class AppEventLogger(
    private val sessionStore: SessionStore,
    private val clock: DateTimeHelper,
    private val userDataStorage: UserDataStorage,
    private val eventRepository: EventRepository,
    private val analyticsSink: CoroutineDispatcher,
    private val dataFetcher: DataFetcher
) {
    companion object {
        /**
         * The when is used as a value with no else branch, so it must cover every SideEffect case.
         * A new case will not compile until it is mapped here.
         */
        fun toEventType(sideEffect: SideEffect): EventType =
            when (sideEffect) {
                is SideEffect.BookAppointment -> EventType.BOOK_APPOINTMENT
                is SideEffect.DoctorReport -> EventType.REVIEW_DOCTOR_REPORT
                is SideEffect.EndOfProgram -> EventType.GRASP_END_OF_PROGRAMME_IMPLICATIONS
                is SideEffect.Survey -> EventType.SURVEY
                is SideEffect.VideoCall -> EventType.VIDEO_CALL
                is SideEffect.ConnectHealthTracker -> EventType.CONNECT_HEALTH_TRACKER
                // This case is matched by equality, not by type, because RemindUserToSendMessage
                // is a single object.
                SideEffect.RemindUserToSendMessage -> EventType.SEND_MESSAGE
                is SideEffect.WhatsNewFeature -> EventType.WHATS_NEW_FEATURE
            }
    }

    fun logEvent(sideEffect: SideEffect) {
        if (sideEffect is SideEffect.DoctorReport) {
            // isHalfTime picks which one of the two programme-stage flags is set. Neither branch
            // adds a dismissed-banner key.
            if (sideEffect.isHalfTime) {
                (userDataStorage.preferences as KeyValueStorage)
                    .putBoolean(PreferenceKey.DIGA_HALF_OF_PROGRAMME_SHOWN.key, true)
            } else {
                (userDataStorage.preferences as KeyValueStorage)
                    .putBoolean(PreferenceKey.DIGA_END_OF_PROGRAMME_SHOWN.key, true)
            }
        } else if (sideEffect is SideEffect.EndOfProgram) {
            // The subscription end date is appended to the key, so a later end date gives a key
            // that has not been dismissed yet. With no cached configuration or no end date, the
            // suffix after the underscore is empty.
            val subscriptionEndDate = dataFetcher.getCachedConfiguration()?.subscriptionEndDate ?: ""
            userDataStorage.setDismissedBanners(
                LinkedHashSet(userDataStorage.getDismissedBanners() + (toEventType(sideEffect).name + "_${subscriptionEndDate}"))
            )
        } else {
            // Adding to a set drops duplicates, so repeating a side effect stores the same set
            // again. LinkedHashSet keeps the keys in insertion order.
            userDataStorage.setDismissedBanners(
                LinkedHashSet(userDataStorage.getDismissedBanners() + toEventType(sideEffect).name)
            )
        }
    }
}
