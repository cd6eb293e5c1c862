package unnamed

import retrofit2.HttpException
import retrofit2.Response

// Names the goals and tasks code uses for library types.

/** The body of a successful response as a success; an unsuccessful one or a missing body as a failure. */
fun <T> Response<T>.toResult(): Result<T> = runCatching { requireBody() }

/** Throws HttpException unless the response is successful; its body is not read. */
fun Response<*>.requireSuccessful() {
    if (!isSuccessful) throw HttpException(this)
}

/** The locale and the patterns under the names DateTimeHelper reads them by. */
fun LocaleContext.locale(): java.util.Locale = getLocale()
val DateTimeFormat.LongDateTimeFormat.Companion.pattern: String get() = instance.pattern
val DateTimeFormat.BackendDateTimeFormat.Companion.pattern: String get() = instance.pattern
