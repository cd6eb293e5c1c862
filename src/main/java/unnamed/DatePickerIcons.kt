package unnamed

/** The icons used by the date picker. */
object DatePickerIcons {

    /**
     * Edit icon used for switching to the input mode.
     *
     * @see [PickerEditIcon]
     */
    @JvmField
    val editIcon: RestartableLambda =
        RestartableLambda(
            1244569435,
            false,
            PickerEditIcon.instance
        )

    /**
     * Calendar icon used for switching to the calendar mode.
     *
     * @see [PickerCalendarIcon]
     */
    @JvmField
    val calendarIcon: RestartableLambda =
        RestartableLambda(
            668820324,
            false,
            PickerCalendarIcon.instance
        )

    /**
     * Previous month icon used in the date picker for switching to the previous month.
     *
     * @see [PickerPreviousMonthIcon]
     */
    @JvmField
    val previousMonthIcon: RestartableLambda =
        RestartableLambda(
            1233169686,
            false,
            PickerPreviousMonthIcon.instance
        )

    /**
     * Next month icon used in the date picker for switching to the next month.
     *
     * @see [PickerNextMonthIcon]
     */
    @JvmField
    val nextMonthIcon: RestartableLambda =
        RestartableLambda(
            412350847,
            false,
            PickerNextMonthIcon.instance
        )
}
