/*
 * Builds a table of three transitions between States.check and States.target, keyed by packed
 * state ids, once on first access.
 */
package unnamed

object TransitionTables {

    @JvmField
    val transitionTable: es1<Transition>

    init {
        val check: State = States.check
        val target: State = States.target
        // Keys pack two 6-bit state ids
        val key1 = (check.id shl 6) or check.id
        val value1: SelfTransition = SelfTransition(check, check, 1)
        val key2 = (target.id shl 6) or check.id
        val value2: Transition = Transition(check, target, 0)
        val key3 = (check.id shl 6) or target.id
        val value3: Transition = Transition(target, check, 0)
        val table = es1<Transition>()
        table.i(key1, value1)
        table.i(key2, value2)
        table.i(key3, value3)
        transitionTable = table
    }
}
