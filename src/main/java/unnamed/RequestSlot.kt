package unnamed

/**
 * Holds a scope together with an index and a mutable associated value.
 */
class RequestSlot(
    val scope: SlotScope,
    val index: Int,
    var deactivated: Any?
)
