package unnamed

//Holds a node's configuration and the ids of its children that are present in the given map
class FilteredListHolder(u: U52, t: mT0<X52>) {

    val metadata: Q52 = u.d
    val items: fs1 = fs1(null)
    init {
        // Each child is cast to U52. Only children whose g passes t.a are added, in child order.
        val children = U52.h(u, 4)
        val size = children.size
        for (i in 0 until size) {
            val node = children[i] as U52
            if (t.a(node.g)) {
                items.b(node.g)
            }
        }
    }
}
