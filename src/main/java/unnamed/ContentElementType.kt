/*
 * Enumerates seven kinds of content element, with no data or behavior attached.
 */
package unnamed

enum class ContentElementType {
    Paragraph,
    Span,
    VerbatimTts,
    Url,
    Link,
    Clickable,
    String,
}
