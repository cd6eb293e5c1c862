/*
 * Wraps a single DateTimeHelper value without adding any behaviour.
 */
package unnamed

class ResultHolder(val value: DateTimeHelper)
