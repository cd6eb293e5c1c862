/*
 * Pairs a label with an action callback that returns a Boolean result.
 */
package unnamed

data class CustomAccessibilityAction(val label: String, val action: () -> Boolean)
