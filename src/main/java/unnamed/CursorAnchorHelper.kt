/*
 * Adds the bounds of each text line that lies vertically within a rectangle to a CursorAnchorInfo
 * builder, returning the same builder so calls can be chained.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo

object CursorAnchorHelper
{
   @JvmStatic
   fun addVisibleLines(builder: CursorAnchorInfo.Builder, layout: TextLayoutInput, bounds: Rect4): CursorAnchorInfo.Builder
   {
      if (bounds.isEmpty)
         return builder
      val startLine: Int = layout.paragraphs.lineForVerticalPosition(bounds.top)
      val paragraphs: LineLayout = layout.paragraphs
      val endLine: Int = paragraphs.lineForVerticalPosition(bounds.bottom)
      // Lines run from the one at the top edge through the one at the bottom edge, both included;
      // if the bottom maps to an earlier line, nothing is added.
      if (startLine <= endLine) {
         var i = startLine
         while (true) {
            CursorAnchorBuilderExt.addVisibleLineBounds(
               builder,
               layout.lineLeft(i),
               paragraphs.lineTop(i),
               layout.lineRight(i),
               paragraphs.lineBottom(i)
            )
            if (i == endLine) {
               break
            }
            i++
         }
      }
      return builder
   }
}
