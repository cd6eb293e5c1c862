package com.garvavia.testing

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.ui.main.MainActivity
import org.junit.Assert.assertTrue

/** The screen of type [F] that the main screen shows, once it has opened and drawn. */
inline fun <reified F : Fragment> MainActivity.opened(): F {
    awaitUntil(30_000) { (shownScreen() as? F)?.view != null }
    return shownScreen() as F
}

/** Taps the first clickable of the shown screen that shows [text], once it is there. */
fun MainActivity.tapOn(text: String) {
    fun target() = shownScreen().takeIf { it.view != null }
        ?.let { screen -> screen.laidOutTexts().let { screen.nodes().firstOrNull { SemanticsActions.OnClick in it.config && text in it.all().texts() } } }
    awaitUntil(30_000) { runCatching { target() }.getOrNull() != null }
    assertTrue("$text is not shown", runCatching { target() }.getOrNull() != null)
    target()!!.click()
}
