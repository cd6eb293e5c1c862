/*
 * Looks up the platform AutofillManager for `view` at construction and marks `view` as important
 * for autofill.
 */
package unnamed

import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.platform.a

class AutofillSupport(
    val view: a,
    val autofillCallbacks: EventParameters,
) : AutofillCallbacks {
    val autofillManager: AutofillManager

    init {
        val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        // Construction throws IllegalStateException when no manager is returned.
        checkNotNull(autofillManager) { "Autofill service could not be located." }
        this.autofillManager = autofillManager
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
