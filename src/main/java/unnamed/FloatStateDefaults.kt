/*
 * Holds one shared SpecHolder<Float> built from the arguments 7 and null.
 */
package unnamed

object FloatStateDefaults {
    @JvmField
    val defaultFloatState: SpecHolder<Float> = SpecHolder(7, null)
}
