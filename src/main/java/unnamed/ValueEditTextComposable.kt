/*
 * A single-line, centered text field for editing a value. The caller owns the text and receives
 * each edit through onValueChange, while the field's focus is written back into isFocused. The
 * text uses the displayMedium style, with textPrimary when enabled and textSecondary when
 * disabled.
 */
package unnamed

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Alignment

@Composable
internal fun ValueEditTextComposable(
  modifier: Modifier,
  value: String,
  onValueChange: (String) -> Unit,
  enabled: Boolean,
  colors: ZW0,
  isFocused: Ks1<Boolean>,
  callbacks: VW0 = VW0.c,
  visualTransformation: KC2 = KC2.a.a,
) {
  // The value_editText tag lets UI tests find the field; it is added after the alignment wrapper.
  val taggedModifier = androidx.compose.foundation.layout.c.a_4.a(modifier, Alignment.a.e).testTag(tag = "value_editText")
  // Mirrors the field's focus into the caller's state
  val onFocusChange = remember { { focusState: FocusState -> isFocused.value = focusState.isFocused } }
  // The text is not held locally: unless the caller feeds the new string back as value from
  // onValueChange, typed characters do not appear.
  BasicTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = androidx.compose.foundation.layout.h.u(androidx.compose.ui.focus.a.a(taggedModifier, onFocusChange), 3),
    enabled = enabled,
    textStyle = LocalTypography.current.displayMedium.copy(color = if (enabled) LocalColorScheme.current.textPrimary() else LocalColorScheme.current.textSecondary(), textAlign = TextAlign.Center),
    keyboardOptions = colors,
    keyboardActions = callbacks,
    singleLine = true,
    visualTransformation = visualTransformation,
  )
}
