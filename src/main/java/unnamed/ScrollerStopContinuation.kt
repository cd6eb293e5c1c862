/*
 * Suspending wrapper that makes a single call on the given scroller.
 */
package unnamed

suspend fun tryStop(scroller: Scroller) {
    scroller.d()
}
