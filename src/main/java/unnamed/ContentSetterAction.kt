package unnamed

import kotlin.Function1

/**
 * Puts a labeled action built from the bridge and scope under contentAction.
 */
class ContentSetterAction(
    val tag: String,
    val bridge: ContextScope,
    val scope: LoadingController
) : LambdaBase<Unit>(1), Function1<LogScope, Unit> {
    override fun invoke(f: LogScope) {
        val action = ScopedAction(bridge, 0, scope)
        val properties = Logger3.delegatedProperties
        f.set(ActionKeys.contentAction, LabeledAction(tag, action))
    }
}
