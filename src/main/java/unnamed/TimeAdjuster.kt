/*
 * Returns an adjusted timestamp; implementers decide how useEmulatedDevice affects it.
 */
package unnamed

interface TimeAdjuster {

    fun adjustTime(useEmulatedDevice: Boolean, timestamp: Long): Long
}
