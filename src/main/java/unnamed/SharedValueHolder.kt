/*
 * Keeps one mutable pQ0 as a static field, null until it is assigned.
 */
package unnamed

class SharedValueHolder {

    companion object
    {
        @JvmField
        var cachedValue: pQ0? = null
    }
}
