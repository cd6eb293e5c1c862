package unnamed

/**
 * Maps every index to an empty list; it holds no state, so one INSTANCE is shared.
 */
class UnitLambda : LambdaBase<List<Any?>>(1), (Int) -> List<Any?> {
    override fun invoke(index: Int): List<Any?> = emptyList()

    companion object {
        val INSTANCE = UnitLambda()
    }
}
