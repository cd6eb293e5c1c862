package com.garvavia.chat

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import coil.ImageLoader
import com.garvavia.database.AppDatabase
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import com.garvavia.activity.BottomMenuSelection
import unnamed.BaseActivity
import unnamed.MenuSelectionListener
import unnamed.BitmapImageProcessor
import unnamed.ChatApi
import unnamed.ChatHostActivity
import unnamed.ChatMessageRepository
import unnamed.ChatRemoteDataSource
import unnamed.ChatRepositoryImpl
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.FileHelper
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MessageEntityMapper
import unnamed.MessageFormatter
import unnamed.MessageRequestSender
import unnamed.MoshiHolder
import unnamed.OnboardingNavigator
import unnamed.OverridePreferences
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/** The chat screen's host: MainActivity's part for the chat (the tab bar's single-chat mode). */
class ChatHostTestActivity : BaseActivity(), ChatHostActivity, MenuSelectionListener {
    var singleChatMode: Boolean? = null
    var tabBarVisible: Boolean? = null

    override fun onVisibilityChanged(isVisible: Boolean) {
        tabBarVisible = isVisible
    }

    override fun onMenuSelected(selection: BottomMenuSelection) {}

    override fun setSingleChatMode(singleChat: Boolean) {
        singleChatMode = singleChat
    }
}

/** The events the screen logs. */
class RecordedEvents : EventLogger2 {
    val names = mutableListOf<String>()

    override fun track(event: LoggableEvent) {}

    override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
        names += eventName
    }
}

/**
 * A signed-in patient with a coach chat on the stand-in, and the chat's data layer made as AppModule
 * makes it (ChatRepositoryImpl over the Room database), for the chat screens.
 */
class CoachChat(val standIn: BackendStandIn) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val moshi: Moshi = Moshi.Builder().build()
    val patient = SignedInPatient(standIn, "pat@example.org")
    val patientId = runBlocking { patient.api<FeaturesConfigApi>().fetchFeatures().body()!!.userId }
    val coachId = userId(standIn.call("POST", "/stand-in/accounts",
        """{"email":"coach@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""))
    val chatId = (moshi.adapter(Map::class.java).fromJson(standIn.call("POST", "/stand-in/chats",
        """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""
    ))!!["id"] as Double).toLong()

    val database: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val storage = OverridePreferences(SharedPreferencesStore(context.getSharedPreferences("chat-screen", Context.MODE_PRIVATE)))
        .apply { putLong(patientId, PreferenceKey.USER_ID.key) }
    val preferences = PreferencesRepository(storage)
    val locale = LocaleContext(context)
    private val dateTimeHelper = DateTimeHelper(TimberLogger(), locale, RelativeDateTimeFormatter.getInstance(Locale.US))
    val local = ChatMessageRepository(Dispatchers.IO, database.messageDao(), database.reactionDao(), preferences,
        MessageEntityMapper(dateTimeHelper, moshi), OnboardingNavigator(context.getSharedPreferences("onboarding", 0)), moshi)

    fun repository(api: ChatApi = patient.api()): ChatRepositoryImpl {
        val requestSender = MessageRequestSender(MoshiHolder(moshi), locale)
        return ChatRepositoryImpl(
            ChatRemoteDataSource(api, moshi, dateTimeHelper), local, FileHelper(context, TimberLogger()),
            MessageEntityMapper(dateTimeHelper, moshi), requestSender,
            MessageFormatter(requestSender, MoshiHolder(moshi), preferences, locale), scope,
            BitmapImageProcessor(context, Dispatchers.IO, TimberLogger(), ImageLoader(context)),
        )
    }

    val features = FeaturesConfigRepository(
        Dispatchers.Unconfined, Dispatchers.Unconfined, scope, patient.api<FeaturesConfigApi>(),
        preferences, FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(),
        FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
    )

    fun coachWrites(text: String) =
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"$text"}""")

    private fun userId(json: String) = (moshi.adapter(Map::class.java).fromJson(json)!!["userId"] as Double).toLong()
}
