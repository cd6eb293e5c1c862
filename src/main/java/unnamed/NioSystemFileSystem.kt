/*
 * A file system backed by java.nio.file. It reads file metadata without following symbolic links,
 * performs atomic moves, and turns NIO exceptions into java.io ones.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

class NioSystemFileSystem : FileSystemBase() {
    // Epoch millis of the time, or null when it is zero.
    private fun FileTime.k(): Long? {
        val value: Long = this.toMillis()
        if (value != 0L) {
            return value
        } else {
            return null
        }
    }

    override fun f(path: FsPath): mr0? {
        val nioPath: java.nio.file.Path = path.toNioPath()
        // Any FileSystemException, such as NoSuchFileException for a missing path, returns null
        // instead of throwing.
        val attributes: java.nio.file.attribute.BasicFileAttributes = try {
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (exception: java.nio.file.FileSystemException) {
            return null
        }
        // Only symbolic links get a target, which is the link's stored path and may be relative.
        val symlinkTarget: java.nio.file.Path? = if (attributes.isSymbolicLink) Files.readSymbolicLink(nioPath) else null
        // The arguments are positional: regular-file flag, directory flag, link target, size, then
        // creation, modification and access times in epoch millis, each null when zero.
        return mr0(
            attributes.isRegularFile,
            attributes.isDirectory,
            symlinkTarget?.let{ FsPath.parse(raw = symlinkTarget.toString()) },
            attributes.size(),
            attributes.creationTime()?.k(),
            attributes.lastModifiedTime()?.k(),
            attributes.lastAccessTime()?.k()
        )
    }

    override fun atomicMove(
        source: FsPath,
        target: FsPath
    ) {
        // A missing file surfaces as FileNotFoundException, and an UnsupportedOperationException
        // becomes an IOException.
        try {
            Files.move(source.toNioPath(), target.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch (exception: java.nio.file.NoSuchFileException) {
            throw FileNotFoundException(exception.message)
        } catch (exception: java.lang.UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    override
    fun toString(): kotlin.String {
        return "NioSystemFileSystem"
    }
}
