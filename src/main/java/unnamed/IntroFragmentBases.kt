/*
 * Provides Hilt-style base fragments for the intro screens. On attach, each one wraps its context
 * in the fragment component's context and then injects itself exactly once. getContext, the layout
 * inflater and the view-model factory all route through that component. The wrapped context is
 * created once and reused after that. Subclasses supply inject(), which casts the component to
 * their injector.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvavia.ui.introUi.ClassicIntroFragment
import com.garvavia.ui.introUi.DtxIntroFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The generated Hilt bases of the intro fragments: each fragment gets its component from its
 * activity's, wraps its context in it and injects itself once, on attach.
 */
abstract class HiltIntroFragmentBase : Fragment(), GeneratedComponentManager<Any> {
    /**
     * This stays null until the first attach or getContext call creates it.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * If the fragment is not attached, this returns null, unless the context fix is disabled. In
     * that case it falls through and returns the component context that was created earlier.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * super.onAttach must run first so that super.getContext() is non-null when the wrapper is
     * built, before inject().
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the component-wrapped context, so they can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Hilt's factory wraps the default one, so view models can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    abstract fun inject()
}

abstract class ClassicBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    /**
     * The flag keeps a repeated attach from injecting this fragment a second time.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ClassicIntroFragmentInjector).inject(this as ClassicIntroFragment)
        }
    }
}

abstract class DtxBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DtxIntroFragmentInjector).inject(this as DtxIntroFragment)
        }
    }
}
