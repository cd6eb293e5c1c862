/*
 * A private suspending extension on ib2 that only calls d().
 */
package unnamed

private suspend fun ib2.dismissSheet() {
    d()
}
