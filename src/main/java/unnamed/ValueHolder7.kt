/*
 * Wraps a single DateTimeHelper in a public final field.
 */
package unnamed

class ValueHolder7(@JvmField val value: DateTimeHelper)
