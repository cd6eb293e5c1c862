/*
 * Builds a ViewModelProviderScope by walking through the base contexts until one is a
 * ComponentProvider. Its entry point then supplies the view-model keys and the component builder.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider

fun createViewModelFactory(context: Context, delegateFactory: ViewModelProvider.Factory): ViewModelProviderScope {
    var possibleContext: Context = context
    while (possibleContext is ContextWrapper) {
        if (possibleContext is ComponentProvider) {
            val hiltEntryPoint = castComponent(ViewModelProviderScope.Entry::class.java, possibleContext)
            return ViewModelProviderScope(
                hiltEntryPoint.viewModelKeys(),
                delegateFactory,
                hiltEntryPoint.viewModelComponentBuilder()
            )
        }
        possibleContext = possibleContext.baseContext
    }
    // Reached when the chain ends at a non-wrapper context without a ComponentProvider; the
    // message names that last context.
    throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: " + possibleContext)
}
