package unnamed

import com.garvavia.pushNotifications.FBMNotificationService

/** Injects the messaging service from the service component. */
interface ServiceInjector {
    fun injectNotificationService(service: FBMNotificationService)
}
