/*
 * Writes response metadata as lines of text and reads it back. The layout is the sent and received
 * times in milliseconds, a body flag, a header count, and then one "name: value" line for each
 * header. One constructor copies these fields from a live Response. The other parses the layout
 * that writeTo produces, so the fields must be written and read in the same order.
 */
package unnamed

import okhttp3.Headers
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

class CacheEntry2 {

  /**
   * Taken from the Content-Location header, or empty if that header is absent. The lazy value is
   * not synchronized, so it should be read from one thread.
   */
  val requestUrl: String by lazy(LazyThreadSafetyMode.NONE) { headers["Content-Location"].orEmpty() }

  val contentType: String? by lazy(LazyThreadSafetyMode.NONE) { headers["Content-Type"] }

  val sentRequestAtMillis: Long

  val receivedResponseAtMillis: Long

  val hasBody: Boolean

  val headers: Headers

  /**
   * Each line is read strictly, so a missing newline throws instead of returning a partial line. A
   * non-numeric line makes toLong or toInt throw.
   */
  constructor(source: BufferedSource) {
    this.sentRequestAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
    this.receivedResponseAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
    // Any positive number counts as a body, so writeTo's 1 reads back as true and 0 as false.
    this.hasBody = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0
    val responseHeaders = Headers.Builder()

    repeat(source.readUtf8LineStrict(Long.MAX_VALUE).toInt()) {
      source.readUtf8LineStrict(Long.MAX_VALUE).apply {
        // The header line is split at the first colon. The name is trimmed, and the value is
        // everything after the colon, including the space that writeTo puts there.
        val index = indexOf(':')
        if (index != -1) {
          responseHeaders.addUnsafeNonAscii(
            substring(0, index).trim(),
            substring(index + 1),
          )
        } else {
          // A header line with no colon rejects the whole entry.
          throw IllegalArgumentException(
            "Unexpected header: ".plus(this),
          )
        }
      }
    }
    this.headers = responseHeaders.build()
  }

  constructor(response: Response) {
    sentRequestAtMillis = response.sentRequestAtMillis
    receivedResponseAtMillis = response.receivedResponseAtMillis
    hasBody = response.handshake != null
    headers = response.headers
  }

  /**
   * Example output: "1000\n1200\n1\n1\nContent-Type: text/plain\n" for one header, which the
   * BufferedSource constructor reads back field by field.
   */
  fun writeTo(sink: BufferedSink) {
    sink.writeDecimalLong(this.sentRequestAtMillis) // sentRequestAtMillis
    sink.writeByte('\n'.code)
    sink.writeDecimalLong(this.receivedResponseAtMillis)
    sink.writeByte('\n'.code)
    sink.writeDecimalLong(if (hasBody) 1L else 0L) // hasBody
    sink.writeByte('\n'.code)
    sink.writeDecimalLong(headers.size.toLong())
    sink.writeByte('\n'.code)
    for (i in 0 until headers.size) {
      sink.writeUtf8(headers.name(i))
      sink.writeUtf8(": ")
      sink.writeUtf8(headers.value(i))
      sink.writeByte('\n'.code)
    }
  }
}
