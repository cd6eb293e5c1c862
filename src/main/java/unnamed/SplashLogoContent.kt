/*
 * Shows the splash screen according to the device check result: a blocking dialog when root is
 * detected, or the centered logo while the check is waiting.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import com.garvavia.diga.R

@Composable
fun SplashLogoContent(screenState: State<StateValue<DeviceCheckState>>) {
    // The when is a statement, so any state other than these two draws nothing.
    when (screenState.value.data) {
        is DeviceCheckState.RootDetectedState -> {
            RootOrPlayProtectionDialog()
        }

        is DeviceCheckState.WaitingState -> {
            // The Box's TopStart alignment is only a default; the logo below overrides it with its
            // own Center alignment.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = LocalColors.current.background, shape = RectangleShape
                    ), contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.splash_screen_logo),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }

}
