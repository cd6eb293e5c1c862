/*
 * Function object that builds an Fl2 from its argument together with the stored density, enabled
 * check and velocity mapper.
 */
package unnamed

class ScrollableNodeLambda(
    private val state: Density,
    private val enabled: (Gl2) -> Boolean,
    private val velocityMapper: (Float) -> Float,
) : (Gl2) -> Fl2 {
    override fun invoke(p1: Gl2): Fl2 {
        return Fl2(p1, state, enabled, velocityMapper)
    }
}
