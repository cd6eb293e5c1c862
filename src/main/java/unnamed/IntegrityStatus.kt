/*
 * A closed set of four singleton integrity states, so `when` checks over them can be exhaustive.
 */
package unnamed

sealed interface IntegrityStatus {
    data object DeviceRooted : IntegrityStatus
    data object UpdateRequired : IntegrityStatus
    data object NotDefined : IntegrityStatus
    data object SafeToUse : IntegrityStatus
}
