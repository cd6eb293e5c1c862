package unnamed

class AnimatedOffsetReader(val value: Float, val range: FloatBounds) : LambdaBase<Any?>(1), Mapper<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        val scope = receiver as LogScope
        val bounds = range
        // The value is clamped into the range before it is recorded, so 1.5 in 0..1 records 1.0.
        val info = ProgressRangeInfo((RangeUtils.clampToRange(value, bounds) as Number).toFloat(), bounds)
        val key = SemanticKeys.progressRange
        scope.set(key, info)
        return Unit
    }
}
