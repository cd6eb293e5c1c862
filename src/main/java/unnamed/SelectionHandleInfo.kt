/*
 * Value holder for a selection handle with hand-written equality. handle and anchor compare by
 * identity, position through hy1.c, and visible by value. hashCode mixes the fields with
 * multiplier 31, and toString prints position through hy1.k.
 */
package unnamed

/**
 * Текущее состояние хендла текстового выделения.
 *
 * Содержит позицию хендла, его [F52] и признак видимости.
 */
class SelectionHandleInfo(
    val handle: SelectionPosition,
    val position: Long,
    val anchor: F52,
    val visible: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectionHandleInfo) {
            return false
        }
        if (handle !== other.handle) {
            return false
        }
        if (!hy1.c(position, other.position)) {
            return false
        }
        if (anchor !== other.anchor) {
            return false
        }
        return visible == other.visible
    }

    override fun hashCode(): Int {
        val handleHash = handle.hashCode() * 31
        val positionHash = xK.b(position, handleHash, 31)
        val anchorHash = (anchor.hashCode() + positionHash) * 31
        // Fields are mixed in the same order that equals checks them: handle, position, anchor,
        // visible.
        return visible.hashCode() + anchorHash
    }

    override fun toString(): String =
        xv2.a(
            StringBuilder("SelectionHandleInfo(handle=").append(handle).append(", position=")
                .append(hy1.k(position)).append(", anchor=").append(anchor).append(", visible="),
            visible,
            ')',
        )
}
