/*
 * Two reasons a Bluetooth request can be refused, each with a readable message.
 */
package unnamed

enum class BluetoothRejectReason(val reason: String) {
    PermissionRevoked("User has rejected granting bluetooth permission"),
    BluetoothUnsupported("User's device does not have bluetooth feature")
}
