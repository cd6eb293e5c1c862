package unnamed

/**
 * Wraps one MeasurementFormatter, which is exposed as navigator.
 */
internal class NavigatorHolder3(val navigator: MeasurementFormatter)
