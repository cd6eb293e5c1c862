/*
 * Adds two consecutive indices, starting at startIndex, to an IndexList after a snapshot step on
 * the current thread.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RepeatAdder(val owner: PrefetchOwner, val startIndex: Int) : Lambda<Unit>(1), Function1<IndexList, Unit> {
    override fun invoke(list: IndexList) {
        // Enter and immediately leave a non-observable snapshot before adding the indices
        val snapshot = Snapshot.Companion.currentThreadSnapshot()
        // readObserver stays null when the thread has no current snapshot.
        val readObserver = if (snapshot != null) snapshot.readObserver() else null
        Snapshot.Companion.restoreNonObservable(snapshot, Snapshot.Companion.makeCurrentNonObservable(snapshot), readObserver)
        var i = 0
        // The loop runs exactly twice: a startIndex of 5 adds 5 and then 6.
        while (i < 2) {
            list.add(startIndex + i)
            i++
        }
    }
}
