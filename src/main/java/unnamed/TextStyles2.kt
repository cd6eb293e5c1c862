/*
 * Names five text styles by role, each an alias of spacing1 through spacing5.
 */
package unnamed

object TextStyles2 {
    val titleStyle = spacing1

    val bodyStyle = spacing2

    val labelStyle = spacing3

    val captionStyle = spacing4

    val overlineStyle = spacing5
}
