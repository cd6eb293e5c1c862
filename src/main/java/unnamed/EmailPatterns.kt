package unnamed

import android.util.Patterns
import java.util.regex.Pattern

/** The e-mail address pattern the log-in checks typed addresses against (the platform's). */
object EmailPatterns {
    @JvmField
    val PATTERN: Pattern = Patterns.EMAIL_ADDRESS
}
