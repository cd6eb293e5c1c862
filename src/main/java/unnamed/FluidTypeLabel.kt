package unnamed

/**
 * A selectable tag: the value stored for it, its label string and its optional icon.
 */
interface FluidTypeLabel {
    val tag: String?
    val tagLabelId: Int
    val iconId: Int?
}
