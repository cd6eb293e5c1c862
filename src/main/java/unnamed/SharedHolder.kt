/*
 * One SharedStore per process; @JvmField exposes it to Java as a static field.
 */
package unnamed

object SharedHolder {
    @JvmField
    val shared = SharedStore()
}
