/*
 * A sealed root with no members; its subclasses must share its package and module.
 */
package unnamed

sealed class SealedBase
