/*
 * Drains a markdown lexer into two lists: nodes holds every token and leafNodes holds all but
 * whitespace. Each TokenInfo records its position in both lists. A second init block checks that
 * each token's rawIndex and normIndex match its list position and throws MarkdownParsingException
 * otherwise.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException
import java.util.ArrayList

class MarkdownNodeList(lexer: MarkdownLexer) : TokensCache() {

    val nodes: ArrayList<TokenInfo> = ArrayList()
    val leafNodes: ArrayList<TokenInfo> = ArrayList()

    init {
        while (true) {
            // The loop ends once the lexer reports a null type.
            val type = lexer.type ?: break
            // Whitespace tokens are kept in the raw list only
            val hide = type == MarkdownTokenTypes.WHITE_SPACE

            // A whitespace token gets -1 as its leaf index because it never enters leafNodes.
            val info = TokenInfo(type, lexer.tokenStart, lexer.tokenEnd, nodes.size, if (hide) -1 else leafNodes.size)
            nodes.add(info)
            if (!hide) leafNodes.add(info)

            lexer.type = lexer.nextType
            lexer.tokenStart = lexer.tokenEnd
            // The next token's start is set to the previous end before advancing, and advance is
            // skipped after the last token.
            if (lexer.type != null) lexer.advance()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so these read the lexer only after the loop
     * above has drained it.
     */
    override val text: CharSequence = lexer.originalText
    override val sourceRange: IntRange = lexer.bufferStart until lexer.bufferEnd

    init {
        for (i in nodes.indices) {
            if (nodes[i].rawIndex != i) throw MarkdownParsingException("")
        }

        for (i in leafNodes.indices) {
            if (leafNodes[i].normIndex != i) throw MarkdownParsingException("")
        }
    }
}
