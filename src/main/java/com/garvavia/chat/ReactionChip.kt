/*
 * Shows a reaction count as a chip. The constructor inflates view_reaction_chip into this layout
 * and binds its reaction_button chip, throwing NullPointerException if that view is absent.
 * setViewData stores the ReactionState and styles the chip as selected or not from its subtype. It
 * then calls refreshLabel, which reads the stored state to set the label text and visibility.
 */
package com.garvavia.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.chip.Chip
import com.garvavia.diga.R
import unnamed.ViewReactionChipBinding
import unnamed.hide
import unnamed.show

class ReactionChip(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes, 0) {

    val binding: ViewReactionChipBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reaction_chip, this)
        val chip = ViewBindings.findChildViewById<Chip>(this, R.id.reaction_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.reaction_button)
            )
        binding = ViewReactionChipBinding(this, chip)
    }

    /**
     * This property is lateinit, so refreshLabel throws UninitializedPropertyAccessException if it
     * runs before setViewData has assigned it.
     */
    lateinit var currentState: ReactionState

    fun refreshLabel() {
        binding.chip.run {
            // Counts above 1 show the number, 1 shows an empty label, and 0 also hides the chip;
            // for example, a count of 3 gives "3".
            text = if (currentState.count > 1) currentState.count.toString() else ""
            if (currentState.count == 0) hide() else show()
        }
    }

    fun setViewData(state: ReactionState) {
        currentState = state
        binding.chip.run {
            when (state) {
                is ReactionState.LikedState -> {
                    isSelected = true
                    setTextAppearance(R.style.TextAppearance_Oviva_Caption2)
                    chipStrokeColor = ContextCompat.getColorStateList(context, R.color.oviva_green_400)
                }
                is ReactionState.NotLikedState -> {
                    isSelected = false
                    setTextAppearance(R.style.TextAppearance_Oviva_Body2)
                    chipStrokeColor = ContextCompat.getColorStateList(context, R.color.oviva_grey_50)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        refreshLabel()
    }
}
