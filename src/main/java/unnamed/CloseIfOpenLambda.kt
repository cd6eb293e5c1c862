/*
 * Stateless drawer callback that calls close only when the drawer is open.
 */
package unnamed

object CloseIfOpenLambda : (DrawerState) -> Unit {
    override fun invoke(drawerState: DrawerState) {
        if (drawerState.isOpen) {
            drawerState.close()
        }
    }
}
