/*
 * Holds a single process-wide disk cache, which is null until assigned.
 */
package unnamed

object SharedHolder3 {
    var cache: HashedDiskCache? = null
}
