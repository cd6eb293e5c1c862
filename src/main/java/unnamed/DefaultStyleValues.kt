/*
 * Holds shared style defaults and a consumer that ignores every value it receives.
 */
package unnamed

class DefaultStyleValues {
    object NoOpConsumer : (DG0) -> Unit {
        override fun invoke(value: DG0) { }
    }

    companion object {
        @JvmField
        val DefaultTextDirection = 0
        @JvmField
        val DefaultLineHeight = Size3.c(0, 0, 15)
    }
}
