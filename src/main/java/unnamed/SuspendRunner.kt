/*
 * Contract for running a suspending block against a RunScope and returning its result.
 */
package unnamed

interface SuspendRunner {
    suspend fun runWith(scope: RunScope, block: Function2<Any?, Any?, Any?>): Any?
}
