/*
 * Declares a single callback that receives events of type Defaults.
 */
package unnamed

interface ChatEventHandler {
    fun onEvent(event: Defaults)
}
