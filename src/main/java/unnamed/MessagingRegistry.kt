/*
 * Holds two untyped values: a TimberLogger and a FirebaseMessaging, or two empty LinkedHashMaps
 * from the no-argument constructor.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import java.util.LinkedHashMap

class MessagingRegistry {
    val config: Any
    val messaging: Any

    constructor(config: TimberLogger, messaging: FirebaseMessaging) {
        this.config = config
        this.messaging = messaging
    }

    constructor() {
        config = LinkedHashMap<Any, Any>()
        messaging = LinkedHashMap<Any, Any>()
    }
}
