/*
 * Wraps a context so that Hilt finds a generated component when it looks one up on that context.
 * The component's view component builder ignores the view it is given and builds a
 * ViewComponentImpl, so views created with this context can be injected without a Hilt activity.
 */
package com.garvavia.testing

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ViewComponentImpl

/** A context whose views are injected by the view component (ViewComponentImpl), as in an activity of the graph. */
class ViewComponentContext(base: Context) : ContextWrapper(base), GeneratedComponentManager<Any> {
    private class Component : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this

            override fun build(): ViewComponent = ViewComponentImpl()
        }
    }

    /**
     * A new Component is made on each call. It holds no state, so every instance is alike.
     */
    override fun generatedComponent(): Any = Component()
}
