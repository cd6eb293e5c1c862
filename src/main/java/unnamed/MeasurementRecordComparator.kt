package unnamed

/** The activity timeline's order: newest first, by each measurement's reference date. */
class MeasurementRecordComparator : Comparator<RawMeasurement> {
    override fun compare(first: RawMeasurement, second: RawMeasurement): Int =
        CalendarUtils.toReferenceDate(second.referenceDate).compareTo(CalendarUtils.toReferenceDate(first.referenceDate))
}
