/*
 * Singleton function reference that calls iterator() on the Iterable it receives and returns the
 * result.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to Iterable::iterator
object IterableIteratorFunction : FunctionReferenceImpl(1, Iterable::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0), Function1<Iterable<*>, Iterator<*>> {
    override fun invoke(iterable: Iterable<*>): Iterator<*> = iterable.iterator()
}
