/*
 * Supplies the per-item content of a lazy list of meal streak popups, taking the item scope,
 * index, composer and change flags as the Compose runtime passes them. For each index it draws
 * MealStreakPopupItem with getAllPopups[index]. Index 0 is flagged as first, and the last index of
 * onCloseButtonClicked is flagged as both last and seen.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class MealStreakPopupsContent(
    private val getAllPopups: List<MealStreakPopupUI>,
    private val onCloseButtonClicked: List<*>,
    private val toggleState: (MealStreakPopupUI) -> Unit,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
            val composed: Composer = composer
            var dirty: Int = changed

            // When the caller's bits do not say whether an argument changed, the composer is
            // asked. The answer is recorded in dirty: 4 or 32 for changed, 2 or 16 for unchanged.
            if ((changed and 6) == 0) {
                dirty = dirty or if (composed.changed(lazyItemScope)) 4 else 2
            }
            if ((changed and 48) == 0) {
                dirty = dirty or if (composed.changed(index)) 32 else 16
            }
            // Masking with 147 keeps the scope, index and low bits. A result of 146 means scope
            // and index are unchanged, so drawing is skipped when the composer allows it.
            if ((dirty and 147) == 146 && composed.skipping) {
                composed.skipToGroupEnd()
            } else {
                val mealStreakPopup: MealStreakPopupUI = getAllPopups[index]
                composed.startReplaceableGroup(1840621257)
                val isFirst: Boolean = index == 0
                val isLast: Boolean = index == onCloseButtonClicked.lastIndex
                MealStreakPopupItem(
                    popup = mealStreakPopup,
                    isFirstInList = isFirst,
                    isLastInList = isLast,
                    isSeen = isLast,
                    onCloseButtonClicked = toggleState,
                    composer = composed,
                    changed = 0,
                )
                composed.endReplaceableGroup()
            }
    }
}
