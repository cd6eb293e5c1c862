/*
 * A zero-argument factory chosen by variant: 0 returns a fresh random UUID on each call, and any
 * other value returns a StateCollectors.createMutableState result seeded with an empty string.
 */
package unnamed

import java.util.UUID

class IdGenerator(val variant: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (variant) {
            0 -> return UUID.randomUUID()
            else -> return StateCollectors.createMutableState("", ChangedBits.structuralPolicy)
        }
    }

    companion object {
        @JvmField
        val RANDOM_UUID = IdGenerator(0)

        @JvmField
        val DEFAULT_ID = IdGenerator(1)
    }
}
