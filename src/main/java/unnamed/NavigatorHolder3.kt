/*
 * Holds a MeasurementFormatter and exposes it as the navigator property.
 */
package unnamed

class NavigatorHolder3(val navigator: MeasurementFormatter)
