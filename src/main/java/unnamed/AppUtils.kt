/*
 * Gathers helpers of several kinds: a Compose wrapper that installs a MaterialTheme built from
 * brand and palette colors, text-style getters, and stream utilities for exact reads, zlib
 * compression, bounded inflation and little-endian integers. It also holds a routine that resumes
 * a continuation with a task's outcome, and conversions between an android Matrix and a 16-slot
 * float array. Short or corrupt stream input surfaces as IllegalStateException through check. The
 * matrix pair uses the receiver array itself as scratch, so it needs at least 16 elements, and
 * applyTransposedValues reverses getMatrixAsGl.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.garvavia.digasignup.model.response.VerificationCodeResponse
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.Continuation

class AppUtils : InstanceSource, MeasurementTransformer {

    companion object {
        @JvmStatic
        @Composable
        fun ThemedDialogContent(
            isDark: Boolean =
                (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES,
            content: @Composable () -> Unit,
        ) {
            // Arguments follow Material's Colors order, so surfaceColor also serves as onPrimary,
            // onBackground and onError, and contentColor as onSecondary and onSurface; isDark, by
            // default the night-mode bit of uiMode, only sets the final isLight flag.
            MaterialTheme(
                Colors(
                    BrandColors.primary,
                    BrandColors.primaryVariant,
                    BrandColors.secondary,
                    BrandColors.secondaryVariant,
                    PaletteColors.backgroundColor,
                    PaletteColors.surfaceColor,
                    PaletteColors.errorColor,
                    PaletteColors.surfaceColor,
                    PaletteColors.contentColor,
                    PaletteColors.surfaceColor,
                    PaletteColors.contentColor,
                    PaletteColors.surfaceColor,
                    !isDark,
                ),
                ThemeTypography.value,
                ThemeShapes.value,
            ) {
                applyContent(content)
            }
        }
    }

    override fun get(): Any? {
        return (InstanceHolder.current.get() as DependencyGraph).createInstance()
    }

    @Suppress("UNCHECKED_CAST")
    override fun transform(continuation: Continuation<*>, value: Any?): Any? {
        // Only the List type is checked here; an element of another type fails with
        // ClassCastException when the map lambda reads it, and an empty list maps to an empty
        // list.
        val codes = value as List<VerificationCodeResponse>
        return codes.map {
            VerificationCode(it.code, it.patientUuid)
        }
    }
}

@Composable
fun applyContent(content: @Composable () -> Unit) {
    content()
}

/**
 * IntValue is formatted as a string resource id with args, StringLiteral is returned with args
 * ignored, and any other subtype gives an empty string.
 */
@Composable
fun StringLiteralOrRef.resolveFormattedText(vararg args: Any): String {
    return when (this) {
        is IntValue -> stringResource(value, *args)
        is StringLiteral -> value
        else -> ""
    }
}


/**
 * Produces zlib-wrapped data at BEST_SPEED; closing the stream through use flushes the final block
 * before toByteArray, and the supplied Deflater is ended separately because the stream does not
 * end a deflater it was handed.
 */
fun ByteArray.deflate(): ByteArray {
    val deflater = Deflater(Deflater.BEST_SPEED)
    val output = ByteArrayOutputStream()
    try {
        DeflaterOutputStream(output, deflater).use { stream ->
            stream.write(this)
        }
    } finally {
        deflater.end()
    }
    return output.toByteArray()
}

val TypeScaleScope.getStyleHeadline
    @Composable get() = AppTextStyles.headline

val TypeScaleScope.getStyleLarge
    @Composable get() = AppTextStyles.large

val TypeScaleScope.getStyleMedium
    @Composable get() = AppTextStyles.medium

val TypeScaleScope.getStyleSmall
    @Composable get() = AppTextStyles.small

val TypeScaleScope.getStyleBody
    @Composable get() = AppTextStyles.body

val TypeScaleScope.getStyleCaption
    @Composable get() = AppTextStyles.caption

val TypeScaleScope.getStyleLabel
    @Composable get() = AppTextStyles.label

val TypeScaleScope.getStyleOverline
    @Composable get() = AppTextStyles.overline

val TypeScaleScope.getStyleButton
    @Composable get() = AppTextStyles.button

val Int.isSingleOrDouble
    get() = this == 1 || this == 2

/**
 * read may return fewer bytes than asked, so the loop keeps filling the remaining slice; for 8
 * bytes, reads of 5 then 3 complete it. End of stream (-1) fails the check, and numBytes 0 returns
 * an empty array without reading.
 */
fun InputStream.readExactly(numBytes: Int): ByteArray {
    val result = ByteArray(numBytes)
    var totalBytesRead = 0
    while (totalBytesRead < numBytes) {
        val bytesRead = read(result, totalBytesRead, numBytes - totalBytesRead)
        check(bytesRead >= 0) { "Not enough bytes to read: $numBytes" }
        totalBytesRead += bytesRead
    }
    return result
}

/**
 * Consumes exactly compressedSize bytes in chunks of at most 2048 (5000 is read as 2048, 2048 and
 * 904), never advancing the stream past the compressed region, and inflates them into an array of
 * uncompressedSize. Finishing early, needing a dictionary or missing the end marker all fail the
 * checks after the loop.
 */
