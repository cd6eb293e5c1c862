package unnamed

import com.quavotia.NetworkError
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.atomic.AtomicInteger

/**
 * Logs outgoing requests and their results. In the logged URL, path segments that look like ids
 * are masked and only the query parameters listed in [redactedParams] are kept. A failed call is
 * rethrown as [NetworkError].
 */
class LoggingInterceptor(
    private val logger: TimberLogger,
) : Interceptor {
    private val requestCounter = AtomicInteger(0)
    private val redactedParams = listOf("dateFrom", "dateTo")

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each call takes the next number, unique even under concurrent calls, so a request line
        // and its result line can be matched.
        val requestId = requestCounter.getAndIncrement()
        val req = chain.request()

        logger.logWithTag(
            "HTTP",
            "[$requestId] -> ${req.method} - ${redactPath(req.url)}",
        )

        val result =
            runCatching { chain.proceed(req) }
                .onFailure {
                    logger.logWithTag(
                        "HTTP",
                        "[$requestId] <- ${it::class.java.name} - ${redactPath(req.url)}",
                    )
                    // Throwing here leaves intercept at once, so getOrThrow below is only reached
                    // on success.
                    throw NetworkError(it)
                }.onSuccess { response ->
                    logger.logWithTag(
                        "HTTP",
                        "[$requestId] <- ${response.code} - ${redactPath(req.url)}",
                    )
                }

        return result.getOrThrow()
    }

    fun redactPath(path: HttpUrl): String {
        val safeBuilder = HttpUrl.Builder()
        safeBuilder.scheme(path.scheme)
        // Only scheme and host are copied, so a non-default port, credentials and fragment never
        // reach the log.
        safeBuilder.host(path.host)

        // Segments of four or more characters with any digit, and all-digit segments, are masked.
        val redactedSegments = path.pathSegments.map { segment ->
            if (segment.length >= 4 && segment.any { it.isDigit() } ||
                segment.all { it.isDigit() }
            ) {
                "*"
            } else {
                segment
            }
        }

        redactedSegments.forEach { safeBuilder.addPathSegment(it) }

        path.queryParameterNames.filter { it in redactedParams }.forEach {
            safeBuilder.addQueryParameter(it, path.queryParameter(it))
        }

        return safeBuilder.toString()
    }
}
