/*
 * Wraps an Int as a TextValue, and equality compares only that value.
 */
package unnamed

data class StringInteger(val value: Int) : TextValue
