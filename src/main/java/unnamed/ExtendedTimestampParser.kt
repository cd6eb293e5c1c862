/*
 * Reads a zip extended timestamp extra field when called with its header id and data size, storing
 * each timestamp that the flags byte marks as present in its holder. Other header ids are ignored.
 * A size too small for the flags byte or the flagged timestamps throws IOException. The reader
 * must be at the start of the field's data.
 */
package unnamed

import java.io.IOException

// Header id of the zip "extended timestamp" extra field.
private const val EXTENDED_TIMESTAMP_HEADER_ID = 0x5455

class ExtendedTimestampParser(
    private val reader: ByteReader,
    private val modifyTime: Holder2<Int?>,
    private val accessTime: Holder2<Int?>,
    private val createTime: Holder2<Int?>
) : (Int, Long) -> Unit {

    override fun invoke(headerId: Int, dataSize: Long): Unit {
        if (headerId != EXTENDED_TIMESTAMP_HEADER_ID) {
            return
        }
        // The flags byte alone needs one byte.
        if (dataSize < 1L) {
            throw IOException("bad zip: extended timestamp extra too short")
        }
        val flags = this.reader.readByte().toInt()
        val hasModTime = (flags and 1) == 1
        val hasAccessTime = (flags and 2) == 2
        val hasCreateTime = (flags and 4) == 4
        // one flags byte plus four bytes per present timestamp
        var derivedSize = 1L
        if (hasModTime) derivedSize += 4L
        if (hasAccessTime) derivedSize += 4L
        if (hasCreateTime) derivedSize += 4L
        // Example: flags 3 need 1 + 4 + 4 = 9 bytes, so a dataSize of 8 throws.
        if (dataSize < derivedSize) {
            throw IOException("bad zip: extended timestamp extra too short")
        }
        // Timestamps are read in bit order, modify, access, create; absent ones leave their holder
        // unchanged, and bytes past derivedSize are not read.
        if (hasModTime) {
            modifyTime.value = this.reader.readInt()
        }
        if (hasAccessTime) {
            accessTime.value = this.reader.readInt()
        }
        if (hasCreateTime) {
            createTime.value = this.reader.readInt()
        }
    }
}
