package unnamed

interface TextHolder {
    /**
     * hasText is false both when text is null and when empty.
     */
    var text: AnnotatedText?
    val hasText: Boolean
        get() = !text.isNullOrEmpty()
}
