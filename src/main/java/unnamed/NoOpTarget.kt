/*
 * A single shared TargetBase instance that declares no members of its own.
 */
package unnamed

object NoOpTarget : TargetBase()
