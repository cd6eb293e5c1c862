package unnamed

class NodeUpdateLambda(val node: NJ1) : (NJ1.a) -> Unit {

    override fun invoke(scope: NJ1.a) {
        // The two zero arguments are fixed, so every call passes node with 0, 0.
        NJ1.a.f(scope, node, 0, 0)
    }
}
