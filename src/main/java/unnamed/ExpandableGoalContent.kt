/*
 * Adds one list item per goal, each a swipeable goal row in a box. When expanded, the first row
 * also gets an edit tooltip. On completion, a row either plays a long-press haptic and a shrink
 * animation, when showHeader is true, or passes the item and its last reported height to
 * itemStyle.onComplete. Edit, delete and move taps pass the item to their handlers.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

public fun LazyListScope.ExpandableGoalContent(items:List<GoalSwipeData>,expanded:Boolean,onToggle:HomeGoalsUpdateAction,onEdit:ActiveGoalClickHandler,onDelete:GoalSaveHandler,onMove:MoveAction,showHeader:Boolean,itemStyle:ItemStyle): Unit {
    itemsIndexed(items) { index, item ->
        val hapticFeedback = LocalHapticFeedback.current
        // only the first item shows the tooltip, and only when expanded
        val showTooltip = expanded && index == 0
        if (showTooltip) {
            EditGoalTooltip(onToggle)
        }
        // Factor that starts at 1 and animates to 0 on completion; swipeOffset reads it each
        // frame.
        val sizePx = remember { Animatable(1.0f) }
        val isRunning = remember { mutableStateOf(false) }
        // Setting isRunning starts the effect, and resetting it after the animation removes the
        // effect from composition.
        if (isRunning.value) {
            LaunchedEffect(Unit) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                sizePx.animateTo(0.0f)
                isRunning.value = false
            }
        }
        Box(androidx.compose.foundation.layout.h.e(Modifier, 100f)) {
            // Last row height in pixels from the callback below, or 0 before any layout.
            val sizePx2 = remember { mutableStateOf(0.0f) }
            val modifier = androidx.compose.ui.layout.c.a(Modifier) { sizePx2.value = it.height.toFloat() }.swipeOffset(sizePx.value)
            GoalSwipeItem(
                modifier,
                item,
                showTooltip,
                { onEdit.onActiveGoalClick(item) },
                { onDelete.invoke(item) },
                { onMove.invoke(item) },
                {
                    if (showHeader) {
                        isRunning.value = true
                    } else {
                        itemStyle.onComplete(item, sizePx2.value)
                    }
                }
            )
        }
    }
}
