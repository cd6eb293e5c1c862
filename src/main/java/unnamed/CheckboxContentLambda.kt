/*
 * A composable that draws the given drawable resource as an image with a fixed content
 * description.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class CheckboxContentLambda(
    val icon: Int,
) {

  @Composable
  operator fun invoke() {
    Image(
        painter = painterResource(id = icon),
        contentDescription = "checkbox",
    )
  }
}
