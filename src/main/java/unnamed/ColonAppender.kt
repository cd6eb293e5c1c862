/*
 * Formatting step for a ScreenCallbacks.ValueCallbacks builder: it appends ':' and then runs
 * ApplyVector.transform on the same builder, in that order.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ColonAppender : Lambda<Unit>(1), Function1<ScreenCallbacks.ValueCallbacks, Unit> {
    override fun invoke(builder: ScreenCallbacks.ValueCallbacks) {
        FormatBuilderHelpers.appendChar(builder, ':')
        ScreenCallbacks.ValueCallbacks.ApplyVector.transform(builder)
    }
}
