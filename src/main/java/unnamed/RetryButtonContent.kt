/*
 * Content lambda that shows RetryButtons with the captured listener and fixed other arguments.
 * When bits 0–1 of the flags equal 2 and v() is true, it calls A() instead.
 */
package unnamed

class RetryButtonContent(
    val listener: Function0<Unit>
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = p2 as Number
        val flag = flags.toInt()
        if (((flag and 3) != 2) || !composer.v()) {
            RetryButtons.show(
                null,
                false,
                0,
                0L,
                listener,
                composer,
                0,
                15
            )
        } else {
            composer.A()
        }
        return Unit
    }
}
