/*
 * Walks the view tree under root to find every Compose root and collects their unmerged semantics
 * nodes. Nodes can be found by test tag or by displayed text, and text entry and clicks call the
 * nodes' SetText and OnClick actions directly. Every lookup reads the tree again, so results
 * follow the current composition.
 */
package com.garvavia.login

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The Compose screens under [root], read and used through their semantics (no test rule needed). */
class ComposeNodes(private val root: View) {
    /**
     * The search stops at a Compose root and does not look inside it; a ViewGroup contributes its
     * children's roots in child order.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Merging is off, so a child with its own tag or text is a separate node rather than being
     * folded into its clickable parent.
     */
    private fun nodes(): List<SemanticsNode> = roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    /**
     * Throws if no node has the tag or if more than one does.
     */
    fun tagged(tag: String): SemanticsNode = nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun allTagged(tag: String): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Returns the first node that has this text among its text values, and throws if none does.
     */
    fun withText(text: String): SemanticsNode =
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun type(tag: String, text: String) {
        // The !! throws if the node's SetText action has no handler.
        tagged(tag).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
    }
}
