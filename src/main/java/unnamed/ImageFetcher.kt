/*
 * Decides for each source whether to hand back an ImageFetcher. create accepts a source named
 * "image/svg+xml" outright. Any other source must start with SvgSignatures.SVG_HEADER_BYTES and
 * contain SvgSignatures.SVG_TAG_DOCTYPE within its first 1024 buffered bytes. A returned fetcher
 * keeps the source, the options and the factory's isEnabled, and its load passes itself to an
 * IndexedTask that runInContext executes. A null result declines the source.
 */
package unnamed

class ImageFetcher(
    val source: ResourceHolder,
    val options: ImageRequestOptions,
    val isEnabled: Boolean
    ) : DataLoader {
    override suspend fun load(): DrawableEntry? {
        val decodeTask = IndexedTask(4, this)
        return runInContext(BlankCoroutineContext, InterruptibleBlock(decodeTask, null))
    }

    class Factory(flags: Int) : DataLoader.Factory {
        /**
         * Set to true whatever flags is passed, and the only field that equals and hashCode look
         * at.
         */
        val isEnabled: Boolean = true

        constructor() : this(0)

        override fun create(sourceResult: ScopedItemKey, options: ImageRequestOptions): DataLoader? {
            // A source labelled with this MIME type skips byte sniffing entirely.
            val isSvgMimeType = sourceResult.name == "image/svg+xml"
            val source = sourceResult.scope
            if (!isSvgMimeType) {
                val buffered = source.openSource()
                // The header signature is required at offset 0, and any other start rejects the
                // source before the tag search.
                if (!buffered.rangeEquals(0L, SvgSignatures.SVG_HEADER_BYTES)) {
                    return null
                }
                // Search for the tag within the first 1024 bytes only
                val svgTag = SvgSignatures.SVG_TAG_DOCTYPE
                val tagBytes = svgTag.data
                // Keeps tagBytes[0] below from failing on an empty signature.
                if (tagBytes.size <= 0) {
                    throw IllegalArgumentException("bytes is empty")
                }
                val firstByte = tagBytes[0]
                // The last start offset searched, which keeps any full match inside the first 1024
                // bytes.
                val limit = 1024L - tagBytes.size
                var fromIndex = 0L
                var index: Long
                while (true) {
                    if (fromIndex >= limit) {
                        index = -1L
                        break
                    }
                    // Finds the next occurrence of the tag's first byte before limit, then checks
                    // the whole tag there. On a mismatch the search resumes one byte later, so a
                    // false hit at 40 continues from 41.
                    index = buffered.indexOf(firstByte, fromIndex, limit)
                    if (index == -1L || buffered.rangeEquals(index, svgTag)) {
                        break
                    }
                    fromIndex = 1L + index
                }
                if (index == -1L) {
                    return null
                }
            }

            return ImageFetcher(source, options, isEnabled)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is Factory) {
                if (isEnabled == other.isEnabled) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            return isEnabled.hashCode()
        }
    }
}
