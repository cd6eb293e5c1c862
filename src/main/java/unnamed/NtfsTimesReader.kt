/*
 * Handles one attribute of a zip entry's NTFS extra field, given its tag and size, and stores the
 * timestamps into holders shared with the caller.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Lambda
import okio.BufferedSource

class NtfsTimesReader(
    val ntfsReader: BufferedSource,
    val mtime: Holder2<Long?>,
    val atime: Holder2<Long?>,
    val ctime: Holder2<Long?>
) : Lambda<Unit>(2), Function2<Any, Any, Unit> {
    override fun invoke(rawTag: Any, rawSize: Any) {
        val tag = (rawTag as Number).toInt()
        val blockSize = (rawSize as Number).toLong()
        // Only tag 1 is read. It must be exactly 24 bytes, three little-endian longs in the order
        // mtime, atime, ctime. Other tags read nothing from the source here.
        when (tag) {
            1 -> {
                // A set mtime marks tag 1 as already seen, so a second occurrence throws.
                if (this.mtime.value != null) {
                    throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                }
                if (blockSize != 24L) {
                    throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                }
                this.mtime.value = ntfsReader.readLongLe()
                this.atime.value = ntfsReader.readLongLe()
                this.ctime.value = ntfsReader.readLongLe()
            }
        }
    }
}
