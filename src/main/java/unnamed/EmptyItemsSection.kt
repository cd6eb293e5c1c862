/*
 * A section whose items are always one shared empty list, whichever constructor built it.
 */
package unnamed

class EmptyItemsSection : BaseSection {

    override val items: List<Node>
        get() = emptyItems

    constructor(type: MarkdownText, start: Int, end: Int) : super(type, start, end) {}

    constructor(markdownIt: LabelHolder3, start: Int, end: Int) : super(markdownIt, start, end) {}

    companion object {

        /**
         * Shared by every instance, so anything added to it would show up in all of them.
         */
        @JvmField
        val emptyItems = ArrayList<Node>(0)
    }

}
