/*
 * Takes three targets from the argument's c object and hands each, paired with one of its fields,
 * to eO0.b or VA2.a.
 */
package unnamed

object ConstraintLinksBlock : Function1<lT, Unit> {

    override fun invoke(runtimeDsl: lT) {
        val constraintRefs = runtimeDsl.c
        val startTarget = constraintRefs.d
        eO0.b(runtimeDsl.e, startTarget)
        val topTarget = constraintRefs.c
        VA2.a(runtimeDsl.d, topTarget)
        val endTarget = constraintRefs.e
        VA2.a(runtimeDsl.f, endTarget)
    }
}
