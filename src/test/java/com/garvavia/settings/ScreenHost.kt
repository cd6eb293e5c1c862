package com.garvavia.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Reads a shown screen's compose semantics under Robolectric, and waits for what it shows. */
object ScreenHost {
    fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            // The looper's clock moves on too, so that compose's frames (recompositions) run.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() }
        }

    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    fun Fragment.nodes(): List<SemanticsNode> =
        requireView().composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()

    fun List<SemanticsNode>.tagged(tag: String) =
        filter { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }

    fun List<SemanticsNode>.texts() =
        flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * The screen's texts once laid out: compose lays out changed content when the view draws, which
     * Robolectric never does, so the host does what compose's own test rule does before it reads.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun Fragment.laidOutTexts(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().texts()
    }

    /** The nodes of the dialog shown last, laid out. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun latestDialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()!!.window!!.decorView.composeRoot()!!.let { root ->
            root.measureAndLayoutForTest()
            root.semanticsOwner.unmergedRootSemanticsNode.all()
        }

    fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
}
