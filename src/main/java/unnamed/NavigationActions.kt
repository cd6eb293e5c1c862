/*
 * Implements QV1 so that b and d each pass navigator and a fresh a21 to zW.b, while e does
 * nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NavigationActions(val navigator: CoroutineScope) : QV1 {
    override fun b() {
        val cancellationException = a21()
        zW.b(navigator, cancellationException)
    }

    override fun d() {
        val cancellationException = a21()
        zW.b(navigator, cancellationException)
    }

    override fun e() {
    }
}
