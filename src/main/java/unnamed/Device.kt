package unnamed

/**
 * Device object for holding the device details.
 *
 * @property name Device name.
 * @property type Device type.
 * @property macAddress Device unique id.
 */
data class Device(
    val name: String,
    val type: DeviceType,
    val macAddress: String,
) {
    /**
     * Copies the device with the new type of the device.
     */
    fun copyWithType(type: DeviceType): Device =
        Device(
            name = this.name,
            type = type,
            macAddress = this.macAddress,
        )
}
