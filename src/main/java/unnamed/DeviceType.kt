package unnamed

/**
 * The kind of a linked Bluetooth device; Unknown when its icon or service names none of the others.
 */
enum class DeviceType {
    WeightScale,
    ActivityMonitor,
    BloodGlucoseMonitor,
    BloodPressureMonitor,
    Unknown
}
