/*
 * Singleton function that dismisses whatever Dismissible it is given.
 */
package unnamed

object DisposeAction : Function1<Dismissible, Unit> {
    override fun invoke(p1: Dismissible) {
        p1.dismiss()
    }
}
