/*
 * Holds start and end bounds; the flags argument is not stored.
 */
package unnamed

class LongRange(flags: Int, val start: Long, val end: Long)
