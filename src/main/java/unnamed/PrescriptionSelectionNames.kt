package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.garvavia.ui.prescriptionSelection.PrescriptionSelectionFragment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The prescription the patient says the access code is for: the access key input's arguments. */
data class PrescriptionSelection(val digaId: Long, val prescriptionNumber: Int)

/** Where the prescription selection's picks come from. */
interface SelectionSource {
    val selections: SharedFlow<PrescriptionSelection>
}

/** The fragment component's injector of the prescription selection. */
interface PrescriptionSelectionFragmentInjector {
    fun inject(prescriptionSelectionFragment: PrescriptionSelectionFragment)
}

/**
 * The generated Hilt base of the prescription selection: injects it once, on attach. A pick opens the
 * access key input for the DiGA with the picked prescription's number.
 */
abstract class PrescriptionFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PrescriptionSelectionFragmentInjector).inject(this as PrescriptionSelectionFragment)
        }
    }

    fun PrescriptionSelection.setSelected() =
        findNavController().navigate(ToAccessKeyInputFragment(prescriptionNumber, digaId))
}

/**
 * The prescription selection for the DiGA the screen was opened with ([SavedStateHandle]'s digaId, one
 * of the gate's [diGAs]): the first prescriptions as far as the DiGA's prescription limit goes, and
 * while it goes beyond them, "more" with a stepper from the next number up to the limit.
 */
class PrescriptionSelectionViewModel(savedStateHandle: SavedStateHandle, diGAs: List<DiGA>) :
    BaseViewModel<PrescriptionSelectionViewState>(), SelectionSource {

    val diGA: DiGA = checkNotNull(savedStateHandle.get<Long>("digaId")).let { id -> diGAs.first { it.id == id } }

    private val picks = MutableSharedFlow<PrescriptionSelection>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val selections: SharedFlow<PrescriptionSelection> get() = picks

    init {
        val limit = diGA.prescriptionLimit
        val next = PrescriptionOption.entries.size + 1
        state = MutableStateFlow(
            StateValue(
                PrescriptionSelectionViewState(
                    prescriptions = PrescriptionOption.entries.filter { it.prescriptionNumber <= limit },
                    showMoreOption = limit >= next,
                    morePrescriptionsInitialValue = next,
                    morePrescriptionsMinValue = next,
                    morePrescriptionsMaxValue = limit,
                ),
                EmptyValues
            )
        )
    }

    fun onPrescriptionNumberSelected(prescriptionNumber: Int) {
        picks.tryEmit(PrescriptionSelection(diGA.id, prescriptionNumber))
    }
}
