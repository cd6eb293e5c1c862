package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment

@Composable
fun <T> ComposeFragmentView(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T,
    modifier: Modifier = Modifier,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit
) {
    val view = LocalView.current
    // Looked up again only when the host view changes. findFragment throws IllegalStateException
    // when no fragment owns the view, and that becomes null.
    val parentFragment = remember(view) {
        try {
            view.findFragment<Fragment>()
        } catch (iseException: IllegalStateException) {
            // The view has no fragment set, so there is no parent fragment
            null
        }
    }
    val context = LocalContext.current

    // With onReset null the view is never reused, so every removal goes through onRelease.
    AndroidView(
        factory = remember(parentFragment, factory) { BindingViewFactory(parentFragment, factory) },
        modifier = modifier,
        onReset = null,
        onRelease = remember(onRelease, parentFragment, context) {
            // The caller's own release block runs on the binding first, then the fragments are removed.
            val cleanup = FragmentCleanup(parentFragment, 0, context)
            val release = BindingUpdate(0, onRelease)
            fun(root: View) { release(root); cleanup(root) }
        },
        update = remember(update) { BindingUpdate(0, update) }
    )
}

@Composable
fun <T> BasicComposeFragmentView(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit
) {
    // Uses the default no-op onRelease.
    ComposeFragmentView(factory, modifier, update = update)
}

// Runs the action on the group itself if it is a fragment container, else on every container below it.
fun visitFragmentContainers(group: ViewGroup, action: (FragmentContainerView) -> Unit) {
    // Recursion stops at a container, so containers nested inside one are not visited.
    if (group is FragmentContainerView) {
        action(group)
    } else {
        val childCount = group.childCount
        for (index in 0 until childCount) {
            val childAt: View = group.getChildAt(index)
            if (childAt is ViewGroup) {
                visitFragmentContainers(childAt, action)
            }
        }
    }
}
