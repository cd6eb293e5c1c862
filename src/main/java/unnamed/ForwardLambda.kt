/*
 * A two-argument lambda that passes its first argument to Forwarder.handler and ignores the Unit.
 */
package unnamed

internal class ForwardLambda(
    arity: Int,
) : KotlinLambda(arity), (Any?, Unit) -> Unit {
    override fun invoke(p1: Any?, p2: Unit) {
        Forwarder.handler(p1)
    }
}
