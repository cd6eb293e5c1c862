/*
 * Holds Int values for one explanation screen: toolbar title, top image, header, and two subheader
 * and body pairs.
 */
package unnamed

data class ExplanationSingleScreenData(
    val toolbarTitle: Int,
    val topImage: Int,
    val headerText: Int,
    val subheader1: Int,
    val body1: Int,
    val subheader2: Int,
    val body2: Int,
) : ExplanationScreenData
