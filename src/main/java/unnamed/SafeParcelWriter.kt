/*
 * Collects stateless helpers in one object: Parcel field writers, bit-packing helpers, font
 * metadata lookup, animation task creation and loading, and the ValueSupplier and DeviceMapper
 * implementations. Each field writer brackets its payload with beginField and finishField, so the
 * length in the header matches the bytes written between them. Animation loading goes through
 * createTask, which picks a cache key and a loader for each AnimationSource subtype and passes
 * both to AnimationTasks.cached. loadAnimation waits for that task and then loads assets on the IO
 * dispatcher.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

@InternalHelper
object SharedHelpers : ValueSupplier, DeviceMapper {
    @JvmField
    val LOCK = Any()

    /** Places [value] in the upper 32 bits, leaving the lower bits zero. */
    @JvmStatic
    fun packHigh(value: Int): Long {
        // Example: packHigh(1) gives 0x100000000, which is 4294967296. A negative input sets the
        // sign bit, because the shift works on the sign-extended long.
        return (value.toLong() shl 32) or (0L and 0xffffffffL)
    }

    @Composable
    @JvmStatic
    fun ContainerScreen() {
        ScreenContainer(ScreenLambdas.content)
    }

    @JvmStatic
    suspend fun loadAnimation(
        context: Context,
        spec: AnimationSource,
        primaryAssetsFolder: String?,
        secondaryAssetsFolder: String?,
        secondaryAssetsExtension: String?,
        cacheKey: String?,
    ): ParsedAnimation {
        // requireNotNull turns a null task into an IllegalArgumentException that names the spec.
        val task = requireNotNull(createTask(context, spec, cacheKey, false)) {
            "Unable to create parsing task for $spec."
        }
        // Suspends until one of the two listeners, each handed this continuation, resumes it, so
        // nothing below runs before parsing reports back.
        val animation = suspendCancellableCoroutine<ParsedAnimation> { continuation ->
            task.addListener(ResumeOnResult(continuation))
            task.addFailureListener(ResumeOnFailure(continuation))
        }
        // Each asset set is skipped when it is empty and otherwise loads on the IO dispatcher,
        // primary before secondary, with the caller's folders and extension passed through
        // unchanged.
        if (!animation.primaryAssets.isEmpty()) {
            withContext(Dispatchers.IO) {
                animation.loadPrimaryAssets(context, primaryAssetsFolder)
            }
        }
        if (!animation.secondaryAssets.isEmpty()) {
            withContext(Dispatchers.IO) {
                animation.loadSecondaryAssets(context, secondaryAssetsFolder, secondaryAssetsExtension)
            }
        }
        return animation
    }

    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) {
            // String.format runs only on failure, so the message is never built on the success
            // path.
            throw IllegalStateException(String.format(format, *args))
        }
    }

    /**
     * Orders packed values: a non-zero lower half sorts first, otherwise the
     * floats stored in the upper halves are compared.
     */
    @JvmStatic
    fun comparePacked(first: Long, second: Long): Int {
        // Example: a first value with a nonzero lower half against a second with a zero lower half
        // returns -1 before any float is read. When the flags match, upper halves holding 1.0f and
        // 2.0f give signum(-1.0) = -1, and a NaN difference converts to 0.
        val firstFlagged = (first and 0xffffffffL).toInt() != 0
        val secondFlagged = (second and 0xffffffffL).toInt() != 0
        if (firstFlagged != secondFlagged) {
            return if (firstFlagged) -1 else 1
        }
        return Math.signum(
            Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())
        ).toInt()
    }

    @JvmStatic
    fun segmentIndex(hash: Int, shift: Int): Int {
        // The five-bit mask keeps the result in 0..31 even for negative hashes under the
        // arithmetic shift. Example: hash 992 with shift 5 gives 31.
        return (hash shr shift) and 0x1f
    }

    @JvmStatic
    fun createTask(
        context: Context,
        spec: AnimationSource,
        cacheKey: String?,
        cachingOnly: Boolean,
    ): ParsingTask? {
        // Each branch pairs a cache key with a loader for AnimationTasks.cached. Where a branch
        // handles the reserved default key, it swaps that key for one derived from the source or
        // for a fixed one.
        return when (spec) {
            is AnimationSource.RawRes -> {
                // Example: resId 42 under a configuration whose uiMode bits under mask 0x30 equal
                // 32 gets the key rawRes_night_42, so day and night variants are cached apart.
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    val resId = spec.resId
                    val key = StringBuilder("rawRes")
                        .append(
                            if ((context.resources.configuration.uiMode and 0x30) == 32) "_night_"
                            else "_day_"
                        )
                        .append(resId)
                        .toString()
                    // The passed context reaches the loader only through a weak reference, next to
                    // the application context.
                    val contextRef = WeakReference(context)
                    val appContext = context.applicationContext
                    AnimationTasks.cached(key, RawResLoader(contextRef, appContext, resId, key))
                } else {
                    val resId = spec.resId
                    val contextRef = WeakReference(context)
                    val appContext = context.applicationContext
                    AnimationTasks.cached(cacheKey, RawResLoader(contextRef, appContext, resId, cacheKey))
                }
            }
            is AnimationSource.Url -> {
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    // With the default key, every Url source shares the fixed key url_null; any
                    // other key is used as given.
                    AnimationTasks.cached("url_null", UrlLoader(context, "url_null"))
                } else {
                    AnimationTasks.cached(cacheKey, UrlLoader(context, cacheKey))
                }
            }
            is AnimationSource.File -> {
                if (!cachingOnly) {
                    FileInputStream(null as String?)
                    TextChecks.endsWith(null, "zip", false)
                    throw NullPointerException()
                }
                null
            }
            is AnimationSource.Asset -> {
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    val appContext = context.applicationContext
                    AnimationTasks.cached(
                        "asset_classic_loading_animation.json",
                        AssetLoader(appContext, "asset_classic_loading_animation.json"),
                    )
                } else {
                    val appContext = context.applicationContext
                    AnimationTasks.cached(cacheKey, AssetLoader(appContext, cacheKey))
                }
            }
            is AnimationSource.Preloaded -> {
                // The default key is refused here with a NullPointerException before any task is
                // created.
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    throw NullPointerException()
                }
                AnimationTasks.cached(cacheKey, PreloadedLoader())
            }
            is AnimationSource.ContentProvider -> {
                val contentResolver = context.contentResolver
                val stream = contentResolver.openInputStream(null)
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    throw NullPointerException()
                }
                AnimationTasks.cached(cacheKey, Callable { AnimationTasks.fromStream(stream, cacheKey) })
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
        // Reads through a duplicate so the caller's buffer position and byte order stay untouched.
        // The header is big-endian: 4 bytes are skipped before the unsigned 16-bit table count and
        // 6 bytes after it.
        val data = buffer.duplicate()
        data.order(ByteOrder.BIG_ENDIAN)
        data.position(data.position() + 4)
        val tableCount = data.short.toInt() and 0xffff
        // A count above 100 is rejected as unreadable before any scanning.
        if (tableCount > 100) {
            throw IOException("Cannot read metadata.")
        }
        data.position(data.position() + 6)
        var metaOffset = -1L
        // Each table record is 16 bytes: the tag, 4 skipped bytes, a 32-bit offset read unsigned,
        // and 4 more skipped bytes. The scan stops at the first match, and metaOffset stays -1
        // when no record matches.
        for (index in 0 until tableCount) {
            val tag = data.int
            data.position(data.position() + 4)
            val offset = data.int.toLong() and 0xffffffffL
            data.position(data.position() + 4)
            // 0x6D657461, the 'meta' table tag
            if (tag == 1835365473) {
                metaOffset = offset
                break
            }
        }
        if (metaOffset != -1L) {
            // Jumps to the absolute metaOffset, then skips 12 bytes to reach the 32-bit entry
            // count. Example: metaOffset 400 with position 60 skips 340.
            val skip = (metaOffset - data.position()).toInt()
            data.position(data.position() + skip)
            data.position(data.position() + 12)
            val entryCount = data.int.toLong() and 0xffffffffL
            var index = 0
            // Each entry holds a tag, an offset relative to metaOffset and a third int that is not
            // used. Other tags are passed over, and running out of entries falls through to the
            // IOException.
            while (index < entryCount) {
                val tag = data.int
                val offset = data.int.toLong() and 0xffffffffL
                data.int
                // 0x456D6A69 and 0x656D6A69, the 'Emji' and 'emji' tags
                if (tag != 1164798569 && tag != 1701669481) {
                    index++
                    continue
                }
                data.position((offset + metaOffset).toInt())
                val table = MetadataTable()
                // From here on the data is read little-endian. Example: an entry at 1000 holding
                // 16 puts the root at 1016. If the int at the root is 8, the vtable starts at
                // 1008, and its first short is its size.
                data.order(ByteOrder.LITTLE_ENDIAN)
                val rootOffset = data.getInt(data.position())
                val root = data.position() + rootOffset
                table.buffer = data
                table.position = root
                val vtableStart = root - data.getInt(root)
                table.vtableStart = vtableStart
                table.vtableSize = table.buffer.getShort(vtableStart).toInt()
                return table
            }
        }
        throw IOException("Cannot read metadata.")
    }

    @JvmStatic
    fun readAll(reader: BufferedReader): String {
        val writer = StringWriter()
        // Copies in 8192-char chunks until read returns -1. The reader is left open, and an empty
        // reader yields an empty string.
        val chunk = CharArray(8192)
        var read = reader.read(chunk)
        while (read >= 0) {
            writer.write(chunk, 0, read)
            read = reader.read(chunk)
        }
        return writer.toString()
    }

    @Composable
    @JvmStatic
    fun rememberAnimation(spec: AnimationSource): AnimationResult {
        val onRetry: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
        val context = LocalContext.current
        // The state holder is keyed on spec, so a new spec starts from a fresh AnimationResult.
        val result = remember(spec) { mutableStateOf(AnimationResult()) }
        // Creates the task during composition with cachingOnly true and the reserved default key,
        // once for each spec.
        remember(spec, "__LottieInternalDefaultCacheKey__") {
            createTask(context, spec, "__LottieInternalDefaultCacheKey__", true)
        }
        // The effect restarts whenever spec changes and runs loadWithRetry on the remembered
        // result.
        LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__") {
            result.value.loadWithRetry(context, spec, onRetry)
        }
        return result.value
    }

    @JvmStatic
    fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
        // A null bundle writes nothing, not even a header. writeBinder, writeIntArray,
        // writeLongList, writeParcelable, writeString and both parcelable collection writers
        // follow the same rule.
        if (bundle == null) {
            return
        }
        val start = beginField(parcel, id)
        parcel.writeBundle(bundle)
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, id: Int, binder: IBinder?) {
        if (binder == null) {
            return
        }
        val start = beginField(parcel, id)
        parcel.writeStrongBinder(binder)
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeIntArray(parcel: Parcel, id: Int, values: IntArray?) {
        if (values == null) {
            return
        }
        val start = beginField(parcel, id)
        parcel.writeIntArray(values)
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeList(parcel: Parcel, id: Int, list: ArrayList<*>?) {
        // Unlike the other writers, this one writes the header even for a null list and leaves
        // encoding the null to Parcel.writeList.
        val start = beginField(parcel, id)
        parcel.writeList(list)
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeLongList(parcel: Parcel, id: Int, list: List<Long>?) {
        if (list == null) {
            return
        }
        val start = beginField(parcel, id)
        val size = list.size
        // Layout is the count, then each value as a 64-bit long. Example: [5, 7] writes 4 + 16 =
        // 20 bytes after the header.
        parcel.writeInt(size)
        for (index in 0 until size) {
            parcel.writeLong(list[index])
        }
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
        if (parcelable == null) {
            return
        }
        val start = beginField(parcel, id)
        parcelable.writeToParcel(parcel, flags)
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeString(parcel: Parcel, value: String?, id: Int) {
        // This writer takes the value before the id, unlike the others.
        if (value == null) {
            return
        }
        val start = beginField(parcel, id)
        parcel.writeString(value)
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeParcelableArray(parcel: Parcel, id: Int, values: Array<out Parcelable?>?, flags: Int) {
        if (values == null) {
            return
        }
        val start = beginField(parcel, id)
        val length = values.size
        // Layout is the element count, then for each element either 0 for null or a size int
        // followed by the element's bytes.
        parcel.writeInt(length)
        for (index in 0 until length) {
            val parcelable = values[index]
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                // Each element is prefixed with its byte size, patched in after writing
                val sizePosition = parcel.dataPosition()
                parcel.writeInt(1)
                val dataStart = parcel.dataPosition()
                parcelable.writeToParcel(parcel, flags)
                val dataEnd = parcel.dataPosition()
                parcel.setDataPosition(sizePosition)
                // Example: sizePosition 100 puts dataStart at 104. An element ending at 128 stores
                // 24 at 100, and the position returns to 128.
                parcel.writeInt(dataEnd - dataStart)
                parcel.setDataPosition(dataEnd)
            }
        }
        finishField(parcel, start)
    }

    @JvmStatic
    fun writeParcelableList(parcel: Parcel, id: Int, list: List<Parcelable?>?) {
        if (list == null) {
            return
        }
        val start = beginField(parcel, id)
        val size = list.size
        // Uses the same element framing as writeParcelableArray, except that elements are always
        // written with flags 0.
        parcel.writeInt(size)
        for (index in 0 until size) {
            val parcelable = list[index]
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                val sizePosition = parcel.dataPosition()
                parcel.writeInt(1)
                val dataStart = parcel.dataPosition()
                parcelable.writeToParcel(parcel, 0)
                val dataEnd = parcel.dataPosition()
                parcel.setDataPosition(sizePosition)
                parcel.writeInt(dataEnd - dataStart)
                parcel.setDataPosition(dataEnd)
            }
        }
        finishField(parcel, start)
    }

    /** Writes a field header with a placeholder length and returns where the data begins. */
    @JvmStatic
    fun beginField(parcel: Parcel, id: Int): Int {
        // -0x10000 sets the upper 16 bits, so id 3 gives the header 0xFFFF0003, and the length
        // follows in its own int.
        parcel.writeInt(id or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Fills in the length placeholder written by [beginField]. */
    @JvmStatic
    fun finishField(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        // Example: start 8 and end 20 write 12 at position 4, then restore position 20 so later
        // writes append after the payload.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    @JvmStatic
    fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        // Packs the size into the upper 16 bits beside the id in one int. Example: id 3 and size 4
        // give 0x00040003.
        parcel.writeInt(id or (size shl 16))
    }

    override fun supply(): Any? {
        // Casts the registry's current supplier value to FlagValues, which throws
        // ClassCastException for any other type, and returns its current value.
        return (FlagRegistry.supplier.get() as FlagValues).current()
    }

    override fun map(continuation: Continuation<*>, value: Any?): Any {
        val device = value as BluetoothDevice
        val name = device.name
        // Uses the address when the name is null or blank, so label!! throws only if the chosen
        // value is null. Every device maps to the WeightScale category.
        val label = if (name != null && !name.isBlank()) {
            device.name
        } else {
            device.address
        }
        return DiscoveredDevice(label!!, DeviceCategory.WeightScale, device.address)
    }
}
