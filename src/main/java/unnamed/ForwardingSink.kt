/*
 * Base sink that passes write, flush, close and timeout straight to delegate; subclasses override
 * these calls to intercept data.
 */
package unnamed

import okio.Buffer
import okio.Timeout

abstract class ForwardingSink(
    @get:JvmName("delegate")
    val delegate: DataSink
) : DataSink {
    /**
     * DeprecationLevel.ERROR makes any use of this getter a compile error and offers delegate as
     * the replacement.
     */
    @Deprecated(
        message = "moved to val",
        ReplaceWith("delegate"),
        level = DeprecationLevel.ERROR
    )
    @get:JvmName("_deprecated_delegate")
    val _deprecated_delegate: DataSink
        get() = delegate

    override fun close() {
        delegate.close()
    }

    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun toString(): String {
        // Prints the subclass name with the delegate in parentheses, for example
        // Name(delegateText).
        return javaClass.simpleName + '(' + delegate + ')'
    }

    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }
}
