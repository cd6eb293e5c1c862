/*
 * Bound function reference that sends a navigate-to-browser event with a fixed address on
 * RegulatoryViewModel's events channel. trySend does not suspend; if the channel cannot accept the
 * event, it is dropped and the failure result is ignored.
 */
package unnamed

import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel
import com.garvavia.ui.settingsUi.regulatory.RegulatoryEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class TermsLinkClickAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        (receiver as RegulatoryViewModel).events
            .trySend(RegulatoryEvent.NavigateToBrowser("https://developers.google.com/terms/api-services-user-data-policy"))
        return Unit
    }
}
