/*
 * StateHolder2 extension that receives DrawScopeWrapper events, with onReset doing nothing unless
 * overridden.
 */
package unnamed

interface ViewEventHandler : StateHolder2 {

    fun onReset() {
    }

    fun onEvent(event: DrawScopeWrapper)
}
