/*
 * A single shared SyncState instance, so it can be compared by identity.
 */
package unnamed

object RunningState : SyncState()
