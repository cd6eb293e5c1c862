/*
 * Lists three cache-handling modes; the enum adds no behaviour beyond its constants.
 */
package unnamed;

public enum CacheMode {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
