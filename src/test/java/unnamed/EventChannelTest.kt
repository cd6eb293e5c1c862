/*
 * Checks the channels ChannelFactory creates for one-off screen events. Items sent before anyone
 * collects are buffered and delivered in send order, and each item is consumed by a single
 * collection. The two overflow policies differ once the buffer is full. Each test builds its own
 * channel and runs on the test thread through runBlocking.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventChannelTest {
    @Test
    fun eventsSentBeforeTheScreenCollectsAreDeliveredInOrder() = runBlocking {
        // A capacity of 3 lets both sends return without a collector.
        val events = ChannelFactory.createChannel<String>(3, BufferOverflow.SUSPEND)
        events.send("a")
        events.send("b")
        assertEquals(listOf("a", "b"), events.take(2).toList())
    }

    @Test
    fun anEventIsDeliveredOnlyOnce() = runBlocking {
        val events = ChannelFactory.createChannel<String>(3, BufferOverflow.SUSPEND)
        events.send("navigate back")
        assertEquals("navigate back", events.first())
        // A second collection would wait forever for a new event; the 200 ms timeout turns that
        // wait into null.
        assertNull(withTimeoutOrNull(200) { events.first() })
    }

    @Test
    fun aFullDropOldestChannelKeepsTheNewestEvent() = runBlocking {
        val events = ChannelFactory.createDropOldestChannel<Int>()
        // With drop-oldest overflow, every trySend succeeds however full the buffer is; the first
        // item received is 99, so the older items were the ones dropped.
        repeat(100) { assertTrue(events.trySend(it).isSuccess) }
        assertEquals(99, events.first())
    }

    @Test
    fun aFullSuspendingChannelRefusesTrySend() {
        val events = ChannelFactory.createChannel<Int>(1, BufferOverflow.SUSPEND)
        assertTrue(events.trySend(1).isSuccess)
        // With capacity 1 and suspending overflow, trySend cannot wait for room, so the second
        // call fails instead of suspending.
        assertTrue(events.trySend(2).isFailure)
    }
}
