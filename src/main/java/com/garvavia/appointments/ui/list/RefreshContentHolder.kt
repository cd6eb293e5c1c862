/*
 * Adds one lazy list row per appointment and gives each row its own click listener bound to the
 * fragment.
 */
package com.garvavia.appointments.ui.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garvavia.appointments.model.Appointment
import unnamed.id

fun LazyListScope.renderList(
    list: List<Appointment>,
    fragment: AppointmentsFragment
) {
    // Compose requires keys to be unique, so two appointments with the same id make the list
    // throw.
    itemsIndexed(list, key = { index: Int, item: Appointment -> item.id }) {
        index: Int, item: Appointment ->
        AppointmentRow(model = item, listener = AppointmentClickListener(fragment), modifier=Modifier)
    }
}
