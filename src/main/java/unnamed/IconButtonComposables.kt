/*
 * Gathers stateless helpers used across screens. Two composables render an icon row: the
 * resource-based one resolves its text and delegates to the content one. The rest are plain
 * functions with no shared state. They guard BigDecimal parsing, repack layout constraints by
 * orientation or an inset mask, and measure point distance. They also map a week count to an
 * experience level, and create or reuse one coroutine scope per lifecycle. The object also acts as
 * a value source that reads whatever entry TimeSourceHolder currently targets.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import com.garvavia.diga.R
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object IconButtonComposables: ValueSource<Any?> {

    /**
     * Resolves textRes to a string before delegating, so the icon never has a content description
     * and the window insets stay at their default.
     */
    @Composable
    fun IconButton(
        @StringRes textRes: Int,
        enabled: Boolean = true,
        tint: Color? = null,
        @DrawableRes iconRes: Int = R.drawable.ic_back,
        defaultIconPressed: () -> Unit,
        startContent: @Composable RowScope.() -> Unit = {},
        endContent: @Composable RowScope.() -> Unit = {},
        bottomContent: @Composable RowScope.() -> Unit = {},
        overlayContent: @Composable ColumnScope.() -> Unit
    ) {
        IconButtonContent(
            text = stringResource(textRes),
            contentDescription = null,
            enabled = enabled,
            tint = tint,
            iconRes = iconRes,
            defaultIconPressed = defaultIconPressed,
            startContent = startContent,
            endContent = endContent,
            bottomContent = bottomContent,
            overlayContent = overlayContent
        )
    }

    /**
     * Builds a column padded by windowInsets. Its first row holds startContent, the clickable
     * icon, optional text and endContent in that order. A second row holds bottomContent, and
     * overlayContent comes last. A null tint falls back to LocalContentColor. When enabled is
     * false, the icon still draws but ignores clicks.
     */
    @Composable
    fun IconButtonContent(
        text: String? = null,
        contentDescription: String? = null,
        enabled: Boolean = true,
        tint: Color? = null,
        @DrawableRes iconRes: Int = R.drawable.ic_back,
        windowInsets: WindowInsets = WindowInsetsHolder.current().g,
        defaultIconPressed: () -> Unit,
        startContent: @Composable RowScope.() -> Unit = {},
        endContent: @Composable RowScope.() -> Unit = {},
        bottomContent: @Composable RowScope.() -> Unit = {},
        overlayContent: @Composable ColumnScope.() -> Unit
    ) {
        AppTheme {
            Column(modifier = Modifier.windowInsetsPadding(windowInsets)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    startContent()
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = contentDescription,
                        tint = tint ?: LocalContentColor.current,
                        modifier = Modifier.clickable(
                            enabled = enabled,
                            onClick = defaultIconPressed
                        )
                    )
                    // Null and empty text both skip the Text node rather than drawing an empty
                    // label.
                    if (!text.isNullOrEmpty()) {
                        Text(
                            text = text
                        )
                    }
                    endContent()
                }
                Row {
                    bottomContent()
                }
                overlayContent()
            }
        }
    }

    /**
     * Rejects strings over 10000 characters before any parsing work. Any string that long has at
     * least 30 characters, so the message can quote the first 30 of them.
     */
    fun checkNumberLength(str: String) {
        if (str.length > 10000) {
            throw NumberFormatException("Number string too large: " + str.substring(0, 30) + "...")
        }
    }

    /**
     * Casts the current target to TimeSourceEntry, so any other kind of target throws
     * ClassCastException here.
     */
    override fun getCurrentValue(): Any? {
        return (TimeSourceHolder.target.get() as TimeSourceEntry).readValue()
    }

    // Width bounds become the main axis for horizontal layouts, height bounds otherwise.
    fun orientedOffsetSwap(o: Long, orientation: Orientation): Long {
        // Produces exactly the same packing as swapAxesByOrientation for both orientations.
        val horizontal = Orientation.Horizontal
        return Logger4.create(
            if (orientation == horizontal) Constraints.minWidth(o) else Constraints.minHeight(o),
            if (orientation == horizontal) Constraints.maxWidth(o) else Constraints.maxHeight(o),
            if (orientation == horizontal) Constraints.minHeight(o) else Constraints.minWidth(o),
            if (orientation == horizontal) Constraints.maxHeight(o) else Constraints.maxWidth(o)
        )
    }

    /**
     * Clears min width, keeps max width and max height, and keeps min height only when bit 4 of i
     * is set. For example, i = 5 keeps it and i = 2 clears it to 0.
     */
    fun insetOffset(i: Int, j: Long): Long {
        return Logger4.create(
            0,
            Constraints.maxWidth(j),
            if (i and 4 != 0) {
                Constraints.minHeight(j)
            } else {
                0
            },
            Constraints.maxHeight(j)
        )
    }

    /**
     * Computes the Euclidean distance in double precision through hypot and then narrows the
     * result to Float.
     */
    fun distance(x2: Float, y2: Float, x3: Float, y3: Float): Float {
        val distance = Math.hypot((x3 - x2).toDouble(), (y3 - y2).toDouble())
        return distance.toFloat()
    }

    /**
     * Returns one shared scope per lifecycle. A cached scope is returned at once. Otherwise a
     * candidate is built and installed only if compareAndSet still finds null. A caller that loses
     * the race loops and then returns the winner's scope, and only the winner registers the
     * observer.
     */
    fun getLifecycleScope(
        lifecycleOwner: LifecycleOwner
    ): LifecycleCoroutineScopeImpl {
        val lifecycle = lifecycleOwner.lifecycle
        while (true) {
            val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val lifecycleCoroutineScopeValue =
                LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
            val compareAndSet =
                lifecycle.internalScopeRef.compareAndSet(null, lifecycleCoroutineScopeValue)
            if (compareAndSet) {
                lifecycleCoroutineScopeValue.launch(Dispatchers.Main.immediate) {
                    // Lifecycle.State orders DESTROYED below INITIALIZED. An already destroyed
                    // lifecycle therefore cancels the new scope instead of observing it.
                    if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                        lifecycle.addObserver(lifecycleCoroutineScopeValue)
                    } else {
                        coroutineContext.cancel()
                    }
                }
                return lifecycleCoroutineScopeValue
            }
        }
    }

    fun parseBigDecimal(value: String): BigDecimal {
        // The length guard runs before the BigDecimal constructor, so oversized input fails fast.
        // Malformed text still throws NumberFormatException from the constructor.
        checkNumberLength(value)
        val bigDecimal = BigDecimal(value)
        // The check uses the absolute value, so large scales in both directions are rejected. For
        // example, "1E-10000" has scale 10000 and "1E+10000" has scale -10000, and both throw.
        if (abs(bigDecimal.scale().toLong()) >= 10000L) {
            val result = "Number has unsupported scale: $value"
            throw NumberFormatException(result)
        }
        return bigDecimal
    }

    fun swapAxesByOrientation(key: Long, orientation: Orientation): Long {
        val swapped: Long = if (orientation == Orientation.Horizontal) {
            val b: Long = Logger4.create(
                Constraints.minWidth(key),
                Constraints.maxWidth(key),
                Constraints.minHeight(key),
                Constraints.maxHeight(key)
            )
            b
        } else {
            val b: Long = Logger4.create(
                Constraints.minHeight(key),
                Constraints.maxHeight(key),
                Constraints.minWidth(key),
                Constraints.maxWidth(key)
            )
            b
        }
        return swapped
    }

    /**
     * Ranges are inclusive. For example, 19 gives STARTER, 20 and 69 give LEARNER, 70 and 100 give
     * EXPERT, and negative values or anything above 100 give NOT_SET.
     */
    fun getExperienceLevel(weeks: Int): ExperienceLevel {
        return when {
            weeks in 0..19 -> ExperienceLevel.STARTER
            weeks in 20..69 -> ExperienceLevel.LEARNER
            weeks in 70..100 -> ExperienceLevel.EXPERT
            else -> ExperienceLevel.NOT_SET
        }
    }
}
