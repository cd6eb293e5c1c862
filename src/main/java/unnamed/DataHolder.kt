/*
 * Immutable wrapper that exposes one DateTimeHelper value as data.
 */
package unnamed

class DataHolder(val data: DateTimeHelper)
