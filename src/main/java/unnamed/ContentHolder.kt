/*
 * Plain mutable record whose Java-visible fields start as null, and the timestamp as 0.
 */
package unnamed

class ContentHolder {
    @JvmField
    var config: fY0? = null
    @JvmField
    var owner: Density? = null
    @JvmField
    var listener: ThemeDefaults.Listener? = null
    @JvmField
    var target: TextStyle3? = null
    @JvmField
    var payload: Any? = null
    @JvmField
    var timestamp: Long = 0L
}
