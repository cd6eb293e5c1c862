package unnamed

/** The hour in a time object in the range (0-23). */
val hourField = NumberFieldSpec(
    kP1(TimeFieldValues::hour),
    23,
    null
)

/** The minute in a time object in the range (0-59). */
val minuteField = NumberFieldSpec(
    kP1(TimeFieldValues::minute),
    59,
    null
)

/** The second in a time object in the range (0-59). */
val secondField = NumberFieldSpec(
    kP1(TimeFieldValues::second),
    59,
    null
)

/** The fraction of a second in a time object. */
val fractionField = ValueFieldSpec(
    kP1(TimeFieldValues::fractionOfSecond),
    zeroPad = DecimalFraction(0, 9)
)
