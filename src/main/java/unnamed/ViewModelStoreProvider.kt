package unnamed

class ViewModelStoreProvider(
    @JvmField val owner: Lazy<StoreOwner>
) : () -> ExtrasBundle {

    override operator fun invoke(): ExtrasBundle {
        val value = owner.value
        // Owners that are not androidx.lifecycle.f get ExtrasBundle.Empty.
        val factoryOwner = if (value is androidx.lifecycle.f) value else null
        return if (factoryOwner != null) factoryOwner.f() else ExtrasBundle.Empty
    }
}
