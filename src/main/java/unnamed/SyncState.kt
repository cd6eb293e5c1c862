/*
 * A sealed base for sync states, so a when over it can be exhaustive.
 */
package unnamed

sealed class SyncState
