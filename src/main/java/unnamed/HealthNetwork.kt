/*
 * Health networks, each exposing its fixed key string through networkKey.
 */
package unnamed

enum class HealthNetwork(private val label: String) {
    HcsUk("HCS_UK");

    fun networkKey() = label
}
