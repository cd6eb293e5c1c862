/*
 * Wraps a scanned device as a scan event whose equality, hash and string form all derive from that
 * device alone.
 */
package unnamed

class DeviceScannedEvent(val device: Device) : ScanEvent {
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is DeviceScannedEvent) {
            return false
        }
        val that = o
        return if (device != that.device) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Matches equals, so equal events share a hash.
        return device.hashCode()
    }

    override fun toString(): String {
        return "DeviceScanned(device=$device)"
    }
}
