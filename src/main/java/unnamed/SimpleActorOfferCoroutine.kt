/*
 * Drains the actor's channel, handing each item to its consumer until the count drops to zero. It
 * checks for cancellation before each receive, and check throws if the count is not positive at
 * the start.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class SimpleActorOfferCoroutine(private val actor: SimpleActor<Any?>) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        check(actor.count.get() > 0)
        while (true) {
            actor.scope.coroutineContext.ensureActive()
            actor.consumer(actor.channel.receive())
            if (actor.count.decrementAndGet() == 0) break
        }
    }
}
