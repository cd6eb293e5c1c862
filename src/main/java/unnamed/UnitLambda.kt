package unnamed

/**
 * A singleton function that accepts its argument and does nothing.
 */
object UnitLambda : (NJ1.a) -> Unit {
    override fun invoke(scope: NJ1.a) {
    }
}
