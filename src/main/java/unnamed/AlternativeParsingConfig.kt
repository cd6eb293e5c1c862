/*
 * A shared function object that, given a value-callbacks builder, registers optional section "Z"
 * named by EmptyTextSemanticsLambda.NAME.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class AlternativeParsingConfig(arity: Int) : Lambda<Unit>(arity), Function1<ScreenCallbacks.ValueCallbacks, Unit> {
    override fun invoke(builder: ScreenCallbacks.ValueCallbacks) {
        builder.optionalSection("Z", EmptyTextSemanticsLambda.NAME)
    }

    companion object {
        @JvmField
        val instance = AlternativeParsingConfig(1)
    }
}
