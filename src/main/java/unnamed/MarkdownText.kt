/*
 * Renders a markdown string as a column of styled text blocks. It picks an error callback first: a
 * preview handler in inspection mode, otherwise a reporter taken from the activity. It then parses
 * the text into a node tree with a block-marker loop, once for each distinct text. Only nodes of
 * type Bf1.w are drawn. Any other node type goes to the error callback instead of being thrown.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

@Composable
fun MarkdownText(modifier: Modifier = Modifier, text: String, style: Nr2, color: Color) {

    val isInPreviewMode = LocalInspectionMode.current


    val onError: (Throwable) -> Unit


    if (isInPreviewMode) {
        onError = remember { PreviewErrorHandler() }
    } else {

        val context = LocalContext.current

        // The entry point and reporter are remembered without keys, so they are looked up only
        // once for this call site.
        val entryPoint = remember { Te2.i(MarkdownEntryPoint::class.java, context.findActivity()) }
        val errorReporter = remember { entryPoint.errorReporter() }
        onError = remember(errorReporter) { ReportErrorHandler(1, errorReporter) }
    }

    val df = remember { Df1(hA0()) }

    // Splits the text into its top-level markdown blocks and builds the tree from them.
    val root = remember(text) {
        val flavour = Bf1.a

        val productionHolder = iO1()
        val processor = iA0(productionHolder, fA0.g)
        // The start offset is read before the loop moves productionHolder.a, so the final root
        // node spans from that start to the end of the text.
        val startOffset = productionHolder.a

        var position = Ic1(text).c
        while (position != null) {
            val offset = position.c
            productionHolder.a = offset
            val markerBlocks = processor.c
            val line = position.d
            val lineOffset = position.b

            // A lineOffset of -1 rebuilds the constraints from processor.d. Otherwise they only
            // advance when lineOffset equals the column zf1.d returns for the current constraints.
            if (lineOffset == -1) {
                val topConstraints = processor.d.f(position)
                processor.g = Jf1.a(processor.b, topConstraints, markerBlocks)
            } else if (lineOffset == zf1.d(processor.g.b, line)) {
                val currentConstraints = processor.g.b
                val nextConstraints = currentConstraints.a(position) ?: processor.g.b
                processor.g = Jf1.a(currentConstraints, nextConstraints, markerBlocks)
            }

            var blocksChanged = false
            // Open blocks are only revisited once offset reaches processor.e. The walk runs from
            // the last block to the first, so removeAt never skips an entry not yet visited. A
            // CANCEL result stops the walk before the earlier blocks are asked.
            if (offset >= processor.e) {
                var index = markerBlocks.size
                while (index > 0) {
                    index--
                    if (index < markerBlocks.size) {
                        val block = markerBlocks[index]
                        val result = block.c(position, processor.g.a)
                        if (result != Gf1.c.d) {
                            processor.a(index, result.a)
                            if (block.d(result.b)) {
                                markerBlocks.removeAt(index)
                                processor.e()
                            }
                            if (result.c == Gf1.b.CANCEL) {
                                break
                            }
                        }
                    }
                }
                blocksChanged = true
            }

            val atBlockStart = lineOffset == zf1.d(processor.g.a, line)
            val holder = processor.a
            // New blocks are only opened when there is no open block or when the last block's b()
            // allows it. Each added block counts as a change.
            if (atBlockStart) {
                val lastBlock = markerBlocks.lastOrNull()
                if (lastBlock == null || lastBlock.b()) {
                    for (newBlock in processor.b(position, holder)) {
                        markerBlocks.add(newBlock)
                        processor.e()
                        blocksChanged = true
                    }
                }
            }

            if (blocksChanged) {
                val lastBlock = markerBlocks.lastOrNull()
                var nextOffset = if (lastBlock != null) {
                    lastBlock.a(position)
                } else {
                    position.d()
                }
                // A -1 from either call becomes Int.MAX_VALUE, so the offset >= processor.e check
                // is not met again until processor.e is set anew.
                if (nextOffset == -1) {
                    nextOffset = Int.MAX_VALUE
                }
                processor.e = nextOffset
            }

            // When zf1.d for processor.g.b lies ahead of lineOffset, the position moves by the
            // difference and the loop restarts without the usual step. For example, lineOffset 0
            // and a result of 2 move the position ahead by two.
            if (lineOffset == -1 || lineOffset == zf1.d(processor.g.a, line)) {
                val shift = zf1.d(processor.g.b, line) - lineOffset
                if (shift > 0) {
                    if (lineOffset != -1 && processor.g.b.c() <= processor.d.c()) {
                        processor.f(position, processor.g.b, holder)
                    }
                    position = position.f(shift)
                    continue
                }
            }
            // Otherwise the position moves straight to processor.e, and the loop ends once f
            // returns null.
            position = position.f(processor.e - offset)
        }

        // After the loop, production is closed at the text length and processor.a is called with
        // -1 and DEFAULT. One node covering the whole parsed range is then added, and the nodes
        // are passed to gu2(df.a(text)).a.
        productionHolder.a = text.length
        processor.a(-1, Gf1.a.DEFAULT)

        val nodes = productionHolder.b
        nodes.add(V62.a(rT0(startOffset, productionHolder.a, 1), flavour))
        gu2(df.a(text)).a(nodes)
    }

    // Keyed on text like root, so the semantics and the drawn tree always come from the same
    // string.
    val semantics = remember(text) { TextSemanticsProperties(1, text) }

    val mod = S52.b(semantics, modifier, false)


    Column(modifier = mod) {
        root.b().forEach { node ->

            val structure = node.a()

            when (structure) {

                // Only this node's slice of the source, from d() to c(), is appended to the
                // builder. The result of h() is then drawn with the caller's color and style.
                Bf1.w -> {

                    val builder = ze.a()

                    builder.appendMarkdown(
                        text.subSequence(
                            node.d(),
                            node.c()
                        ).toString(),
                        node.b(),
                        onError
                    )

                    Xq2.c(
                        builder.h(),
                        color = color,
                        style = style
                    )
                }

                else -> onError(IllegalArgumentException("Unsupported markdown element type: ${node.a()}"))

            }
        }
    }
}
