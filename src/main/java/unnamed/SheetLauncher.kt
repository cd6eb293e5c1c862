/*
 * Owns a SheetController built from the given container and exposes a fixed set of transition
 * handlers; show hands the key and both callbacks to that controller unchanged.
 */
package unnamed

class SheetLauncher(container: SheetContainer) {

    val sheetController: SheetController = SheetController(container)

    val enterTransition = LambdaWrapper.DISMISS_HANDLER

    val exitTransition = CloseIfOpenLambda.INSTANCE

    val sizeTransition = LifecycleCallback2.INSTANCE

    val popTransition = PopTransitionDefault.INSTANCE

    val backTransition = BackTransitionDefault.INSTANCE

    val dismissTransition = ViewGroupMapper.DISMISS_SHEET

    val resizeTransition = HideIfVisible.INSTANCE

    fun <T : Expandable> show(
        key: T,
        onResult: (T) -> Unit,
        onDismiss: () -> Unit
    ) {
        sheetController.show(key, onResult, onDismiss)
    }

}
