package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

// Repositories the graph (AppModule) provides but that no screen in the build asks for yet, built
// on the authenticated client's services as the graph builds them; each holds what it is given.

/** The backend's journal service. */
interface JournalApi

class IdMapper(@JvmField val kind: Int)

class CategoryMapper

class JournalMapper(
    val idMapper: IdMapper,
    val statusMapper: unnamed.pending.StatusMapper,
    val categoryMapper: CategoryMapper,
)

class JournalRepository(
    val api: JournalApi,
    val mapper: JournalMapper,
)

/** The home screen's banners: the patient's open actions. */
class BannerRepository(
    val logger: TimberLogger,
    val api: PatientActionsApi,
    val settings: DataSourceHolder,
    val preferences: PreferencesRepository,
)

/** The backend's document service. */
interface DocumentApi

class DocumentRepository(val api: DocumentApi)

/** The backend's attachment service. */
interface AttachmentApi

class AttachmentNameGenerator

class AttachmentRepository(
    val dispatcher: CoroutineDispatcher,
    val api: AttachmentApi,
    val localeContext: LocaleContext,
    val preferences: PreferencesRepository,
    val fileHelper: FileHelper,
    val nameGenerator: AttachmentNameGenerator,
    val logger: TimberLogger,
    val cacheFileProvider: CacheFileProvider,
)

class TextSanitizer

class HintTextMapper(val sanitizer: TextSanitizer)

class HintMapper(val textMapper: HintTextMapper)

/** The chat notifications' mapping and display (the chat's notification repository). */
class NotificationMapper(@JvmField val kind: Int)

class ChatNotificationBuilder

class NotificationDisplay(val context: Context)

/** The biometric log-in's manager: the session guards and the device's biometric state. */
class BiometricManagerWrapper(
    val context: Context,
    val guards: List<*>,
    val biometricAnalytics: dagger.Lazy<*>,
    val biometricState: BiometricStateProvider,
)

class PatientHintsRepository(
    val api: PatientHintsApi,
    val formatter: ValueFormatter,
    val hintMapper: HintMapper,
    val dispatcher: CoroutineDispatcher,
)
