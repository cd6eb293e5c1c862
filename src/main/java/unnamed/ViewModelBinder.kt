/*
 * Binds a screen to an EventViewModel taken from the screen's own ViewModel store. It then
 * observes the view model's events and, for each value, runs the inherited bind and then onValue.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

class SliderCardViewModel(id: Int) : ValueSupplier3(id) {

    override fun bind(owner: LifecycleScreen, target: BindingTarget) {
        // The view model is fetched only on the first bind; later binds reuse it.
        if (viewModel as EventViewModel? == null) {
            val store = owner.viewModelStore
            val factory = owner.defaultViewModelProviderFactory
            val extras = owner.defaultViewModelCreationExtras
            val provider = ViewModelProvider(store, factory, extras)
            val modelClass = EventViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key uses ViewModelProvider's default key format, so this returns the same
            // instance that a default lookup of EventViewModel would.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)
        }
        val currentViewModel = viewModel as EventViewModel?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        // The event LiveData is created once and kept on the view model, so repeated binds observe
        // the same stream.
        if (currentViewModel.eventsLiveData == null) {
            currentViewModel.eventsLiveData = currentViewModel.eventSource.toLiveData()
        }
        val eventsLiveData = currentViewModel.eventsLiveData!!
        // Observation follows the owner's lifecycle. Each value reruns the inherited bind and is
        // then passed to onValue, and a null value fails at the !! check.
        eventsLiveData.observe(owner, FunctionObserver<Int?> { value ->
            super.bind(owner, target)
            onValue(value!!)
        })
    }
}
