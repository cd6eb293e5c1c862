/*
 * Builds the lazy-list item for the daily log heading and reports its on-screen position to a
 * handler tied to the given state.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Thresholds come from screen height in pixels: at 800 dp and density 2, that is 1600 px, so start
 * is 960 px and end is 800 px.
 */
fun dailyLogTitleItem(dailyLogState: HomeJobLaunchLambda): @Composable LazyItemScope.() -> Unit = {
    val viewportHeightPx =
        with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.roundToPx() }
    val animationStartOffsetThreshold = viewportHeightPx * 0.6
    val animationEndOffsetThreshold = viewportHeightPx * 0.5
    val onHeaderPositioned: (LayoutCoordinates) -> Unit = remember(
        animationEndOffsetThreshold,
        animationStartOffsetThreshold,
        dailyLogState
    ) {
        // Kept across recompositions and rebuilt only when a threshold or the state object
        // changes, so the callback passed to onGloballyPositioned stays stable.
        DailyLogTitlePositionHandler(
            animationEndOffsetThreshold,
            animationStartOffsetThreshold,
            dailyLogState
        )
    }
    val modifierWithPosition = Modifier
        .padding(start = 20.dp, top = 40.dp, end = 16.dp, bottom = 12.dp)
        .testTag("dailyLogTitle")
        .onGloballyPositioned(onHeaderPositioned)
    Text(
        text = stringResource(R.string.daily_log),
        modifier = modifierWithPosition,
        color = MomentumCompose.colours.getPaletteColorF(),
        textAlign = TextAlign.Start,
        style = MomentumCompose.typography.titleLarge
    )
}
