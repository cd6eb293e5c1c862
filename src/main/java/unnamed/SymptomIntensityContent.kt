/*
 * Shows one symptom's intensity slider over 0 to 10 with its label below it, right-aligned, and a
 * hint that animates in while the symptom's value is 7 or more. Slider moves update remembered
 * local state and are reported through onScaleUpdate as whole numbers.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityScope.SymptomIntensitySlider(
    onScaleUpdate: (Symptom, Int) -> Unit,
    config: Symptom,
    options: ArrayList<Int>,
    idx: Int
) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        // Seeded once from options[idx]; remember has no keys, so a later change to idx or options
        // does not reset it.
        var storedValue by remember {
            mutableFloatStateOf(options[idx].toFloat())
        }

        IntensitySlider(
            storedValue,
            {
                storedValue = it
                // toInt truncates, so a slider value of 6.8 is reported as 6.
                onScaleUpdate(config, it.toInt())
            },
            Modifier
                .size(24.dp, 24.dp)
                .testTag("symptomIntensity"),
            false,
            0f..10f,
            null
        )

        Text(
            config.label,
            Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .testTag("symptomTitle"),
            color = LocalColorPalette.current.textBoring,
            style = LocalAppTypography.current.overline(),
            textAlign = TextAlign.Right
        )
        // Reads config.value, not the local slider value, so the hint appears only once the caller
        // hands back a Symptom whose value is 7 or more.
        AnimatedVisibility(config.value >= 7, content = SymptomContents.highIntensityHint)
    }
}
