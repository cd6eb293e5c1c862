/*
 * Forwards writes, flushes and closes to the delegate and reports any IOException to errorSink
 * instead of throwing it. Once any call has failed, later writes drop their bytes.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class ErrorHandlingSink(
    delegate: Sink,
    val errorSink: ErrorReporter
) : ForwardingSink(delegate) {
    var failed = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            errorSink.report(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            errorSink.report(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping consumes the bytes from source, as a real write would, so callers see them
            // as written.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            errorSink.report(e)
        }
    }
}
