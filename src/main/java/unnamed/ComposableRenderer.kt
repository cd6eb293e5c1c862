/*
 * Holds the arguments of one of two composable calls and replays that call when Compose invokes it
 * with a composer. Each constructor fixes the variant and stores the provider, callback, body and
 * changed flags untyped, and invoke casts them back to the types that constructor accepted.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restart lambda shared by two composables; the variant selects which one is re-invoked.
class ComposableRenderer : (Composer, Int) -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any value other than 0
     * as the second case.
     */
    private val variant: Int
    private val stateContentProvider: Any
    private val uiEventCallback: Any?
    private val function0: Any
    private val changed: Int

    constructor(
        stateContentProvider: TemplateRenderer,
        uiEventCallback: () -> Unit,
        function0: StateContentBody,
        changed: Int,
    ) {
        variant = 0
        this.stateContentProvider = stateContentProvider
        this.uiEventCallback = uiEventCallback
        this.function0 = function0
        this.changed = changed
    }

    constructor(
        stateContentProvider: ContentHost,
        uiEventCallback: Any?,
        function0: SlotContent,
        changed: Int,
    ) {
        variant = 1
        this.stateContentProvider = stateContentProvider
        this.uiEventCallback = uiEventCallback
        this.function0 = function0
        this.changed = changed
    }

    override fun invoke(
        composer: Composer,
        int_0: Int,
    ) {
        when (variant) {
            // Bit 0 is set on the stored flags before conversion, so a stored 6 is passed on as 7.
            0 -> StateContentScreens.showStateContent(
                stateContentProvider as TemplateRenderer,
                uiEventCallback as () -> Unit,
                Modifier,
                function0 as StateContentBody,
                composer,
                ChangedBits.updateChangedFlags(changed or 1),
            )
            else -> (stateContentProvider as ContentHost).provideContent(
                uiEventCallback,
                function0 as SlotContent,
                composer,
                ChangedBits.updateChangedFlags(changed or 1),
            )
        }
    }
}
