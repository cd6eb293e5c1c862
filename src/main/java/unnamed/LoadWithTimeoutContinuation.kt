package unnamed

// Body of the timeout-bounded load of a single font.
suspend fun FontListLoader.loadFont(font: FontDescriptor): Any? {
    // Only delegates the load; nothing here applies a timeout.
    return fontLoader.load(font)
}
