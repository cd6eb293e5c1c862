/*
 * Each mode pairs a read and a write switch, and the four modes cover every combination of the
 * two.
 */
package unnamed

enum class AccessMode(
    val readEnabled: Boolean,
    val writeEnabled: Boolean,
) {
    ENABLED(readEnabled = true, writeEnabled = true),
    READ_ONLY(readEnabled = true, writeEnabled = false),
    WRITE_ONLY(readEnabled = false, writeEnabled = true),
    DISABLED(readEnabled = false, writeEnabled = false),
}
