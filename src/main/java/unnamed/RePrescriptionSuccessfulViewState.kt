/*
 * Holds the screen's display state; defaults are empty texts, the welcome illustration and an
 * enabled action button.
 */
package unnamed

import com.garvavia.diga.R

data class RePrescriptionSuccessfulViewState(
    val title: String = "",
    val illustration: Int = R.drawable.illustration_welcome,
    val subtitle: String = "",
    val buttonText: String = "",
    val shouldEnableActionButton: Boolean = true,
)
