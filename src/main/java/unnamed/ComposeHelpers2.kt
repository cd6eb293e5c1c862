/*
 * Gathers unrelated helpers on one companion: a value provider that chooses among three flag
 * suppliers, icon-button bar composables, a null check, a key-template lookup, an error filter and
 * an integer hash mix. LocalBottomCornerHeight picks its supplier from kind and passes
 * invalidation events straight to the target. ResourceIconButton resolves string resources and
 * delegates to DefaultIconButton, which wraps IconButtonBar in AppTheme. The other functions stand
 * alone and share no state.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavotia.AuthError
import com.quavotia.NetworkError
import com.garvavia.diga.R
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.CancellationException

class LocalBottomCornerHeight(@JvmField val kind: Int) : ValueProvider, InvalidationListener {

    override fun getValue(): Any? {
        // kind 12 reads the primary holder and 13 the secondary; every other value, including the
        // 1 used by oneInstance, reads the tertiary holder.
        return when (kind) {
            12 -> PrimaryFlagHolder.supplier.get().flagValue()
            13 -> SecondaryFlagHolder.supplier.get().flagValue()
            else -> TertiaryFlagHolder.supplier.get().flagValue()
        }
    }

    override fun onEvent(target: InvalidationTarget) {
        target.invalidate()
    }

    companion object {
        @JvmField
        val defaultObjectMapperLock: Any = Any()

        @JvmField
        val oneInstance: LocalBottomCornerHeight = LocalBottomCornerHeight(1)

        @Composable
        @JvmStatic
        fun DefaultIconButton(
            primaryText: String? = null,
            secondaryText: String? = null,
            enabled: Boolean = true,
            isLoading: Boolean = false,
            size: Long = barBackground(LocalColorPalette.current),
            @DrawableRes
            bottomCornerRes: Int = R.drawable.ic_back,
            shape: NamedInsets = InsetsHolder.current().barInsets,
            defaultIconPressed: () -> Unit,
            iconContent: @Composable () -> Unit = {},
            pressedContent: @Composable () -> Unit = {},
            disabledContent: @Composable () -> Unit = {},
            content: @Composable () -> Unit,
        ) {
            AppTheme(false) {
                // Arguments are positional, so their order must match IconButtonBar's parameter
                // list, which differs from this function's own order.
                IconButtonBar(
                    shape,
                    disabledContent,
                    size,
                    content,
                    primaryText,
                    secondaryText,
                    enabled,
                    isLoading,
                    iconContent,
                    pressedContent,
                    bottomCornerRes,
                    defaultIconPressed,
                )
            }
        }

        @Composable
        @JvmStatic
        fun ResourceIconButton(
            textRes: Int,
            secondaryTextRes: Int? = null,
            enabled: Boolean = true,
            size: Long = barBackground(LocalColorPalette.current),
            @DrawableRes
            bottomCornerRes: Int = R.drawable.ic_back,
            defaultIconPressed: () -> Unit,
            iconContent: @Composable () -> Unit = {},
            pressedContent: @Composable () -> Unit = {},
            disabledContent: @Composable () -> Unit = {},
            content: @Composable () -> Unit,
        ) {
            val primaryText = stringResource(textRes)
            val secondaryText = secondaryTextRes?.let { stringResource(it) }
            // isLoading and shape are not passed, so this variant always uses DefaultIconButton's
            // defaults: not loading, and the bar insets.
            DefaultIconButton(
                primaryText = primaryText,
                secondaryText = secondaryText,
                enabled = enabled,
                size = size,
                bottomCornerRes = bottomCornerRes,
                defaultIconPressed = defaultIconPressed,
                iconContent = iconContent,
                pressedContent = pressedContent,
                disabledContent = disabledContent,
                content = content,
            )
        }

        @JvmStatic
        fun checkNotNull(lazyMessage: String, value: Any?) {
            // Throws NullPointerException carrying the given message when value is null; otherwise
            // it has no effect.
            if (value == null) {
                throw NullPointerException(lazyMessage)
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun getKeyTemplate(struct: String): KeyTemplateSpec {
            // The registry map is read under the KeyRegistry class lock and wrapped read-only; a
            // name with no entry throws GeneralSecurityException naming it.
            val templates = synchronized(KeyRegistry::class.java) {
                Collections.unmodifiableMap(KeyRegistry.keyTemplates)
            }
            return templates[struct] as KeyTemplateSpec?
                ?: throw GeneralSecurityException("cannot find key template: $struct")
        }

        /** Walks the cause chain; cancellations, network and auth errors are excluded. */
        @JvmStatic
        fun Throwable.isNonReportable(): Boolean {
            val cause: Throwable? = cause
            // Returns false as soon as this throwable or any cause below it is a cancellation,
            // network or auth error; reaching the end of the chain, or a throwable that is its own
            // cause, returns true.
            if (this is CancellationException || this is NetworkError || this is AuthError) {
                return false
            }
            return if (this == cause || cause == null) {
                true
            } else {
                cause.isNonReportable()
            }
        }

        @JvmStatic
        fun mixHash(n: Int): Int {
            // Multiplies, rotates left 15 bits and multiplies again, with Int overflow wrapping;
            // an input of 0 stays 0, so hashOf(null) is 0.
            return Integer.rotateLeft(n * -862048943, 15) * 461845907
        }

        @JvmStatic
        fun hashOf(str: Any?): Int {
            return mixHash(str?.hashCode() ?: 0)
        }
    }
}
