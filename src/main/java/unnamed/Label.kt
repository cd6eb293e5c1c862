/*
 * Holds a text string together with the style to draw it in.
 */
package unnamed

data class Label(val text: String, val textStyle: TextStyle2) {
}
