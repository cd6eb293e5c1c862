/*
 * Checks the app's Compose and view themes. It tests which palette each night-mode setting and
 * override picks. It also checks that each foreground and background pair is far enough apart in
 * relative luminance to read, for both the palettes and the Material schemes derived from them.
 * themeIn composes AppTheme inside a Robolectric activity and captures the palette and scheme it
 * provides. contrast and assertReadable score colour pairs. themeColor resolves attributes from
 * the XML view theme so the same checks run against it. Night or day comes from each test's Config
 * qualifiers.
 */
package unnamed

import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import com.garvavia.diga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /**
     * Divides the lighter colour's relative luminance plus 0.05 by the darker's plus 0.05, so
     * argument order does not matter. The result runs from 1 (equal luminance) to 21: white (1.0)
     * against black (0.0) gives 1.05 / 0.05 = 21.
     */
    private fun contrast(a: Color, b: Color): Float {
        val (light, dark) = listOf(a.luminance(), b.luminance()).sortedDescending()
        return (light + 0.05f) / (dark + 0.05f)
    }

    /**
     * Fails with the pair's name and measured ratio unless the ratio is at least 4.5. For example,
     * a colour of luminance 0.2 on white gives 1.05 / 0.25 = 4.2 and fails.
     */
    private fun assertReadable(what: String, text: Color, background: Color) =
        assertTrue("$what: contrast ${contrast(text, background)}", contrast(text, background) >= 4.5f)

    /**
     * Returns the palette read from LocalAppColors and whether the Material scheme is light. A
     * null darkTheme calls AppTheme without the flag, so the theme follows the configured night
     * mode.
     */
    private fun themeIn(darkTheme: Boolean?): Pair<AppColors, Boolean> {
        var colors: AppColors? = null
        var schemeIsLight: Boolean? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val content = @androidx.compose.runtime.Composable {
                colors = LocalAppColors.current
                schemeIsLight = MaterialTheme.colorScheme.isLight
                // Fails composition unless AppTheme provides the same scheme through
                // LocalColorScheme as through MaterialTheme.
                check(LocalColorScheme.current == MaterialTheme.colorScheme)
            }
            if (darkTheme == null) AppTheme(content = content) else AppTheme(darkTheme, content)
        }
        // The variables are filled only once the content composes; if it never runs inside
        // setContent, these !! calls throw.
        return colors!! to schemeIsLight!!
    }

    @Test
    @Config(qualifiers = "night")
    fun followsTheSystemNightModeUnlessToldOtherwise() {
        // Each call builds a fresh activity, so the override in the later lines does not carry
        // over into the earlier ones.
        assertSame(AppColors.dark, themeIn(null).first)
        assertFalse(themeIn(null).second)
        assertSame(AppColors.light, themeIn(false).first)
        assertTrue(themeIn(false).second)
    }

    @Test
    @Config(qualifiers = "notnight")
    fun isLightInDayMode() {
        assertSame(AppColors.light, themeIn(null).first)
        assertSame(AppColors.dark, themeIn(true).first)
    }

    /**
     * Runs without a qualifier and checks both palettes directly rather than through AppTheme,
     * together with the colours derived from their Material schemes.
     */
    @Test
    fun textStaysReadableOnItsBackgroundsInBothThemes() {
        for (colors in listOf(AppColors.light, AppColors.dark)) {
            val name = if (colors.isLight) "light" else "dark"
            val scheme = colors.toColorScheme()
            assertEquals(colors.isLight, scheme.isLight)
            for ((role, text) in listOf("text1" to colors.text1, "text2" to colors.text2,
                    "text3" to colors.text3, "text4" to colors.text4, "error" to colors.errorText)) {
                assertReadable("$name $role on background", text, colors.background)
                assertReadable("$name $role on surface", text, colors.surface)
            }
            assertReadable("$name text on secondary background", colors.secondaryText, colors.secondaryBackground)
            assertReadable("$name onPrimary", colors.onPrimary, colors.primary)
            assertReadable("$name onHeader", colors.onHeader, colors.headerBackground)
            assertReadable("$name info", colors.infoText, colors.infoBackground)
            assertReadable("$name badge text", colors.onAccent1, colors.accent1)
            assertReadable("$name text5 on neutral1", colors.text5, colors.neutral1)
            assertReadable("$name scheme onSurface", scheme.onSurface, scheme.surface)
            assertReadable("$name scheme onSurfaceVariant", scheme.onSurfaceVariant, scheme.surfaceVariant)
            assertReadable("$name scheme onPrimaryContainer", scheme.onPrimaryContainer, scheme.primaryContainer)
            assertReadable("$name tag text", AppColors.getPaletteColorF(scheme), AppColors.getPaletteColorB(scheme))
            assertReadable("$name title on screen", AppColors.getPaletteColorF(scheme), AppColors.getPaletteColorE(scheme))
            assertReadable("$name title on habits screen", AppColors.getPaletteColorF(scheme), AppColors.getLightningMagenta(scheme))
            assertReadable("$name done tag", scheme.doneTagTextColor(), scheme.doneTagColor())
            assertReadable("$name repeat", scheme.repeatColor(), scheme.repeatBackgroundColor())
            assertReadable("$name material onSurface", colors.toMaterialColors().onSurface, colors.toMaterialColors().surface)
            // Elements that are not text only need 3:1 against the background; the divider only
            // needs to be visibly different, above 1.1.
            assertTrue("$name: selected day must stand out", contrast(colors.selectedDayBackground, colors.background) >= 3f)
            assertTrue("$name: divider must show", contrast(colors.divider, colors.background) > 1.1f)
        }
    }

    /**
     * Resolves the attribute through AppBaseTheme on the application, following references to the
     * final colour resource, and fails if the theme does not define it.
     */
    private fun themeColor(attr: Int): Color {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppBaseTheme)
        val value = TypedValue()
        assertTrue(context.theme.resolveAttribute(attr, value, true))
        return Color(context.resources.getColor(value.resourceId, context.theme))
    }

    private fun assertViewThemeReadable() {
        val background = themeColor(android.R.attr.colorBackground)
        assertReadable("text_1", themeColor(R.attr.text_1), background)
        assertReadable("text_4", themeColor(R.attr.text_4), background)
        // neutral_4 is held to 2:1 rather than the 4.5 required of text.
        assertTrue(contrast(themeColor(R.attr.neutral_4), background) >= 2f)
    }

    @Test
    @Config(qualifiers = "notnight")
    fun viewThemeTextIsReadableByDay() {
        assertViewThemeReadable()
        assertTrue(themeColor(android.R.attr.colorBackground).luminance() > 0.5f)
    }

    @Test
    @Config(qualifiers = "night")
    fun viewThemeTextIsReadableAtNight() {
        assertViewThemeReadable()
        assertTrue(themeColor(android.R.attr.colorBackground).luminance() < 0.5f)
        // At night the view theme's background must equal this exact ARGB value, not merely be
        // dark.
        assertEquals(Color(0xFF121212).toArgb(), themeColor(android.R.attr.colorBackground).toArgb())
    }
}
