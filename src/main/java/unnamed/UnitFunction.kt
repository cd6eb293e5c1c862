package unnamed

/**
 * Ignores its argument and always returns UnitValue.INSTANCE, so one shared instance serves every
 * caller.
 */
class UnitFunction(arity: Int) : LambdaBase<UnitValue>(arity),
    Func1<IntWrapper, UnitValue> {

    override fun invoke(value: IntWrapper): UnitValue = UnitValue.INSTANCE

    companion object {
        @JvmField
        val INSTANCE = UnitFunction(1)
    }
}
