/*
 * Modifier node that passes each event scope to drawLambda. The lambda must be assigned before
 * onEvent runs, and the node must be created with the Int constructor.
 */
package unnamed

import androidx.compose.ui.Modifier

class LambdaModifierNode2 : Modifier.Node, ViewEventHandler {
    lateinit var drawLambda: (Dismissible) -> Unit

    // This constructor always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(i: Int) : super()

    override fun onEvent(scope: DrawScopeWrapper) {
        this.drawLambda(scope)
    }
}
