/*
 * Wraps an Int control code as an inline value class. toString maps the values 0 to 6 to control
 * names and any other value to "Unknown".
 */
package unnamed

@JvmInline
value class ControlType(val type: Int) {

    override fun toString(): String = when (type) {
        0 -> "Button"
        1 -> "Checkbox"
        2 -> "Switch"
        3 -> "RadioButton"
        4 -> "Tab"
        5 -> "Image"
        6 -> "DropdownList"
        else -> "Unknown"
    }

}