fun FileInputStream.inflate(compressedSize: Int, uncompressedSize: Int): ByteArray {
    val inflater = Inflater()
    try {
        val outputStream = ByteArray(uncompressedSize)
        val buffer = ByteArray(2048)

        var totalBytesRead = 0
        var totalBytesInflated = 0

        while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
            val bytesRead = this.read(buffer, 0, minOf(buffer.size, compressedSize - totalBytesRead))
            check(bytesRead >= 0) {
                "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize bytes"
            }

            inflater.setInput(buffer, 0, bytesRead)

            try {
                val count = inflater.inflate(outputStream, totalBytesInflated, outputStream.size - totalBytesInflated)
                totalBytesInflated += count
                totalBytesRead += bytesRead
            } catch (e: DataFormatException) {
                // Rewraps the checked format error as the same exception type the checks throw.
                throw IllegalStateException(e.message)
            }
        }

        check(totalBytesRead == compressedSize) {
            "Didn't read enough bytes during decompression. " +
                "expected=$compressedSize actual=$totalBytesRead"
        }
        check(inflater.finished()) {
            "Inflater did not finish"
        }

        return outputStream
    } finally {
        inflater.end()
    }
}

/**
 * Masking each byte to 0..255 before shifting stops sign extension; bytes 0x34, 0x12 with numBytes
 * 2 give 0x1234.
 */
fun InputStream.readLongLe(numBytes: Int): Long {
    val bytes = readExactly(numBytes)
    var result = 0L
    for (i in 0 until numBytes) {
        result += (bytes[i].toLong() and 0xFFL) shl (8 * i)
    }
    return result
}

fun ByteArrayOutputStream.writeShortLe(v: Int) = writeLongLe(v.toLong(), 2)

/**
 * Byte i holds bits 8i to 8i+7 of v, so 0x1234 with numBytes 2 writes 0x34 then 0x12; bytes above
 * numBytes are dropped.
 */
fun ByteArrayOutputStream.writeLongLe(v: Long, numBytes: Int) {
    val bytes = ByteArray(numBytes)
    for (i in bytes.indices) {
        bytes[i] = ((v shr (8 * i)) and 0xFFL).toByte()
    }
    write(bytes)
}

/**
 * The host state is read once, so the exception and the success value come from one snapshot.
 * Undispatched resumption requires k to be a DispatchedContinuation and resumes its inner
 * continuation on the current thread with the context's thread elements installed.
 */
@Suppress("UNCHECKED_CAST")
fun resumeWithImpl(host: CancellableTask, k: Continuation<Any?>, undispatched: Boolean) {
    val state = CancellableTask.STATE.get(host)
    val exception = host.exceptionalResult(state)
    val result: Result<Any?> =
        if (exception != null) Result.failure(exception) else Result.success(host.successfulResult(state))

    when (undispatched) {
        false -> k.resumeWith(result)
        else -> {
            val e = k as DispatchedContinuation<Any?>
            val continuation = e.continuation
            val ctx = continuation.context
            val ctxCont = ThreadContextSupport.updateThreadContext(ctx, e.countOrElement)
            val safe =
                if (ctxCont !== ThreadContextSupport.noThreadElements) {
                    UndispatchedSupport.updateUndispatchedCompletion(continuation, ctx, ctxCont)
                } else {
                    null
                }
            try {
                continuation.resumeWith(result)
            } finally {
                // The prior thread context is restored unless the registered undispatched
                // completion reports it still holds the thread-local value.
                if (safe == null || safe.removeThreadLocalValue()) ThreadContextSupport.restoreThreadContext(ctx, ctxCont)
            }
        }

    }

}

/**
 * The 3x3 columns become 4x4 columns 0, 1 and 3, with the z row and column set to identity, so
 * translation lands in slots 12 and 13.
 */
fun FloatArray.getMatrixAsGl(matrix: Matrix) {
    matrix.getValues(this)
    // Expands the 3x3 android Matrix into a 4x4 column-major array
    val values = this

    val x = values[0]
    val y = values[1]
    val s2 = values[2]
    val x1 = values[3]
    val y1 = values[4]
    val s5 = values[5]
    val x2 = values[6]
    val y2 = values[7]
    val s8 = values[8]

    values[0] = x
    values[1] = x1
    values[2] = 0.0f
    values[3] = x2
    values[4] = y
    values[5] = y1
    values[6] = 0.0f
    values[7] = y2
    values[8] = 0.0f
    values[9] = 0.0f
    values[10] = 1.0f
    values[11] = 0.0f

    values[12] = s2
    values[13] = s5
    values[14] = 0.0f
    values[15] = s8
}

/**
 * Picks the row-major 3x3 back out of slots 0, 4, 12, 1, 5, 13, 3, 7 and 15 for setValues, which
 * reads only the first nine values.
 */
fun FloatArray.applyTransposedValues(matrix: Matrix) {
    val values = this

    val x = values[0]
    val y = values[1]
    val s2 = values[2]
    val x1 = values[3]
    val y1 = values[4]
    val s5 = values[5]
    val x2 = values[6]
    val y2 = values[7]
    val s8 = values[8]
    val x3 = values[12]
    val y3 = values[13]
    val s11 = values[15]
    // Write the 3x3 form into the first nine slots, then restore them after the matrix is set
    values[0] = x
    values[1] = y1
    values[2] = x3
    values[3] = y
    values[4] = s5
    values[5] = y3
    values[6] = x1
    values[7] = y2
    values[8] = s11

    matrix.setValues(values)

    values[0] = x
    values[1] = y
    values[2] = s2
    values[3] = x1
    values[4] = y1
    values[5] = s5
    values[6] = x2
    values[7] = y2
    values[8] = s8
}
