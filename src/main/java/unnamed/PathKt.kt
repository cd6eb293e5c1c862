/*
 * Splits and joins paths that may use '/' or '\\'. rootLength measures a path's root, resolve
 * appends a child to a base unless the child is rooted, and normalize rebuilds a path from
 * buffered bytes. It drops '.' and empty segments and, on request, collapses '..'.
 */
package unnamed

val _path_binaryCharPath_ = Fz.c("/")
val _path_binContentPart_ = Fz.c("\\")
val _path_charactersPath_ = Fz.c("/\\")
val _path_dotAsText = Fz.c(".")
val _path_dotDecoded = Fz.c("..")

/**
 * Gives -1 when there is no root, 1 for a leading '/' or a single '\\', and 3 for a letter
 * followed by ':' and '\\'. A leading '\\\\' ends at the search result from index 2, or at the
 * whole path when that search gives -1.
 */
fun rootLength(bh: FsPath): Int {
    if (bh.path.h() == 0) return -1
    val c = bh.path.m(0)

    if (c.toInt() == '/'.code) return 1
    if (c.toInt() == '\\'.code) {
        if (bh.path.h() > 2 && bh.path.m(1).toInt() == '\\'.code) {
            val idx = bh.path.j(2, _path_binContentPart_.a)
            return if (idx == -1) bh.path.h() else idx
        }
        return 1
    }
    if (bh.path.h() > 2 && bh.path.m(1).toInt() == ':'.code &&
        bh.path.m(2).toInt() == '\\'.code
    ) {
        val drive = bh.path.m(0).toInt().toChar()
        if (drive in 'a'..'z' || drive in 'A'..'Z') return 3
    }
    return -1
}

/**
 * A rooted child replaces the base. Otherwise the separator comes from the base, then the child,
 * then DIRECTORY_SEPARATOR. It is written only after a non-empty base, so an empty base yields
 * just the child.
 */
fun resolve(bh: FsPath, child: FsPath, normalize: Boolean): FsPath {
    if (rootLength(child) != -1 || child.root() != null) return child
    val volRoot = volumeRootOf(bh)
        ?: volumeRootOf(child)
        ?: separatorFromString(FsPath.DIRECTORY_SEPARATOR)
    val buffer = Buffer2().apply {
        write(bh.path)
        if (size > 0L) write(volRoot)
        write(child.path)
    }
    return buffer.normalize(normalize)
}

/**
 * '/' is checked first, so it wins when both checks pass.
 */
fun volumeRootOf(bh: FsPath): Fz? {
    if (Fz.k(bh.path, _path_binaryCharPath_) != -1) return _path_binaryCharPath_
    if (Fz.k(bh.path, _path_binContentPart_) != -1) return _path_binContentPart_
    return null
}

/**
 * Joins the segments in this buffer into a path, using the first separator found.
 *
 * @param normalize If true, `..` segments remove the segment before them.
 */
fun Buffer2.normalize(normalize: Boolean): FsPath {
    var leadingSeparatorCount = 0
    var foundSlash: Fz? = null

    // Count the leading slashes.
    while (rangeEquals(0L, _path_binaryCharPath_) || rangeEquals(0L, _path_binContentPart_)) {
        val b = readByte()
        if (foundSlash == null) foundSlash = b.toSlash()
        leadingSeparatorCount++
    }
    // A leading run of two or more separators that starts with '\\' is kept as exactly two
    // backslashes; any other leading run becomes one copy of its first separator.
    val absolute = leadingSeparatorCount >= 2 && foundSlash == _path_binContentPart_
    val prefix = Buffer2()
    if (absolute) {
        prefix.write(foundSlash!!)
        prefix.write(foundSlash)
    } else if (leadingSeparatorCount > 0) {
        prefix.write(foundSlash!!)
    } else {
        // With no leading separator, joins use the first separator found in the text, or the
        // platform default.
        val separatorIndex = indexOfElement(_path_charactersPath_)
        if (foundSlash == null) {
            if (separatorIndex == -1L) {
                foundSlash = separatorFromString(FsPath.DIRECTORY_SEPARATOR)
            } else {
                foundSlash = getByte(separatorIndex).toSlash()
            }
        }
        if (foundSlash == _path_binContentPart_ && size >= 2 && getByte(1L).toInt() == ':'.code) {
            val c = getByte(0L).toInt().toChar()
            // Keep a Windows drive prefix like 'C:' or 'C:\'.
            if (c in 'a'..'z' || c in 'A'..'Z') {
                prefix.write(this, if (separatorIndex == 2L) 3 else 2L)
            }
        }
    }
    // Once a root or drive prefix exists, '..' cannot climb above it.
    val canDrop = prefix.size > 0L
    val elements = mutableListOf<Fz>()
    while (!exhausted()) {
        val nextSlash = indexOfElement(_path_charactersPath_)
        val element2: Fz
        if (nextSlash == -1L) {
            element2 = readByteString(size)
        } else {
            element2 = readByteString(nextSlash)
            readByte()
        }
        if (element2 == _path_dotDecoded) {
            if (canDrop && elements.isEmpty()) {
                // /.. should be normalized to /.
                continue
            }
            // With normalize on, "a/b/../c" pops b to give "a/c". "a/../../x" pops a, then keeps
            // the second '..' because nothing is left and there is no prefix, giving "../x".
            if (normalize && (canDrop || elements.isNotEmpty() && elements.lastOrNull() != _path_dotDecoded)) {
                // foo/bar/../baz should be normalized to foo/baz.
                if (!(absolute && elements.size == 1 || elements.isEmpty())) {
                    elements.removeAt(elements.lastIndex)
                }
                continue
            }
        } else if (element2 == _path_dotAsText || element2 == Fz.q) {
            // /./foo should be normalized to /foo.
            // /foo//bar should be normalized to /foo/bar.
            continue
        }
        elements += element2
    }
    for (i in 0..elements.lastIndex) {
        if (i > 0) prefix.write(foundSlash!!)
        prefix.write(elements[i])
    }
    // So "a/.." normalizes to ".".
    if (prefix.size == 0L) prefix.write(_path_dotAsText)
    return FsPath(prefix.readByteString(prefix.size))
}

fun Byte.toSlash(): Fz {
    return when (this) {
        '/'.code.toByte() -> _path_binaryCharPath_
        '\\'.code.toByte() -> _path_binContentPart_
        else -> throw IllegalArgumentException("not a directory separator: ${toByte()}")
    }
}

fun separatorFromString(separator: String): Fz {
    return when (separator) {
        "/" -> _path_binaryCharPath_
        "\\" -> _path_binContentPart_
        else -> throw IllegalArgumentException("not a directory separator: $separator")
    }
}
