package unnamed

/**
 * Элемент выбора с идентификатором и отображаемой подписью.
 */
class LabeledValue(
    val id: String,
    val label: String,
) : PickerItem() {
    /**
     * The string form is the label alone, so id never appears when the item is shown as text.
     */
    override fun toString(): String = label
}
