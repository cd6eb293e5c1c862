/*
 * Renders HeaderContent in a bare ComponentActivity and reads its Compose semantics tree directly,
 * without a Compose test rule. The compose root is found by walking the window's views, every node
 * that has a click action is collected, and those actions are invoked by hand.
 */
package com.garvavia.appointments.ui.list

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HeaderContentTest {

    /**
     * Depth-first search for the first view that implements ViewRootForTest, returning null when
     * no view below this one does.
     */
    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() }
        }

    private fun SemanticsNode.clickable(): List<SemanticsNode> =
        (if (config.contains(SemanticsActions.OnClick)) listOf(this) else emptyList()) +
            children.flatMap { it.clickable() }

    @Test
    fun theBackIconIsTheOnlyThingToTapAndCallsOnBackOncePerTap() {
        var backs = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HeaderContent(onBack = { backs++ }) }
        ShadowLooper.idleMainLooper()

        // The unmerged tree is used, so clickable children merged into a parent's semantics are
        // still collected as nodes of their own.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val clickable = root.clickable()
        assertEquals(1, clickable.size)
        assertEquals(0, backs)
        clickable.single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, backs)
        clickable.single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(2, backs)
    }
}
