package unnamed

object HtmlTagMatchers {

    @JvmField
    val svgTagMatcher = TagMatcher.fromString("<svg")

    @JvmField
    val tagStartMatcher = TagMatcher.fromString("<")
}
