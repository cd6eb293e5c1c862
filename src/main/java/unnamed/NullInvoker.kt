package unnamed

object NullInvoker : LambdaBase<Any?>(0), NoArgFunction<Any?> {
    /**
     * The single shared instance ignores state, and every call returns null.
     */
    override fun invoke(): Any? {
        return null
    }
}
