package unnamed

/**
     * A position together with a list of items.
     *
     * Subclasses create copies with other items through [copyWithNewItems].
     */
    abstract class IndexedItemList(open val itemPosition: Int, open val items: List<OptionalSpec>) {
        abstract fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int): IndexedItemList

        /**
         * The copy keeps the current itemPosition, and only the items are replaced.
         */
        fun withItems(newItems: List<OptionalSpec>) = copyWithNewItems(ArrayList(newItems), itemPosition)
    }
