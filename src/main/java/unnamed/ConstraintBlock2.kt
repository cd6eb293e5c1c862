/*
 * Passes the scope's g and c.f to eO0.b, then calls f.b with the stored reference and zero
 * margins.
 */
package unnamed

class ConstraintBlock2(val constraintRef: rT.b) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    val constrainScope = p1 as lT
    val c = constrainScope.c.f
    eO0.b(constrainScope.g, c)
    val anchor = this.constraintRef
    val margin = 0f
    constrainScope.f.b(anchor, margin, margin)
    return Unit
  }
}
