/*
 * Renders a scrolling consent screen as a composable function value that takes the surrounding
 * inner padding. The screen shows a title, three consent checkboxes and an info banner with an
 * icon and text. Each checkbox gets its own checked flag, toggle callback, clickable description
 * and action from the constructor. The caller owns all of that state; this class only lays it out.
 * The title and the banner carry the test tags "title" and "info_text".
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

private class PermissionsSection(
        @StringRes val titleRes: Int,
        val sharingEnabled: Boolean,
        val firstOnToggle: (Boolean) -> Unit,
        val firstToggleState: TermsClickableDescription,
        val firstOnAction: () -> Unit,
        val secondEnabled: Boolean,
        val secondOnToggle: (Boolean) -> Unit,
        val secondToggleState: TermsClickableDescription,
        val secondOnAction: () -> Unit,
        val thirdEnabled: Boolean,
        val thirdOnToggle: (Boolean) -> Unit,
        val thirdToggleState: TermsClickableDescription,
        val thirdOnAction: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Modifier order matters here. The inner padding is applied first, then fill, then the
        // 16dp side margin. verticalScroll comes last, so the scrolled content sits inside both
        // paddings.
        Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
        ) {
            // Vertical rhythm: 24dp above the title, 40dp before the first checkbox and 24dp
            // between checkboxes. The banner's own 24dp vertical padding separates it from the
            // last checkbox.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                    text = stringResource(id = this.titleRes),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.testTag("title")
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Arguments are passed by position, so their order must match ConsentCheckbox's
            // parameter order. The first checkbox takes sharingEnabled as its checked flag.
            ConsentComponents.ConsentCheckbox(
                    sharingEnabled,
                    this.firstOnToggle,
                    firstToggleState,
                    firstOnAction
            )
            Spacer(modifier = Modifier.height(24.dp))
            ConsentComponents.ConsentCheckbox(
                    secondEnabled,
                    this.secondOnToggle,
                    secondToggleState,
                    secondOnAction
            )
            Spacer(modifier = Modifier.height(24.dp))
            ConsentComponents.ConsentCheckbox(
                    thirdEnabled,
                    this.thirdOnToggle,
                    thirdToggleState,
                    thirdOnAction
            )
        // The banner sits inside the scrolling Column, so it scrolls with the checkboxes. padding
        // comes before background, so the 24dp and 16dp margins stay untinted and the colour fills
        // only the inner box.
        Row(
                modifier = Modifier
                    .testTag("info_text")
                    .padding(vertical = 24.dp, horizontal = 16.dp)
                    .background(AppColors.infoBackground)
            ) {
                // Only start and top padding are set. With the Row's default top alignment, the
                // icon's 16dp top lines up with the text's 16dp vertical padding.
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "Info Image",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                )
                // 8dp separates the text from the icon and 16dp closes the end. The 16dp vertical
                // padding gives the banner its inner height.
                Text(
                    text = stringResource(id = R.string.login_mandatory_permissions_safe_environment_text),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .padding(vertical = 16.dp)
                )
            }
        }
    }
}
