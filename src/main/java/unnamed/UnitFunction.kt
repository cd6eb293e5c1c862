package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Ignores its argument and always returns Unit, so one shared instance serves every
 * caller.
 */
class UnitFunction(arity: Int) : Lambda<Unit>(arity),
    Function1<IntWrapper, Unit> {

    override fun invoke(value: IntWrapper): Unit = Unit

    companion object {
        @JvmField
        val INSTANCE = UnitFunction(1)
    }
}
