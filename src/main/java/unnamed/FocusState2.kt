/*
 * Three focus states, with the unfocused case split by emptiness.
 */
package unnamed

enum class FocusState2 {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
