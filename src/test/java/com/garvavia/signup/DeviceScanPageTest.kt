/*
 * Opens the sign-up host on its first step and checks the flow starts at EXPECTATION with the
 * device scan page. It waits until the page's laid-out texts show the access code heading and the
 * explainer. It then clicks the request button and expects the application's shadow to record an
 * ACTION_VIEW activity opening LocaleResolver's German sign-up page URL.
 */
package com.garvavia.signup

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceScanFragment
import unnamed.LocaleResolver
import unnamed.SignUpStep

/** The sign-up's first page, as the flow opens on it: the access code explainer, whose request button opens the code request link. */
@RunWith(RobolectricTestRunner::class)
class DeviceScanPageTest : StandInTestBase() {
    @Test
    fun showsTheExplainerAndTheRequestButtonOpensTheRequestLink() {
        val host = SignUpHost()
        assertEquals(SignUpStep.EXPECTATION, host.step())
        val page = host.page as DeviceScanFragment
        // The composed texts may not be laid out when the host is built, so the test waits for the
        // heading before reading the texts it asserts on.
        waitFor { "Ihr Freischaltcode" in page.laidOutTexts() }
        val texts = page.laidOutTexts()
        assertTrue(texts.toString(), "Ihr Freischaltcode" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Den Freischaltcode erhalten Sie von Ihrer Krankenkasse") })

        // The node with the button text need not carry OnClick itself. generateSequence walks from
        // it through its parents to the first node with OnClick, and first throws if none has one.
        page.nodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Freischaltcode beantragen" }
        }.let { text -> generateSequence(text) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } }
            .click()
        val app = shadowOf(page.requireActivity().application)
        // Peeking leaves the started intent in place, so nextStartedActivity below can still take
        // it.
        waitFor { app.peekNextStartedActivity() != null }
        val opened = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(LocaleResolver.SignUpCountry.GERMANY.signUpPageUrl, opened.dataString)
    }
}
