/*
 * Wraps a DiskLruCache so that any string key is stored under the hex SHA-256 digest of its UTF-8
 * bytes. Reads return a SnapshotHandle exposing an entry's files, and writes go through an
 * EditorHandle whose commit returns a fresh snapshot. Committing, and switching from a snapshot to
 * an editor, each lock on the underlying cache so those two steps run as one.
 */
package unnamed

class HashedDiskCache(
    maxSize: Long,
    directory: CacheDirectory,
    val kind: DispatcherKind,
    fileSystem: FilePath
) : DiskCache {
    val cache = DiskLruCache(maxSize, directory, kind, fileSystem)

    override fun get(key: String): SnapshotHandle? {
        // This hashes the same way edit does, so a key written through edit is found here.
        return cache.get(ByteSequence.fromUtf8(key).digest("SHA-256").hex())?.let { SnapshotHandle(it) }
    }

    override fun edit(key: String): EditorHandle? {
        return cache.edit(ByteSequence.fromUtf8(key).digest("SHA-256").hex())?.let { EditorHandle(it) }
    }

    override fun getDispatcher(): CacheDispatcher {
        return kind
    }

    inner class EditorHandle(val editor: DiskLruCache.Editor) {
        fun source(): FilePath {
            return editor.source(0)
        }

        fun commitEdit(): SnapshotHandle? {
            return synchronized(cache) {
                // Commit the edit to the snapshot.
                editor.commit(true)
                cache.get(editor.draft.key)
            }?.let { SnapshotHandle(it) }
        }
    }

    inner class SnapshotHandle(val snapshot: DiskLruCache.Snapshot) : DiskCache.DiskCacheSession {
        override val directory: FilePath
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                // Index 0 is the directory file and index 1 the data file; both getters fail once
                // the snapshot is closed.
                return snapshot.entry.files[0]
            }
        override val data: FilePath
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.files[1]
            }

        override fun openEditor(): EditorHandle? {
            return synchronized(cache) {
                // Close the snapshot before opening an editor on its entry.
                snapshot.close()
                // Attempt to open an editor.
                cache.edit(snapshot.entry.key)
            }?.let { EditorHandle(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }
}
