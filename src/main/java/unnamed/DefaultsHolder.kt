/*
 * A singleton that exposes ConfigValue.DEFAULT as defaultValue.
 */
package unnamed

internal object DefaultsHolder {
    val defaultValue: ConfigValue = ConfigValue.DEFAULT

    init {
        val baseValue = SharedConstants.baseValue
    }
}
