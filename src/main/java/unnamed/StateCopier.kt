/*
 * As a one-argument function, fills a session state with the source, config, scope and handler
 * fixed at construction. It also copies the layout, transformation and view configuration from the
 * key's current state.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StateCopier(val source: Callback, val key: TextInputSession, val config: Config, val scope: Listener2, val handler: ActionHandler)
    : Lambda<Unit>(1), Function1<SessionState, Unit>
{
    override operator fun invoke(m: SessionState)
    {
         val state = key.state

         m.source = source
         m.config = config
         m.scope = scope
         m.handler = handler
         m.layout = state?.layout
         m.transformation = state?.transformation
         // With no current state, the layout, transformation and view configuration are all set to
         // null.
         m.viewConfiguration = (if (state != null) CompositionLocalAccess.currentValueOf(state, CompositionLocals.viewConfigurationLocal) as ViewConfiguration else null)

         return
    }
}
