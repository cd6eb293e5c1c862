package com.garvavia.ui.home

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * The progress of a goal counted in steps (HomeFragmentDirections.actionHomeToDashboard, with the
 * goal's [GenericMultiGoalData][unnamed.GenericMultiGoalData] as arguments): the count picked from 0 to the
 * target goes back to the home screen as the goal's progress of the selected day.
 */
class GoalProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val picker = NumberPicker(requireContext()).apply {
            minValue = 0
            maxValue = args.getInt("target")
            value = args.getInt("currentProgress").coerceIn(0, maxValue)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("goalTitle"))
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setFragmentResult(RESULT, bundleOf("scheduleId" to args.getLong("scheduleId"), "progress" to picker.value))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val RESULT = "goalProgress"
    }
}
