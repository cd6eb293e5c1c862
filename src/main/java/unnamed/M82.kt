/*
 * Starts an L82 block at a line only when all of these hold: no NG1 is among the open blocks, the
 * current constraints equal the base constraints, the position is at the constraints' indent, and
 * the next line matches a. Pattern a accepts up to three spaces, then a run of '-' or '=' and
 * trailing spaces. b never reports a match.
 */
package unnamed

class M82 : If1<Jf1.a> {

    override fun a(pos: Ic1.a, holder: iO1, stateInfo: Jf1.a): List<Gf1> {
        val iterator = stateInfo.c.iterator()
        var found: Any? = null
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is NG1) {
                found = next
                break
            }
        }
        val blocking = found as NG1?
        var result: List<Gf1> = em0.a
        if (blocking != null) {
            return result
        }
        val current = stateInfo.b
        val constraints = stateInfo.a
        if (current != constraints) {
            return result
        }
        val indent = zf1.d(constraints, pos.d)
        if (pos.b == indent) {
            val nextLineIndex = pos.a + 1
            val lines = pos.`this$0`
            // On the last line there is no next line, so text stays null and nothing starts.
            val nextLine = if (nextLineIndex < lines.b.size) lines.b[nextLineIndex] else null
            var text: CharSequence? = null
            if (nextLine != null) {
                val nextPosition = constraints.f(pos.e())
                if (zf1.c(nextPosition, constraints)) {
                    text = zf1.b(nextPosition, nextLine)
                }
            }
            // The following line has to be a setext underline
            if (text != null && a.b(text)) {
                result = sy2.j(L82(constraints, holder))
            }
        }
        return result
    }

    override fun b(pos: Ic1.a, constraints: yf1): Boolean = false

    companion object {
        @JvmField
        val a: YU1 = YU1("^ {0,3}(-+|=+) *\$")
    }
}
