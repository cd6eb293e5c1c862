/*
 * A markdown list-item block that always reports f as true and b as false and returns pos.d() from
 * g. Its h chooses between Gf1.c.e and Gf1.c.f from the lines after pos, under constraints and
 * interruptsParagraph.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException

class EmptyListItemBlock(
  constraints: yf1,
  itemNode: iO1.a,
  private val interruptsParagraph: Kf1,
) : Hf1(constraints, itemNode) {
  override fun b(): Boolean = false

  override fun f(pos: Ic1.a): Boolean = true

  override fun g(pos: Ic1.a): Int {
    return pos.d()
  }

  override fun h(pos: Ic1.a, currentConstraints: yf1): Gf1.c {
    val offset = pos.b

    // Only a position whose b is -1 goes on to the line checks below.
    if (offset != -1) return Gf1.c.e

    if (offset != -1) throw MarkdownParsingException("")

    val constraints = a_4

    if (offset != -1) throw MarkdownParsingException("")

    // Counts the following lines that are empty within these constraints, up to a limit.
    var curPos: Ic1.a? = pos
    // The count starts at 1 and grows only while the current line is eligible and a next line
    // exists. The loop stops once the count would pass 4.
    var consecutiveEmptyLineCount = 1
    do {
      val nextConstraints = constraints.f(curPos!!)

      val text = curPos.d
      val nonSpaceNextOffset = zf1.d(nextConstraints, text)

      val isEligibleLine = zf1.e(nextConstraints, constraints) && (nonSpaceNextOffset >= text.length ||
        curPos.f(nonSpaceNextOffset + 1)?.a() == null)

      if (!isEligibleLine) break

      curPos = curPos.e()
    } while (curPos != null && ++consecutiveEmptyLineCount <= 4)

    // An eligible first line with a following line already gives 2, so this returns Gf1.c.f.
    if (consecutiveEmptyLineCount >= 2) {
      return Gf1.c.f
    }

    val nextConstraints = zf1.a(pos, constraints)

    if (!zf1.e(nextConstraints, constraints)) return Gf1.c.f

    // Looks one past the first non-space offset under nextConstraints. It returns Gf1.c.e only
    // when that position exists and interruptsParagraph.p gives false.
    val nextPos = pos.f(zf1.d(nextConstraints, pos.d) + 1)
    if (nextPos != null && !(interruptsParagraph.p(nextPos, nextConstraints) as Boolean)) {
      return Gf1.c.e
    }
    return Gf1.c.f
  }

  override fun i(): Gf1.a = Gf1.a.DONE

  override fun j(): fP0 = Bf1.w
}
