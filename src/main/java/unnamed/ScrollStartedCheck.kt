package unnamed

// Runs the forward scroll step while an item is being dragged.
internal suspend fun scrollForward(state: fX1) {
    // The direction is always FORWARD, and this suspends until LW1.a returns.
    LW1.a(state, i42.a.FORWARD)
}
