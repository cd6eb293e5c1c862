/*
 * Builds one delegate lazily from a class name, a base class, an array of three subclasses and an
 * array of three further values, then forwards a() to it.
 */
package unnamed

object DateTimeUnitSerializer : b0<V40>() {
    /**
     * In PUBLICATION mode, concurrent first uses may build the delegate more than once, but only
     * one result is kept.
     */
    private val impl by lazy(LazyThreadSafetyMode.PUBLICATION) {
        y42(
            "kotlinx.datetime.DateTimeUnit",
            V40::class,
            arrayOf(V40.c::class, V40.d::class, V40.e::class),
            arrayOf(e50, Lq1, Gs2),
        )
    }

    override fun a(): X62 = impl.a()
}
