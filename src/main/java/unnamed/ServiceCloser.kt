/*
 * A no-argument callback that closes the given ClosableService when it is invoked.
 */
package unnamed

class ServiceCloser(val scope: ClosableService) : ActionCallback2 {
    override fun invoke() {
        scope.close()
    }
}
