/*
 * Holds a DeviceIdentityProvider, exposed as the read-only deviceDataStorage property.
 */
package unnamed

class DeviceDataHolder(val deviceDataStorage: DeviceIdentityProvider)
