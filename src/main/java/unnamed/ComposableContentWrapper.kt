package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ComposableContentWrapper(val content: Any?, val modifier: Modifier, val onValueChange: Function1<ValueScope<Any?>, ScopeResult>, val config: BoxContent, val defaultValue: String, val onValueActiveChange: ActiveChangeHandler, val isError: ErrorCheck, val changed: Int, val changedFlags: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The first argument must be a Composer; the second is read as a Number and its value
     * ignored.
     */
    override fun invoke(value: Any?, iter: Any?): Any? {
        val composer = value as Composer
        (iter as Number).toInt()
        // Sets the lowest bit of changed before passing it through ChangedBits.update.
        val updatedChanged = ChangedBits.update(changed or 1)
        ContentComposables.renderContent(
            content,
            modifier,
            onValueChange,
            config,
            defaultValue,
            onValueActiveChange,
            isError,
            composer,
            updatedChanged,
            changedFlags
        )
        return Unit
    }
}
