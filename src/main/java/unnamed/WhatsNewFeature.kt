/*
 * Full-screen what's-new card: a background-filled, horizontally padded column holds a scrollable
 * middle section and, below it, a full-width button that calls onActionPressed. The middle section
 * holds a banner image, an uppercase header, a headline and a description. The middle column uses
 * weight(1f, fill = false), so it takes no more height than its content but shrinks and scrolls
 * when space runs short, keeping the button on screen. Each element carries a test tag so UI tests
 * can find it.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.util.Locale

@Composable
fun WhatsNewFeature(onActionPressed: () -> Unit) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(ComposeUtils2.readColors().neutral2, Shapes.rectangleShape)
			.padding(horizontal = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Spacer(Modifier.height(16.dp))
		Column(
			modifier = Modifier
				.weight(1f, fill = false)
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.Top,
		) {
			// Together with the outer 16 dp spacer, this puts the banner 40 dp below the card's
			// top.
			Spacer(Modifier.height(24.dp))
			// The image is centered, 140 dp tall, cropped to fill and clipped to the theme's large
			// shape. With no content description, accessibility services do not announce it.
			Image(
				painter = painterResource(0),
				contentDescription = null,
				modifier = Modifier
					.align(Alignment.CenterHorizontally)
					.height(140.dp)
					.clip(ComposeUtils2.readShapes().large)
					.testTag("banner_image"),
				contentScale = ContentScale.Crop,
			)
			Spacer(Modifier.height(24.dp))
			// Uppercasing with Locale.ROOT keeps the result the same whatever the device's locale
			// rules are.
			Text(
				text = stringResource(R.string.whats_new_feature).uppercase(Locale.ROOT),
				modifier = Modifier
					.fillMaxWidth()
					.testTag("header"),
				color = WeightLogScreenUi.localColors.current.text4,
				style = AppUtils.getStyleLabel(ComposeUtils2.readTypography()),
			)
			Text(
				text = "",
				modifier = Modifier
					.fillMaxWidth()
					.testTag("headline"),
				style = AppUtils.getStyleHeadline(ComposeUtils2.readTypography()),
			)
			Spacer(Modifier.height(8.dp))
			Text(
				text = "",
				modifier = Modifier
					.testTag("description")
					.fillMaxWidth(),
				style = AppUtils.getStyleBody(ComposeUtils2.readTypography()),
			)
			Spacer(Modifier.height(24.dp))
		}
		TextButton(
			text = stringResource(R.string.whats_new_action),
			modifier = Modifier
				.fillMaxWidth()
				.testTag("confirm_button"),
			onClick = onActionPressed,
		)
		Spacer(Modifier.height(24.dp))
	}
}
