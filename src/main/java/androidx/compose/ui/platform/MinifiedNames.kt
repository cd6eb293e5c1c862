package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

/** `e.a(modifier, tag)`: the test tag modifier. */
object e {
    fun a(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
