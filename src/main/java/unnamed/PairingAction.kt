/*
 * Stores an owner, device and callback, and when invoked passes the latter two to owner.o1.
 */
package unnamed

class PairingAction(
    val owner: Ev1,
    val device: DrawCommands,
    val callback: yG0
) : Function0<Unit> {
    override fun invoke() {
        val companionState = Ev1.U
        val commands: DrawCommands? = device
        val layer: yG0? = callback
        owner.o1(commands, layer)
    }
}
