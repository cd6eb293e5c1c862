package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.Response

// Names the push notification service and the device profile code use for the app's own types.

/** The device profile kept with the backend (the FCM token, languages, app and device). */
typealias DeviceProfileProvider = DeviceProfileRepositoryImplementation

/** The analytics the notification service reports received notifications to. */
typealias AnalyticsManager = AnalyticsLogger

/** Logs an analytics event with its properties to every destination. */
fun EventLogger2.trackEvent(name: String, properties: Map<*, *>?) =
    AnalyticsEvents.logEvent(this, name, properties)

/** The messaging instance and the logger the registry was built with. */
val MessagingRegistry.firebaseMessaging: FirebaseMessaging get() = messaging as FirebaseMessaging
val MessagingRegistry.logger: TimberLogger get() = config as TimberLogger

fun TimberLogger.report(error: Throwable) = logError(error)

/** Throws HttpException unless the backend answered with success. */
fun requireSuccess(response: Response<*>) = response.requireSuccessful()

fun reportError(message: String, cause: Throwable, logger: TimberLogger) = logger.logError(Error(message, cause))

/** The device details the profile is built from; the profile reads them from Build itself. */
class DeviceConfig

/** The application behind a context, as Hilt's generated receivers look it up. */
object ApplicationLookup {
    @JvmStatic
    fun from(context: android.content.Context): android.app.Application =
        dagger.hilt.android.internal.Contexts.getApplication(context)
}

/** Injects the locale receiver from the application's component. */
interface ReceiverInjector {
    fun injectLocaleChangeReceiver(receiver: com.garvavia.services.LocaleChangeReceiver)
}
