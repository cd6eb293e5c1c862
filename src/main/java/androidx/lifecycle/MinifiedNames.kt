package androidx.lifecycle

// A store owner's default factory and creation extras under their minified names (`e()` the factory,
// `f()` the creation extras).

fun HasDefaultViewModelProviderFactory.e() = defaultViewModelProviderFactory
fun HasDefaultViewModelProviderFactory.f() = defaultViewModelCreationExtras
