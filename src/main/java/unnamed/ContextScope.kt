/*
 * A CoroutineScope that wraps the given context unchanged and shows that context in toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

public class ContextScope(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext

    init {
        this.coroutineContext = context
    }

    public override fun toString(): String {
        return "CoroutineScope(coroutineContext=$coroutineContext)"
    }
}
