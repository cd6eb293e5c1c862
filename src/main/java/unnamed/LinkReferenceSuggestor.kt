/*
 * Works by index ranges on the raw text. It looks for the label first, then the destination only
 * if a colon follows the label, then the title only if a destination was found. The ranges it
 * finds become nodes, and a LinkReferenceBlock that ends after the last range is returned. Nothing
 * is produced when the position is not at the start of the block content, or when the line goes on
 * after the definition.
 */
package unnamed

/**
 * Recognizes a link reference definition of the form `[label]: destination "title"` at the start
 * of a block and records its label, destination and optional title as nodes.
 */
class LinkReferenceSuggestor : BlockProvider<BlockProcessor.ProcessorState> {
  override fun createBlocks(
    pos: ScannedText.Position,
    collector: NodeCollector,
    stateInfo: BlockProcessor.ProcessorState
  ): List<ParsedBlock> {
    val constraints = stateInfo.constraints
    // The position must sit exactly where the enclosing constraints stop consuming this line.
    if (pos.offsetInLine != constraints.consumedLength(pos.line)) {
      return emptyList()
    }
    val text = pos.text
    val start = pos.offset

    // Up to three leading spaces are allowed before the label
    var labelStart = start
    // Only spaces advance the index. With four leading spaces labelStart stops at start+3, where
    // the character is still a space and not '[', so the label fails.
    repeat(3) {
      if (labelStart < text.length && text[labelStart] == ' ') {
        labelStart++
      }
    }

    // The range includes both brackets. length starts at 1 for '[' and caps the scan at 1000
    // characters. A nested bracket stops the scan and fails the label. A label holding only
    // whitespace, such as "[ ]", gives null.
    val label: IntRange? = run {
      if (labelStart >= text.length || text[labelStart] != '[') return@run null
      var i = labelStart + 1
      var length = 1
      var hasContent = false
      while (length < 1000 && i < text.length) {
        var ch = text[i]
        if (ch == '[' || ch == ']') break
        // A backslash consumes the next character as a single label character, and a trailing
        // backslash fails the label.
        if (ch == '\\') {
          i++
          if (i >= text.length) return@run null
          ch = text[i]
        }
        if (!ch.isWhitespace()) hasContent = true
        i++
        length++
      }
      if (hasContent && i < text.length && text[i] == ']') IntRange(labelStart, i) else null
    }

    var ranges: ArrayList<IntRange>? = null
    if (label != null && label.last + 1 < text.length && text[label.last + 1] == ':') {
      // The colon must directly follow ']', and the destination may start on the next line.
      val destinationStart = skipWhitespace(label.last + 2, text)
      val destination: IntRange? = run {
        if (destinationStart >= text.length) return@run null
        // In the angle form the range includes '<' and '>'. A space, tab, line break or second '<'
        // rejects it.
        if (text[destinationStart] == '<') {
          var i = destinationStart + 1
          while (i < text.length) {
            val ch = text[i]
            if (ch == '>') return@run IntRange(destinationStart, i)
            if (ch == '<' || ch == ' ' || ch == '\t' || ch == '\n') return@run null
            if (ch == '\\' && i + 1 < text.length) {
              val next = text[i + 1]
              if (next != ' ' && next != '\t' && next != '\n') i++
            }
            i++
          }
          null
        } else {
          var i = destinationStart
          var inParens = false
          while (i < text.length) {
            val ch = text[i]
            if (ch == ' ' || ch == '\t' || ch == '\n' || ch <= '\u001b') break
            if (ch == '(') {
              if (inParens) break
              inParens = true
            } else if (ch == ')') {
              if (!inParens) break
              inParens = false
            } else if (ch == '\\' && i + 1 < text.length) {
              val next = text[i + 1]
              if (next != ' ' && next != '\t' && next != '\n') i++
            }
            i++
          }
          if (i == destinationStart) null else IntRange(destinationStart, i - 1)
        }
      }

      if (destination != null) {
        val titleStart = skipWhitespace(destination.last + 1, text)
        val title: IntRange? = run {
          if (titleStart >= text.length) return@run null
          // The opening character picks the closing one, with '(' matched by ')'.
          val close = when (text[titleStart]) {
            '\'' -> '\''
            '"' -> '"'
            '(' -> ')'
            else -> return@run null
          }
          // A blank line ends the title without a match
          var afterNewline = false
          var i = titleStart + 1
          while (i < text.length) {
            val ch = text[i]
            if (ch == close) return@run IntRange(titleStart, i)
            if (ch == '\n') {
              if (afterNewline) return@run null
              afterNewline = true
            } else if (ch != ' ' && ch != '\t') {
              afterNewline = false
            }
            // An escaped character is skipped, so an escaped delimiter does not close the title.
            if (ch == '\\' && i + 1 < text.length) {
              val next = text[i + 1]
              if (next != ' ' && next != '\t' && next != '\n') i++
            }
            i++
          }
          null
        }

        // The order label, destination, title matters, because the index below picks each node's
        // element type.
        val found = ArrayList<IntRange>()
        found.add(label)
        found.add(destination)
        if (title != null) {
          // The title only counts when nothing but spaces and tabs follow it on its line
          var i = title.last + 1
          while (i < text.length && (text[i] == ' ' || text[i] == '\t')) i++
          if (i >= text.length || text[i] == '\n') {
            found.add(title)
          }
        }
        ranges = found
      }
    }
    if (ranges == null) {
      return emptyList()
    }

    for ((index, range) in ranges.withIndex()) {
      val type = when (index) {
        0 -> ElementTypes.LINK_LABEL
        1 -> ElementTypes.LINK_DESTINATION
        2 -> ElementTypes.LINK_TITLE
        else -> throw AssertionError("There are no more than three groups in this regex")
      }
      // Inclusive ranges become end-exclusive node ranges by adding 1 to the end.
      collector.addNodes(listOf(ParseTree.Node(IntRange(range.first, range.last + 1), type)))
    }

    // For example, a start of 0 with the last range ending at 20 gives a length of 21.
    val length = ranges.last().last - start + 1
    val next = pos.advance(length)
    if (next != null && next.offsetInLine != -1 && next.nonWhitespaceOffset() != null) {
      return emptyList()
    }
    return listOf(LinkReferenceBlock(constraints, collector.Mark(), start + length))
  }

  /**
   * It never reports that a definition can interrupt another block.
   */
  override fun canInterrupt(pos: ScannedText.Position, constraints: BlockConstraints): Boolean { return false }

  companion object {
    /** Skips spaces and tabs, then at most one line break followed by more spaces and tabs. */
    fun skipWhitespace(start: Int, text: String): Int {
      var i = start
      while (i < text.length && (text[i] == ' ' || text[i] == '\t')) i++
      if (i < text.length && text[i] == '\n') {
        do {
          i++
          if (i >= text.length) return i
        } while (text[i] == ' ' || text[i] == '\t')
      }
      return i
    }
  }
}
