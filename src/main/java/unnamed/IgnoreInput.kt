package unnamed

/** Callback that ignores its argument. */
val ignoreInput: (CallbackArgument) -> Unit = { }
