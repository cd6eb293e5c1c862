/*
 * Holds two nullable strings read from the JSON keys postFormUrl and pageType.
 */
package unnamed

data class PageDetails(
    @JsonKey("postFormUrl")
    val postFormUrl: String?,
    @JsonKey("pageType")
    val pageType: String?
)
