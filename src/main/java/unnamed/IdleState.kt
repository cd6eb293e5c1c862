/*
 * A sync state class, so each instance is distinct, unlike the RunningState singleton.
 */
package unnamed

class IdleState : SyncState()
