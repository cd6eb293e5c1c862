/*
 * Declares the composition locals that carry platform services (accessibility, autofill,
 * clipboard, density, focus, fonts, haptics, input, text, window and graphics) down the UI tree,
 * and installs all of them from one Owner in a single provider call. Locals whose type is nullable
 * default to null when nothing provides them. Each non-null local instead defaults to a factory
 * that calls throwMissingLocal, so reading it outside ProvideCompositionLocals fails at once with
 * the name given in that call. Content must be composed inside ProvideCompositionLocals before any
 * of these locals are read.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.input.pointer.PointerIconService
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Static locals do not track individual reads, so a new provided value recomposes everything below
 * the provider. That suits services that are set once per owner and rarely change.
 */
val accessibilityManagerLocal: ProvidableCompositionLocal<AccessibilityManager?> =
    staticCompositionLocalOf { null }
val autofillLocal: ProvidableCompositionLocal<Autofill?> =
    staticCompositionLocalOf { null }
/**
 * Non-null type with no usable default: the factory runs only when the local is read with no
 * provider above it, and it then throws IllegalStateException.
 */
val autofillTreeLocal: ProvidableCompositionLocal<AutofillTree> =
    staticCompositionLocalOf { throwMissingLocal("LocalAutofillTree") }
val clipboardManagerLocal: ProvidableCompositionLocal<ClipboardManager> =
    staticCompositionLocalOf { throwMissingLocal("LocalClipboardManager") }
/**
 * For example, reading densityLocal.current in content that is not wrapped by
 * ProvideCompositionLocals throws "CompositionLocal LocalDensity not present".
 */
val densityLocal: ProvidableCompositionLocal<Density> =
    staticCompositionLocalOf { throwMissingLocal("LocalDensity") }
val focusOwnerLocal: ProvidableCompositionLocal<FocusOwner> =
    staticCompositionLocalOf { throwMissingLocal("LocalFocusManager") }
val fontLoaderLocal: ProvidableCompositionLocal<Font.ResourceLoader> =
    staticCompositionLocalOf { throwMissingLocal("LocalFontLoader") }
val fontFamilyResolverLocal: ProvidableCompositionLocal<FontFamily.Resolver> =
    staticCompositionLocalOf { throwMissingLocal("LocalFontFamilyResolver") }
val hapticFeedbackLocal: ProvidableCompositionLocal<HapticFeedback> =
    staticCompositionLocalOf { throwMissingLocal("LocalHapticFeedback") }
val inputModeManagerLocal: ProvidableCompositionLocal<InputModeManager> =
    staticCompositionLocalOf { throwMissingLocal("LocalInputManager") }
val layoutDirectionLocal: ProvidableCompositionLocal<LayoutDirection> =
    staticCompositionLocalOf { throwMissingLocal("LocalLayoutDirection") }
val textInputServiceLocal: ProvidableCompositionLocal<TextInputService?> =
    staticCompositionLocalOf { null }
val softwareKeyboardControllerLocal: ProvidableCompositionLocal<SoftwareKeyboardController?> =
    staticCompositionLocalOf { null }
val textToolbarLocal: ProvidableCompositionLocal<TextToolbar> =
    staticCompositionLocalOf { throwMissingLocal("LocalTextToolbar") }
val uriHandlerLocal: ProvidableCompositionLocal<UriHandler> =
    staticCompositionLocalOf { throwMissingLocal("LocalUriHandler") }
val viewConfigurationLocal: ProvidableCompositionLocal<ViewConfiguration> =
    staticCompositionLocalOf { throwMissingLocal("LocalViewConfiguration") }
val windowInfoLocal: ProvidableCompositionLocal<WindowInfo> =
    staticCompositionLocalOf { throwMissingLocal("LocalWindowInfo") }
val pointerIconServiceLocal: ProvidableCompositionLocal<PointerIconService?> =
    staticCompositionLocalOf { null }
val graphicsContextLocal: ProvidableCompositionLocal<GraphicsContext> =
    staticCompositionLocalOf { throwMissingLocal("LocalGraphicsContext") }

/**
 * Unlike the static locals above, compositionLocalOf tracks reads, so changing the value
 * recomposes only the composables that read it; it defaults to false when unprovided.
 */
val booleanDefaultLocal = compositionLocalOf { false }

/**
 * Binds each local to the matching property of owner, except uriHandlerLocal, which takes the
 * separately passed uriHandler, then composes content with those values in scope.
 */
@Composable
fun ProvideCompositionLocals(
    owner: Owner,
    uriHandler: UriHandler,
    content: @Composable () -> Unit
) {
    // With providesDefault, the font loader and font family resolver take the owner's value only
    // when no enclosing provider already supplies one; every other entry uses provides and always
    // sets the owner's value for this subtree.
    CompositionLocalProvider(
        accessibilityManagerLocal provides owner.accessibilityManager,
        autofillLocal provides owner.autofill,
        autofillTreeLocal provides owner.autofillTree,
        clipboardManagerLocal provides owner.clipboardManager,
        densityLocal provides owner.density,
        focusOwnerLocal provides owner.focusOwner,
        // Font loaders are provided as defaults that nested providers cannot override.
        fontLoaderLocal providesDefault owner.fontLoader,
        fontFamilyResolverLocal providesDefault owner.fontFamilyResolver,
        hapticFeedbackLocal provides owner.hapticFeedBack,
        inputModeManagerLocal provides owner.inputModeManager,
        layoutDirectionLocal provides owner.layoutDirection,
        textInputServiceLocal provides owner.textInputService,
        softwareKeyboardControllerLocal provides owner.softwareKeyboardController,
        textToolbarLocal provides owner.textToolbar,
        uriHandlerLocal provides uriHandler,
        viewConfigurationLocal provides owner.viewConfiguration,
        windowInfoLocal provides owner.windowInfo,
        pointerIconServiceLocal provides owner.pointerIconService,
        graphicsContextLocal provides owner.graphicsContext,
        content = content
    )
}

/**
 * Returning Nothing lets one helper serve as the default factory for locals of any type.
 */
fun throwMissingLocal(name: String): Nothing =
    throw IllegalStateException("CompositionLocal $name not present")
