/*
 * Shows a picture for the user to confirm, with a titled top bar, a back button, a message and a
 * save button. The caller supplies the image path and both callbacks. The composable keeps no
 * state of its own, so back and save only invoke onBackPressed and onSavePhoto. The picture is
 * loaded asynchronously from imagePath by Coil, and the message and button are laid over the lower
 * part of the same Box.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garvavia.diga.R

@Composable
fun ChangePictureContent(
    imagePath: String,
    onSavePhoto: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The padding values the Scaffold passes to its content are applied to the Box, so the picture
    // and controls start below the top bar instead of being drawn under it.
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.change_your_picture_title),
                showBackButton = true,
                navigationIcon = { BackNavigationButton(onClick = onBackPressed) }
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize()
                    .background(AppColors.pictureBackground)
            ) {
                // The image fills the full width and 65% of the Box height, shifted down by 68dp.
                // Crop scales it to cover that area and trims whatever overflows, so the picture
                // keeps its proportions.
                AsyncImage(
                    model = imagePath,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxHeight(0.65f)
                        .padding(top = 68.dp),
                    contentDescription = "PICTURE",
                    contentScale = ContentScale.Crop
                )
                // Because the Column is declared after the image and aligned to the bottom centre,
                // it is drawn on top wherever the two overlap. On a short screen the message and
                // button can therefore cover the lower edge of the picture.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(vertical = 48.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    Text(
                        text = stringResource(R.string.change_your_picture_message),
                        modifier = Modifier.padding(24.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                    // The button only forwards the tap to onSavePhoto; nothing is saved inside
                    // this composable.
                    SelectableTextButton(
                        text = stringResource(R.string.save),
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                        onClick = onSavePhoto
                    )
                }
            }
        }
    )
}
