package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory

class CreationExtrasProvider(
    stateOwner: LazyRef,
) : ArityLambda<Any>(0), () -> Any {
    @JvmField
    val stateOwner: Any = stateOwner

    override fun invoke(): Any {
        // The owner is resolved only when invoked, not at construction.
        val viewModelStoreOwner = (stateOwner as LazyRef).value as ViewModelStoreOwner

        return when (viewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
