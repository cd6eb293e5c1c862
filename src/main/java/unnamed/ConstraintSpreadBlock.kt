/*
 * Passes four targets to eO0.b or VA2.a, each paired with a field of the argument, then stores a
 * Cc0 built from "spread" in the argument's h delegate.
 */
package unnamed

class ConstraintSpreadBlock(val constraintRefs: mT) : Function1<lT, Unit> {

    override fun invoke(runtimeDsl: lT) {
        // Only the top target comes from the constructor's refs; start, end and bottom come from
        // runtimeDsl.c.
        val topTarget = constraintRefs.e
        VA2.a(runtimeDsl.d, topTarget)
        val constraintRefs1 = runtimeDsl.c
        val startTarget = constraintRefs1.d
        eO0.b(runtimeDsl.e, startTarget)
        val endTarget = constraintRefs1.e
        VA2.a(runtimeDsl.f, endTarget)
        val bottomTarget = constraintRefs1.f
        eO0.b(runtimeDsl.g, bottomTarget)
        val baseMinMaxSpec = Cc0("spread")
        // Writes the first delegated property through its observable delegate and notifies it of the change
        val property = lT.j[0]
        val delegate = runtimeDsl.h
        val oldValue = delegate.b
        delegate.b = baseMinMaxSpec
        delegate.a(property, oldValue, baseMinMaxSpec)
    }
}
