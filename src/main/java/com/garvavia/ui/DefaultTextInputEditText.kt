/*
 * A Material text input field that installs its own text selection menu handler.
 */
package com.garvavia.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import unnamed.SelectionCallback

open class DefaultTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
)
    : TextInputEditText(context, attrs)
{
    init {
        // Each instance, whether built in code or from XML, gets its own new SelectionCallback.
        customSelectionActionModeCallback = SelectionCallback()
    }
}
