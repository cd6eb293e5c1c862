/*
 * Renders the content for one key of an animated transition and wraps it in AnimatedEnterExitImpl,
 * which shows it while the transition's state equals that key. The enter transition and z-index
 * come from a transform that is built once. The exit transition is chosen by whether the key is
 * the segment's target. When the content leaves composition, the key is removed from the shared
 * transitionState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedEnterExitImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/** Shows the content of one state of an animated transition. */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedSelectionContent(
    state: Transition<Any>,
    key: Any,
    onChange: (AnimatedContentTransitionScope<Any>) -> ContentTransform,
    stateHolder: AnimatedTransitionHolder<Any>,
    transitionState: SharedTransitionState<Any>,
    content: @Composable AnimatedVisibilityScope.(Any) -> Unit
) {
    // onChange runs once for each key's lifetime in composition, so later changes to onChange do
    // not change this key's enter transition or z-index.
    val contentTransform = remember { onChange(stateHolder) }
    // No exit animation while this state is the segment's target.
    val exit = remember(state.segment.targetState == key) {
        if (state.segment.targetState == key) ExitTransition.None
        else onChange(stateHolder).initialContentExit
    }
    val childData = remember {
        AnimatedTransitionHolder.ChildData(key == state.targetState)
    }
    val enter = contentTransform.targetContentEnter
    val modifier = Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            // A higher z-index draws this key's content above the content of other keys.
            placeable.place(0, 0, contentTransform.targetContentZIndex)
        }
    }
    // childData is created once, so isTarget must be refreshed on every recomposition to follow
    // the current target.
    childData.isTarget = key == state.targetState

    AnimatedEnterExitImpl(
        state,
        { it == key },
        modifier.then(childData),
        enter,
        exit,
        { currentState, targetState ->
            currentState == EnterExitState.PostExit &&
                targetState == EnterExitState.PostExit &&
                exit != ExitTransition.KeepUntilTransitionsFinished
        }
    ) {
        DisposableEffect(this) {
            onDispose { transitionState.remove(key) }
        }
        content(key)
    }
}
