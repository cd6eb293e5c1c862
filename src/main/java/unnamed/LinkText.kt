/*
 * Sealed set of text kinds: a deeplink or a link carries a target, and a close carries text only.
 */
package unnamed

sealed class LinkText(text: String) {
    abstract val text: String

    data class Deeplink(
        val link: String,
        override val text: String
    ) : LinkText(text)

    data class Close(
        override val text: String
    ) : LinkText(text)

    data class Link(
        val link: String,
        override val text: String
    ) : LinkText(text)
}
