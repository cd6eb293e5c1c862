package unnamed

import android.util.Base64
import java.nio.charset.StandardCharsets

/** The string's UTF-8 bytes in base64, on one line, as query values carry it. */
fun String.base64Encode(): String = Base64.encodeToString(toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
