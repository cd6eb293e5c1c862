/*
 * LevelsExplainer stacks, in a vertically scrollable column, an animated header, a title, a fixed
 * intro text and one CompletedGoalLevelView per entry in levels. LevelsAnimationHeader supplies
 * the header by loading a raw Lottie resource and drawing it cropped into a full-width band 126dp
 * tall. The test tags "title", "sub_title" and "header" let UI tests find the three fixed parts.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garvavia.diga.R

@Composable
fun LevelsExplainer(modifier: Modifier, @StringRes subtitle: Int = R.string.goal_setting_explainer_levels_subtitle, levels: List<CompletedGoalLevel>) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max), verticalArrangement = Arrangement.Top
    ) {
        LevelsAnimationHeader()
        Column(
            modifier = Modifier
                .padding(16.dp), verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            //Title
            Text(
                text = stringResource(id = subtitle),
                modifier = Modifier.testTag("title"),
                style = LocalTypography.current.titleStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            //Sub-Title
            Text(
                text = stringResource(id = R.string.goal_setting_explainer_levels_intro),
                modifier = Modifier.testTag("sub_title"),
                style = LocalTypography.current.bodyStyle
            )
            // The spacer comes before each level, so the first level sits 16dp below the intro and
            // nothing follows the last one.
            levels.forEach { level ->
                Spacer(modifier = Modifier.height(16.dp))
                CompletedGoalLevelView(null, level)
            }
        }
    }
}

@Composable
fun LevelsAnimationHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(126.dp)
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation_goal_level))
        // With the library's default single iteration, the animation plays once at half speed.
        // Until the raw resource has loaded, the composition is null and nothing is drawn.
        val progress by animateLottieCompositionAsState(composition, reverseOnRepeat = false, speed = 0.5F)
        // Progress is passed as a lambda, so the animated value is read at draw time rather than
        // on every recomposition.
        LottieAnimation(
            composition,
            progress={
                progress
            },
            modifier = Modifier
                .fillMaxSize()
                .testTag("header"),
            contentScale = ContentScale.Crop
        )
    }
}
