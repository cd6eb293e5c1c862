/*
 * Builds the login form inside LightCompositionLocals(false). The email and password text is
 * hoisted: values come in as parameters and edits leave through callbacks. Only the password's
 * visibility is kept here. Each field's column merges its title and input into a single
 * accessibility node that is described by the field label.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Content of the login screen with its email and password fields.
 */
@Composable
fun LoginContent(
  email: String,
  password: String,
  isLoading: Boolean,
  showBackButton: Boolean,
  showHealthIdButton: Boolean,
  isServerDown: Boolean,
  showForgotPassword: Boolean,
  onEmailTextChange: (String) -> Unit,
  onPasswordTextChange: (String) -> Unit,
  onLoginButtonClick: () -> Unit,
  onForgotPasswordClick: () -> Unit,
  onLoginWithHealthIdClick: () -> Unit,
  onBackClick: () -> Unit,
) {
  // Email comes first so its Next action moves focus on to the password field; the log-in button
  // (with the offline notice) and the forgot-password link follow.
  LightCompositionLocals(false) {
    // The 16 dp side padding applies to every child of the form.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
      EmailField(email, onEmailTextChange)
      PasswordField(password, onPasswordTextChange)
      // isServerDown is passed through so the button can show its server-down state.
      LoginButtonContent(isServerDown, onLoginButtonClick)
      // Each link appears only when its flag is true, and both use the same LinkText.
      if (showForgotPassword) LinkText(R.string.login_screen_forgot_password, onForgotPasswordClick)
      if (showHealthIdButton) LinkText(R.string.login_screen_health_id_button, onLoginWithHealthIdClick)
    }
  }
}

/**
 * Labeled password field, masked by default, with a trailing button that switches between masked
 * and plain text; its Done key hides the soft keyboard.
 */
@Composable
fun PasswordField(password: String, onPasswordTextChange: (String) -> Unit) {
  // The controller is nullable, which is why onDone calls hide() through a safe call.
  val keyboardController = LocalSoftwareKeyboardController.current
  // rememberSaveable keeps the visibility choice across activity recreation, and the field starts
  // hidden.
  var passwordVisible by rememberSaveable { mutableStateOf(false) }
  val label = stringResource(R.string.login_screen_password_label)

  // Merging the descendants turns the title and the input into one node that is read with the
  // label.
  Column(modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = label }) {
    Text(
      text = label,
      modifier = Modifier.padding(top = 24.dp),
      style = MaterialTheme.typography.titleMedium,
    )

    // The "password" test tag lets UI tests find this field, and the Password keyboard type asks
    // for a password-style keyboard.
    InputField(
      value = password,
      onValueChange = { onPasswordTextChange(it) },
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .testTag("password"),
      label = label,
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
      visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
      trailingIcon = {
        // Toggles whether the password is shown in plain text.
        IconButton(onClick = { passwordVisible = !passwordVisible }) {
          // The icon shows VisibilityOff while the text is visible. It has no content description
          // of its own.
          Icon(
            imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            contentDescription = null,
          )
        }
      },
    )
  }
}

/**
 * Email field with a 64 dp top gap, compared with 24 dp above the password. It sets only the Next
 * action and no keyboard type.
 */
@Composable
fun EmailField(email: String, onEmailTextChange: (String) -> Unit) {
  val label = stringResource(R.string.login_screen_email_label)

  Column(modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = label }) {
    Text(
      text = label,
      modifier = Modifier.padding(top = 64.dp),
      style = MaterialTheme.typography.titleMedium,
    )
    InputField(
      value = email,
      onValueChange = { onEmailTextChange(it) },
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .testTag("email"),
      label = label,
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    )
  }
}
