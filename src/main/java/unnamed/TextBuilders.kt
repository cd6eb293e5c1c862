package unnamed

/** The string building of generated toString methods. */
object TextBuilders {
    /** Appends [value] and [end] to [builder] and returns its text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
