package unnamed

/** Where RootActivity's graph starts, passed to it under "startDestination". */
enum class StartDestination {
    Signup,
}
