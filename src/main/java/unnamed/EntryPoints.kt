package unnamed

// Hilt's accessor of the application component's entry points.
typealias EntryPoints = dagger.hilt.EntryPoints
