/*
 * Listener contract extending StateHolder2, with one callback that receives the CommandTarget for
 * each command.
 */
package unnamed

interface CommandListener : StateHolder2 {
    fun onCommand(holder: CommandTarget)
}
