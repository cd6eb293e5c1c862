package unnamed

/**
 * Fills the gaps before, between and after the merged children with default text nodes
 * and combines everything under a node of the segment's type.
 */
class SegmentMerger(spanBuilder: MealLogMapper) : TreeMerger(spanBuilder) {

  override fun mergeChildren(
    segment: TreeMerger.Event,
    currentNodeChildren: kotlin.collections.List<TreeMerger.Result>,
    hasSegmentStart: Boolean,
  ): TreeMerger.Result {
    val range = segment.node.range
    val segmentType = segment.node.type
    val spanBuilder = spanBuilder
    val start = range.start
    val end = range.end

    // Bold text becomes a single leaf, the first one created. Its children are not used.
    if (segmentType is MarkdownText && segmentType.isBold) {
      val spans = spanBuilder.createLeaves(segmentType, start, end)
      return TreeMerger.Result(spans.first(), start, end)
    }

    val nodes = ArrayList<Node>(currentNodeChildren.size)

    // With no children the gap runs to end, so the whole range becomes one default-text prefix.
    val firstChildStart = currentNodeChildren.firstOrNull()?.start ?: end
    val defaultType = MarkdownTypes.MARKDOWN_TEXT

    if (start != firstChildStart) {
      val prefix = spanBuilder.createLeaves(defaultType, start, firstChildStart)
      nodes.addAll(prefix)
    }

    // Each child except the last is added, followed by filler up to the next child. For example,
    // children [2,4) and [6,8) in [0,10) give filler [0,2), child, filler [4,6), child, filler
    // [8,10).
    for (i in 1 until currentNodeChildren.size) {
      val prev = currentNodeChildren[i - 1]
      val cur = currentNodeChildren[i]

      // this child
      nodes.add(prev.node)

      // filler between this child and the next child.
      // if they are adjacent, nothing is created
      if (prev.end != cur.start) {
        val filler = spanBuilder.createLeaves(defaultType, prev.end, cur.start)
        nodes.addAll(filler)
      }
    }

    // last node
    if (currentNodeChildren.isNotEmpty()) {
      nodes.add(currentNodeChildren.last().node)

      // tail filler
      if (currentNodeChildren.last().end != end) {
        val filler = spanBuilder.createLeaves(defaultType, currentNodeChildren.last().end, end)
        nodes.addAll(filler)
      }
    }

    val parent = spanBuilder.createComposite(segmentType, nodes)
    return TreeMerger.Result(
      parent,
      start,
      end,
    )
  }

  /**
   * Intentionally a no-op; the merge result comes from mergeChildren alone.
   */
  override fun onEvent(
    event: TreeMerger.Event,
    children: kotlin.collections.List<TreeMerger.Result>,
  ) {
  }
}
