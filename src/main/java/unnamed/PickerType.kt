/*
 * Names two picker styles; the companion object holds no members.
 */
package unnamed

enum class PickerType {
    NumberPicker,
    PickerWithButtons;

    companion object
}
