/*
 * Walks a text character by character while tracking line, column and absolute offset. Each
 * Position points either at a character or, with column -1, at the line break in front of its
 * line. advance crosses breaks using nextLineOffset and returns null past the end. Positions
 * compare by offset alone.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException

class TextCursor(public val text: String)
{
    public val position: Position?
    val lines: List<String> = TextUtils2.splitLines(text, charArrayOf('\n'))

    inner class Position
    constructor (public val line: Int, public val column: Int, public val offset: Int)
    {
        val lineText: String = lines[line]

        init
        {
            // column -1 marks the line break in front of the line
            if (column < -1 || column >= lineText.length)
            {
               // Only columns from -1 up to the last index are accepted, so an empty line allows
               // only -1.
               throw MarkdownParsingException("", 0)
            }
        }

        fun nextLine(): Position?
        {
            val integer = this.nextLineOffset
            if (integer != null)
            {
                // Lands on the break in front of the next line, at column -1, or gives null on the
                // last line.
                return this.advance(integer - this.offset)
            }
            return null
        }

        fun firstNonWhitespace(): Int?
        {
            // Counts from the cursor, not the line start: on "  x", column 0 gives 2 and column -1
            // gives 3, the step advance needs to reach x. A blank rest of the line gives null.
            val b: Int = column
            var max: Int = maxOf(b, 0)
            while (true)
            {
                val d: String = lineText
                if (max >= d.length)
                    return null

                val charAt = d[max]
                if (charAt != ' ' && charAt != '\t')
                    return max - b

                max++
            }
        }

        fun restOfLine(): String
        {
            val s: String = this.lineText.substring(maxOf(this.column, 0))
            return s
        }

        fun advance(step: Int): Position?
        {
            var result: Position = this
            var i: Int = step
            while (i != 0)
            {
                val b: Int = result.column
                val d: String = result.lineText

                val length: Int = d.length
                val c: Int = result.offset
                var line: Int = result.line
                if (b + i < length)
                {
                    return Position(line, b + i, c + i)
                }

                val nextLineOffset = result.nextLineOffset ?: return null

                val i2: Int = d.length - b
                line++
                result = Position(line, -1, c + i2)
                i -= i2
            }
            return result
        }

        val nextLineOffset: Int?
            get() = if (this.line + 1 < this@TextCursor.lines.size) this.lineText.length - this.column + this.offset else null

        override operator fun equals(other: Any?): Boolean
        {
            if (this === other)
                return true

           other ?: return false

            val position = other as? Position
            if (other.javaClass != Position::class.java)
                return false


            return this.offset == position!!.offset
        }

        override fun hashCode(): Int = this.offset

        override fun toString(): String
        {
            val builder = StringBuilder("Position: '")
            return StringBuilders.appendAndBuild(builder, if (this.column == -1) StringConcat.concat(
                "\\n",
                this.lineText
            ) else this.lineText.substring(this.column), '\'')
        }

        public val remainingLength: Int get() = this.lineText.length - this.column + this.offset
    }

    init
    {
        // Runs after lines is set, because Position reads it. Stepping 1 from the virtual break at
        // offset -1 lands on the first character, and empty text gives null.
        this.position = if (text.length > 0)
            Position(0, -1, -1).advance(1)
        else
            null
    }
}
