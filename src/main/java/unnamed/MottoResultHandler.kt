/*
 * Reacts to motto editing events for EditPersonalMottoFragment: on NavigateBack it posts any new
 * motto to the parent fragment manager, then navigates up.
 */
package unnamed

import androidx.core.os.bundleOf
import com.garvavia.personalMotto.edit.EditPersonalMottoFragment
import kotlinx.coroutines.flow.FlowCollector

internal class MottoResultHandler(
    val fragment: EditPersonalMottoFragment,
) : FlowCollector<MottoEditEvent> {
    override suspend fun emit(value: MottoEditEvent) {
        when (value) {
            is MottoEditEvent.NavigateBack -> {
                val motto = value.motto
                // A null motto posts no result, but navigation up still happens.
                if (motto != null) {
                    val bundle = bundleOf("mottoKey" to motto)
                    fragment.parentFragmentManager.setFragmentResult("editUserMottoRequest", bundle)
                }
                fragment.navController.navigateUp()
            }
        }.let {}
    }
}
