package com.garvavia.signup

import android.content.Intent
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraphApplication
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeviceScanFragment
import unnamed.LocaleResolver
import unnamed.StateHolderViewModel
import unnamed.TimberLogger

/** The sign-up's first page: the access code explainer, whose request button opens the code request link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class DeviceScanPageTest {
    @Test
    fun showsTheExplainerAndTheRequestButtonOpensTheRequestLink() {
        val page = show(DeviceScanFragment()) { StateHolderViewModel(TimberLogger()) }
        val texts = page.laidOutTexts()
        assertTrue(texts.toString(), "Ihr Freischaltcode" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Den Freischaltcode erhalten Sie von Ihrer Krankenkasse") })

        page.nodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Freischaltcode beantragen" }
        }.let { text -> generateSequence(text) { it.parent }.first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) } }
            .click()
        val app = shadowOf(page.requireActivity().application)
        waitFor { app.peekNextStartedActivity() != null }
        val opened = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(LocaleResolver.SignUpCountry.GERMANY.signUpPageUrl, opened.dataString)
    }
}
