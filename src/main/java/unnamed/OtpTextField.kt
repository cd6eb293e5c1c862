package unnamed

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A Composable function that displays a one-time password (OTP) input using BasicTextField.
 *
 * @param modifier Modifier for customizing the appearance or behavior of the OTP text field.
 * @param otpText The current value of the OTP input.
 * @param length The expected length of the OTP.
 * @param onOtpTextChange Callback function triggered whenever the OTP changes.
 */
@Composable
fun OtpTextField(
    modifier: Modifier,
    otpText: String,
    length: Int = 8,
    onOtpTextChange: (String) -> Unit
) {
    // length is not passed to the field, so input of any length reaches onOtpTextChange.
    ThemeWrapper {
        BasicTextField(
            value = otpText,
            onValueChange = onOtpTextChange,
            modifier = modifier
        )
    }
}
