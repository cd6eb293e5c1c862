package unnamed

/**
 * Ignores its argument and always returns Unit, so one shared instance serves every
 * caller.
 */
class UnitFunction(arity: Int) : LambdaBase<Unit>(arity),
    Func1<IntWrapper, Unit> {

    override fun invoke(value: IntWrapper): Unit = Unit

    companion object {
        @JvmField
        val INSTANCE = UnitFunction(1)
    }
}
