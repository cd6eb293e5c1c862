/*
 * Declares a singleton with no members, so its single instance carries no state.
 */
package unnamed

object SharedInstance2
