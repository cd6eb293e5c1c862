package unnamed

import java.util.regex.Pattern
import kotlin.coroutines.Continuation

/**
 * Reads a sign-on page of the SMS log-in into PageDetails (ComposeHelpers.map of every kind but
 * 6, which AppModule makes as the login repository's IdMapper(12)).
 */
class SmsLoginPageParser {
    fun map(v: Continuation<*>?, o: Any?): Any? {
        return (o as String).run {
            // Every line break is stripped first, because the pattern below uses dot
            // without DOTALL and could not match across lines. &amp; is decoded so
            // captured URLs keep literal ampersands.
            Pattern.compile("\\u000D\\u000A|[\\u000A\\u000B\\u000C\\u000D\\u0085\\u2028\\u2029]").matcher(this)
                .replaceAll("")
                .let {
                    Pattern.compile("\\n").matcher(it).replaceAll("")
                }
                .let {
                    Pattern.compile("&amp;").matcher(it).replaceAll("&")
                }
        }.let { html ->
            Pattern.compile(
                "^.*oviva-sms-login-next-post-url:(\\S+)\\s*.*oviva-sms-login-page:(\\S+)\\s*.*",
                0,
            ).matcher(html).run {
                // Input missing either marker fails with IllegalArgumentException. Each
                // captured value runs up to the next whitespace.
                require(matches()) { "POST_URL_PATTERN doesn't match" }
                PageDetails(
                    group(1),
                    group(2),
                )
            }
        }
    }
}
