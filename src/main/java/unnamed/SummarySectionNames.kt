package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Compose's layout, text and resource calls under the names the DTx onboarding's data summary
// (SummarySection.kt, compiled form) gives them; composables are called with the composer passed
// by hand (a composable lambda is a ComposableLambda at run time).

object ClipModifiers {
    fun clip(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}

object RectangleShapes {
    val rectangle: Shape = RectangleShape
}

object Arrangements {
    val top: Arrangement.Vertical = Arrangement.Top
    val start: Arrangement.Horizontal = Arrangement.Start
}

object Alignments {
    object Companion {
        val start: Alignment.Horizontal = Alignment.Start
        val top: Alignment.Vertical = Alignment.Top
    }
}

object ColumnPolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        QN.a(arrangement, alignment, composer, changed)
}

object RowPolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        f12.b(arrangement, alignment, composer, changed)
}

/** The layout node's factory and setters (Compose UI's ComposeUiNode's, published to compiled code only: aR.a). */
object ComposeUiNode {
    object Companion {
        val nodeFactory get() = aR.a.b_3
        val setMeasurePolicy get() = aR.a.g_2
        val setResolvedCompositionLocals get() = aR.a.f_2
        val setCompositeKeyHash get() = aR.a.j
        val setModifier get() = aR.a.d_3
    }
}

fun Updater.set(composer: Composer, block: Any?.(Any?) -> Unit, value: Any?) = NodeUpdater.set(composer, block, value)

fun CompositeKeyHashSetter.updateHash(remembered: Int, composer: Composer, hash: Int, block: Any?.(Int) -> Unit) =
    apply(remembered, composer, hash, block)

val Composer.keyHash get() = compoundKeyHash
val Composer.isInserting get() = inserting
fun Composer.currentCompositionLocalMap() = currentCompositionLocalMap

/** The end of a node's group (`end(true)`) or of a replaceable group (`end(false)`). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

object ComposeRuntimeErrors {
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}

object Typographies {
    val localTypography get() = LocalTypography
}

object ThemeAccess {
    fun typography(composer: Composer) = AppTheme.typography(composer)
}

object TextStyles {
    fun bodyLarge(typography: Typography, composer: Composer) = typography.bodyLarge
    fun bodyMedium(typography: Typography, composer: Composer) = typography.bodyMedium
    fun titleLarge(typography: Typography, composer: Composer) = typography.titleLarge
}

/** TextAlign by its value (3 is Center): TextAlign.values() lists them from Left (1) in the values' order. */
fun TextAlignment(value: Int): TextAlign = TextAlign.values()[value - 1]

private val summaryText: @Composable (String, Modifier, TextAlign?, TextStyle) -> Unit =
    { text, modifier, align, style -> Text(text, modifier, textAlign = align, style = style) }

/** material3's Text; the values between the alignment and the style are the ones the mask leaves at their defaults. */
object Texts {
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = (summaryText as ComposableLambda).invoke(text, modifier ?: Modifier, textAlign, style, composer, 0)
}

object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = qj.g(composer, modifier)
}

object Images {
    fun image(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier, alignment: Any?,
        contentScale: androidx.compose.ui.layout.ContentScale, alpha: Float, colorFilter: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = ZP0.a(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults)
}

object PainterResources {
    fun painterResource(id: Int, composer: Composer, changed: Int) = uG1.a(id, composer, changed)
}

private val scrollState: @Composable () -> androidx.compose.foundation.ScrollState = { rememberScrollState() }

object ScrollModifiers {
    @Suppress("UNCHECKED_CAST")
    fun rememberScrollState(composer: Composer) = (scrollState as (Composer, Int) -> androidx.compose.foundation.ScrollState)(composer, 0)
    fun verticalScroll(modifier: Modifier, state: androidx.compose.foundation.ScrollState) = modifier.verticalScroll(state)
}

object SemanticsModifiers {
    fun semantics(properties: Function1<*, *>, modifier: Modifier, mergeDescendants: Boolean) =
        @Suppress("UNCHECKED_CAST") modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

/** The screen's semantics block: its test tags readable as resource ids (as DragHandler has it). */
@Suppress("UNUSED_PARAMETER")
class SemanticsBlock(kind: Int) : (SemanticsPropertyReceiver) -> Unit by DragHandler()

/**
 * `spacedFullWidth(spacer, height, composer, modifier, fraction)`: a Spacer [height] high on [spacer], then [modifier]
 * at [fraction] of the width, for what follows it.
 */
object ColumnSpacing {
    fun spacedFullWidth(spacer: Modifier, height: Float, composer: Composer, modifier: Modifier, fraction: Float): Modifier {
        qj.g(composer, spacer.height(height.dp))
        return modifier.fillMaxWidth(fraction)
    }
}

/** Recomposes the summary's rows (renderSummaryItems) with their [changed] bits. */
@Suppress("UNUSED_PARAMETER")
class IndexedRestartLambda(private val changed: Int, index: Int, private val items: List<DataSummaryItem>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = renderSummaryItems(changed or 1, composer, items)
}

/** Recomposes the summary (renderSummaryHeader) with its arguments and [changed] bits. */
class SummaryHeaderRestartLambda(
    private val bannerRes: Int, private val header: String, private val subtitleRes: Int,
    private val items: List<DataSummaryItem>, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        renderSummaryHeader(bannerRes, header, subtitleRes, items, composer, changed or 1)
}
