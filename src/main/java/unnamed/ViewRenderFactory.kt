/*
 * Builds a RenderedText from text, style, density and font family, passing empty lists for both
 * list parameters and false for its flag.
 */
package unnamed

class ViewRenderFactory {

    companion object {

        fun create(text: String, style: TextStyle3, packedConstraints: Long, density: Density, fontFamily: ThemeDefaults.Spec, maxLines: Int, minLines: Int): RenderedText {
            val empty = emptyList<Nothing>()
            val params = TextLayoutParams(text, style, empty, empty, fontFamily, density)
            return RenderedText(params, maxLines, false, packedConstraints)
        }
    }
}
