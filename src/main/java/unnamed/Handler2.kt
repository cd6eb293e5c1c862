/*
 * Declares a render callback plus optional item hooks whose default bodies throw until an
 * implementation overrides them. The companion helpers apply default-argument masks. invokeAtIndex
 * also fixes contentType to ContentTypeProvider.DEFAULT, and invokeWithContent forwards to
 * bindItem.
 */
package unnamed

interface Handler2 {

    fun render(onBind: ContentLambda)

    fun renderItem(
        count: Int,
        key: Function1<*, *>?,
        contentType: Function1<*, *>?,
        onBind: ContentLambda,
    ) {
        // An implementation that doesn't override this fails at call time with
        // IllegalStateException.
        throw IllegalStateException("The method is not implemented")
    }

    fun bindItem(key: Any?, onBind: ItemContent) {
        throw IllegalStateException("The method is not implemented")
    }

    companion object {
        // Bit 2 of the mask means the key was left out.
        @JvmStatic
        fun invokeAtIndex(
            handler: Handler2,
            count: Int,
            key: KeyProvider?,
            onBind: ContentLambda,
            mask: Int,
        ) = handler.renderItem(count, if ((mask and 2) != 0) null else key, ContentTypeProvider.DEFAULT, onBind)

        // Bit 1 of the mask means the key was left out.
        @JvmStatic
        fun invokeWithContent(
            handler: Handler2,
            key: Any?,
            onBind: ItemContent,
            mask: Int,
        ) = handler.bindItem(if ((mask and 1) != 0) null else key, onBind)
    }
}
