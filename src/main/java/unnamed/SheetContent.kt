/*
 * Composable body that shows a sheet. It turns the drag-handle height into pixels for the current
 * density and keeps a SheetLayoutState remembered across recompositions. It then passes
 * SheetLayout.Sheet a content lambda built from the constructor values and a separate drag-handle
 * lambda. The whole body is skipped when the caller reports no changes and the composer allows
 * skipping.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

class SheetContent(
    val owner: LoadingController,
    val modifier: Modifier.Companion,
    val count: Long,
    val label: String,
    val timeZoneName: Long,
    val cards: Long,
    val ordinal: Function0<Unit>,
    val activityName: Int,
) : Function2<Composer, Int, Unit> {
    init {
        SheetComposables.defaultContent
    }

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Change bits equal to 2 mean the caller marks nothing as changed. Together with
        // composer.skipping, this allows the whole group to be skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SheetDefaults.initialValue
            val dragHandleSize =
                with(composer.consume(LocalDensity)) {
                    // roundToPx uses the density read from LocalDensity, so a density change
                    // produces a new pixel value.
                    SheetLayout.DragHandleHeight.roundToPx()
                }
            // Recreate the sheet state whenever the drag handle size changes.
            val sizeChanged = composer.changed(dragHandleSize)
            var sheetState = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, as on the first composition.
            // Example: if the density goes from 2.0 to 3.0, dragHandleSize changes, and a new
            // state replaces the remembered one.
            if (sizeChanged || sheetState === Composer.Empty) {
                sheetState = SheetLayoutState(dragHandleSize)
                composer.updateRememberedValue(sheetState)
            }
            val sheetContent =
                ComposableLambdas.create(
                    1253234904,
                    NavigationEventContent(modifier, count, label, timeZoneName, cards, ordinal, activityName),
                    composer,
                )
            SheetComposables.defaultContent
            val dragHandle = ComposableLambdas.create(-1681851470, ComposeMarker(), composer)
            // sheetState is held as the remembered value's general type, so it is cast back to the
            // SheetLayoutState stored above.
            SheetLayout.Sheet(
                sheetState as SheetLayoutState,
                sheetContent,
                owner,
                null,
                false,
                false,
                dragHandle,
                composer,
                1572912,
            )
        }
    }
}
