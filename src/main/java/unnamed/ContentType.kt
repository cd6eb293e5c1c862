/*
 * Maps each content kind to the lowercase string held in stringValue.
 */
package unnamed

enum class ContentType(val stringValue: String) {
    ARTICLE(stringValue = "article"),
    RECIPE(stringValue = "recipe");

    companion object
}
