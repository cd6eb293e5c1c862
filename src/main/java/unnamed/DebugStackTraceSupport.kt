@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_VARIABLE")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object DebugStackTraceSupport {

    @JvmField
    val recoveryFlag = 0

    // Builds the coroutine boundary frame and resolves the class names used for stack trace recovery;
    // none of the results are kept.
    init {
        val exception = Exception()
        val simpleName = ArtificialFrames::class.java.simpleName
        // Frame 0 is this initializer, so its file and line go into the boundary frame.
        val element = exception.stackTrace[0]
        StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)
        // If reflection fails, fixed class names are used instead.
        val continuationClassName = runCatching { BaseContinuationImpl::class.java.canonicalName }
            .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
        val recoveryClassName = runCatching { DebugStackTraceSupport::class.java.canonicalName }
            .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}
