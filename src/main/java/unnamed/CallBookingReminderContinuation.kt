/*
 * Decides, once per calendar date, whether to return the initial call-booking bottom sheet state,
 * and returns null when there is nothing to show. The date from resolveDate is formatted as a full
 * date and placed in front of each preference postfix, so every date gets its own banner and
 * reminder flags in the user key-value storage. The first call for a date only records that the
 * banner was shown, both persistently and in the in-memory storage, and returns null.
 */
package unnamed

public suspend fun DateRepository.callBookingReminder(): InitialCallBookingBottomSheetState? {
    val date = this@callBookingReminder.resolveDate()
    var returnState: InitialCallBookingBottomSheetState? = null
    if (date != null) {
        val formattedDate =
                this@callBookingReminder.clock.formatDate(date, DateFormat2.FullDate)
        // Each storage read casts userDataStorage.storage to KeyValueStorage, so any other storage
        // type fails with ClassCastException.
        val initialCallBookingBannerShownKey =
                formattedDate +
                        PreferenceKey.INITIAL_CALL_BOOKING_BANNER_SHOWN_POSTFIX.key
        val initialCallBookingBannerShown =
                (this@callBookingReminder
                        .userDataStorage
                        .storage as KeyValueStorage)
                        .getBoolean(initialCallBookingBannerShownKey, false)
        if (!initialCallBookingBannerShown) {
            val initialCallBookingBannerShownKey =
                    formattedDate +
                            PreferenceKey.INITIAL_CALL_BOOKING_BANNER_SHOWN_POSTFIX.key
            (this@callBookingReminder
                    .userDataStorage
                    .storage as KeyValueStorage)
                    .putBoolean(initialCallBookingBannerShownKey, true)
            this@callBookingReminder.inMemoryDataStorage.markBannerShown()
            return null
        }

        val initialCallBookingReminderShownKey =
                formattedDate +
                        PreferenceKey.INITIAL_CALL_BOOKING_REMINDER_SHOWN_POSTFIX.key
        val initialCallBookingReminderShown =
                (this@callBookingReminder
                        .userDataStorage
                        .storage as KeyValueStorage)
                        .getBoolean(initialCallBookingReminderShownKey, false)
        // The in-memory banner flag holds the reminder back while that storage still records the
        // banner. For example, a second call on the same date with the same in-memory storage
        // returns null.
        if (!initialCallBookingReminderShown &&
                        !this@callBookingReminder.inMemoryDataStorage.isBannerShown()
        ) {
            val profile = this@callBookingReminder.profileRepository.getProfile()
            val appOnboardingDate = profile?.appOnboardingDate
            // Users with no onboarding date, or onboarded today, get no sheet; only a date
            // strictly before today qualifies.
            if (appOnboardingDate != null &&
                            appOnboardingDate.isBefore(this@callBookingReminder.clock.today())
            ) {
                // The sheet's illustration, title, body and action are the ones the home draws for
                // it (HomeBottomSheetContent): illustration_icbooking, book_appointment_reminder_sheet_*.
                returnState = InitialCallBookingBottomSheetState()
            } else {
                returnState = null
            }
        } else {
            returnState = null
        }

        return returnState
    }

    return null
}
