package unnamed

import android.content.Context
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// Singletons of the graph (AppModule) that no screen in the build asks for yet, but for the in-memory
// store the booking reminder reads: each is built as the graph builds it and holds what it is given.

/** A store kept in memory for the app's process: whether the booking banner was marked seen in this run (callBookingReminder). */
interface InMemoryStore {
    fun markBannerShown()

    fun isBannerShown(): Boolean
}

class InMemoryStoreImpl : InMemoryStore {
    private var bannerShown = false

    override fun markBannerShown() {
        bannerShown = true
    }

    override fun isBannerShown() = bannerShown
}

/** The chat's session while the app runs. */
interface ChatSession

class ChatSessionImpl(
    val context: Context,
    val scope: CoroutineScope,
    val chatRepository: DataSource3,
) : ChatSession

/** The backend's remote-source service. */
interface RemoteSourceApi

interface RemoteSource

class RemoteSourceImpl(val api: RemoteSourceApi) : RemoteSource

/** The backend's therapy status service. */
interface TherapyStatusApi

interface TherapyStatusRepository

class TherapyStatusRepositoryImpl(
    val api: TherapyStatusApi,
    val featureToggleSync: FeatureToggleSync,
    val dispatcher: CoroutineDispatcher,
) : TherapyStatusRepository

/** Whether the app asks the user for a Play review. */
interface ReviewPrompt

class ReviewPromptImpl : ReviewPrompt

/** Which tutorials the user has seen. */
interface TutorialState

class TutorialStateImpl : TutorialState

/** The habits of assets/habits.json, as Gson reads them. */
class HabitTemplates(val habits: List<*>)

/** The Gson type of the habit list. */
class HabitsTypeToken : TypeToken<List<LocalHabitData>>()
