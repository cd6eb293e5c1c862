/*
 * Draws one appointment row in a lazy list through direct Composer calls. The item's scope and
 * index are compared with their last values to build change flags. When neither has changed and
 * the composer allows it, the whole row is skipped; otherwise one remembered click listener is
 * reused and AppointmentItem is drawn.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.garvavia.appointments.model.Appointment
import com.garvavia.appointments.ui.list.AppointmentClickListener
import com.garvavia.appointments.ui.list.AppointmentsFragment

class AppointmentListItemLambda(
    private val appointments: List<Appointment>,
    private val fragment: AppointmentsFragment,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(event: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0–2 are filled only when the caller left them empty: 4 means the scope changed and
        // 2 means it is unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(event)) 4 else 2) or changed
        }
        // Bits 4–6 are filled the same way for the index: 32 means changed and 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The masked value is 146 (0x92) only with the unchanged bits 2 and 16 and bit 0x80 set,
        // and with bit 0 clear.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must be within appointments.
            val appointment = appointments[index]
            composer.startReplaceGroup(1884221477)
            composer.startReplaceGroup(199332727)
            val fragmentChanged = composer.changedInstance(fragment)
            var listener = composer.rememberedValue()
            // A new listener is made only for a new fragment instance or on first composition, so
            // the listener keeps the same identity across recompositions.
            if (fragmentChanged || listener === Composer.Empty) {
                listener = AppointmentClickListener(fragment)
                composer.updateRememberedValue(listener)
            }
            @Suppress("UNCHECKED_CAST")
            val clickListener = listener as (Appointment) -> Unit
            composer.endReplaceGroup()

            AppointmentItem(
                appointment,
                clickListener,
                composer,
                0,
            )
            composer.endReplaceGroup()
        }
    }
}
