package unnamed

/**
 * Passes label through to ObservableState with a fixed second argument 0.
 */
abstract class TextDisplayBase(
    val label: String
) : ObservableState(label, 0)
