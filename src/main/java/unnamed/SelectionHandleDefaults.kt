/*
 * Holds selection handle constants, where the touch diameter equals the drawn diameter of 25, and
 * the handle info storage key.
 */
package unnamed

object SelectionHandleDefaults {

    val HandleDiameter: Float = 25f
    val HandleTouchDiameter: Float = HandleDiameter

    /** Storage key for [SelectionHandleInfo]. */
    val SelectionHandleInfoKey: StorageKey<SelectionHandleInfo> = StorageKey<SelectionHandleInfo>("SelectionHandleInfo")
}
