package androidx.lifecycle

// Lifecycle and view-model names under their minified names: `f` is a store owner with a default
// factory (`e()` the factory, `f()` the creation extras), `B` the view-model provider, `A` the lazy
// view model, `h` the lifecycle.

typealias f = HasDefaultViewModelProviderFactory
fun HasDefaultViewModelProviderFactory.e() = defaultViewModelProviderFactory
fun HasDefaultViewModelProviderFactory.f() = defaultViewModelCreationExtras
typealias B = ViewModelProvider
typealias A<VM> = ViewModelLazy<VM>
typealias h = Lifecycle
