package unnamed

import kotlin.jvm.internal.Lambda

class LifecycleStateSource(ownerProvider: ValueProvider4) : Lambda<Any?>(0), Function0<Any?> {
    val owner: Any = ownerProvider

    override fun invoke(): Any? {
        val value = (owner as ValueProvider4).getValue()
        val factory: androidx.lifecycle.HasDefaultViewModelProviderFactory?
        if (value is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            factory = value
        } else {
            factory = null
        }
        // Falls back to the empty extras instance when the provided value is not an
        // androidx.lifecycle.HasDefaultViewModelProviderFactory.
        return if (factory != null) factory.f() else ExtrasSet.Empty.instance
    }
}
