/*
 * Exercises the chat stack end to end. ChatRepositoryImpl and its collaborators are built by hand,
 * Retrofit calls go to standIn's HTTP server with a password-grant token, and an in-memory Room
 * database is checked directly through its DAOs. The fields create the patient and coach accounts
 * and their shared chat while the test instance is built, so every test starts with one two-person
 * chat; the token is fetched on the first authenticated request. Tests act through the repository
 * and then compare what the database and the backend hold. Others run the workers with hand-made
 * WorkerParameters, and the schedulers against a WorkManager delegate with direct executors.
 */
package com.garvavia.chat

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.core.os.bundleOf
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import coil.ImageLoader
import com.garvavia.chat.model.QuotedMessageReference
import com.garvavia.chat.repository.DataManagerImpl
import com.garvavia.chat.worker.UnsentMessagesWorker
import com.garvavia.chatNotifications.worker.ChatNotificationsWorker
import com.garvavia.database.AppDatabase
import com.garvavia.testing.BackendStandIn
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.BitmapImageProcessor
import unnamed.ChatApi
import unnamed.ChatMessage
import unnamed.ChatMessageRepository
import unnamed.ChatNotificationScheduler
import unnamed.ChatNotificationSettingsApi
import unnamed.ChatNotificationsRepository
import unnamed.ChatMessageViewType
import unnamed.ChatRemoteDataSource
import unnamed.ChatRepositoryImpl
import unnamed.DateTimeHelper
import unnamed.ChatsModelMapper
import unnamed.ChatsViewModel
import unnamed.DataStorage
import unnamed.ChatsStorageMapper
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.FileHelper
import unnamed.LocaleContext
import unnamed.MessageContentType
import unnamed.MessageEntityMapper
import unnamed.MessageFormatter
import unnamed.MessageRecipient
import unnamed.MessageRequestSender
import unnamed.MoshiHolder
import unnamed.OnboardingNavigator
import unnamed.OverridePreferences
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.ReactionType
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UnsentMessagesScheduler

/**
 * The chat with the coach through ChatRepositoryImpl, built as AppModule builds it, and the workers of
 * the chat, against the backend stand-in as a signed-in patient, with the Room database of the messages.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBackendTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own server, accounts and
     * chat.
     */
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()
    /**
     * Lives only in memory and is closed in stop, so each test starts with no stored messages or
     * reactions.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * With a SupervisorJob, one failing child does not cancel the others. sendsFinished waits for
     * the sends the repository launches here by joining this job's children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The accounts are created in field initialisers, before any test body runs; userId reads the
     * id from the JSON reply.
     */
    private val patientId = userId(standIn.call("POST", "/stand-in/accounts",
        """{"email":"pat@example.org","password":"secret","firstName":"Pat"}"""))
    private val coachId = userId(standIn.call("POST", "/stand-in/accounts",
        """{"email":"coach@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""))
    /**
     * Moshi reads untyped JSON numbers into a Map as Double, hence the cast to Double before
     * toLong.
     */
    private val chatId = (moshi.adapter(Map::class.java).fromJson(standIn.call("POST", "/stand-in/chats",
        """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""
    ))!!["id"] as Double).toLong()

    /**
     * Lazy, so the first authenticated request fetches it, after the accounts above exist. It
     * posts the patient's credentials as a password-grant form and keeps access_token from the
     * JSON reply.
     */
    private val token by lazy {
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:${standIn.port}/auth/realms/patients/protocol/openid-connect/token")
                .post(FormBody.Builder().add("grant_type", "password").add("client_id", "app")
                    .add("username", "pat@example.org").add("password", "secret").build())
                .build()
        ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["access_token"] as String }
    }

    /**
     * Every repository and api built from this address reaches the live server. The offline tests
     * instead pass an address on a port with no listener.
     */
    private val baseUrl = "http://127.0.0.1:${standIn.port}/"
    private val api = api(baseUrl)
    private val repository = repository(api)

    /**
     * Uses the same Double-to-Long conversion as the chat id above.
     */
    private fun userId(json: String) = (moshi.adapter(Map::class.java).fromJson(json)!!["userId"] as Double).toLong()

    private fun api(baseUrl: String): ChatApi = retrofit(baseUrl).create(ChatApi::class.java)

    private fun retrofit(baseUrl: String): Retrofit {
        // Adds the bearer header to every request. The lambda reads token per request, so building
        // the client does not fetch it yet.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // The Moshi converter shares the test's Moshi instance with the JSON helpers above.
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    /**
     * Each call builds a fresh repository over the same database, scope and preference file. A
     * repository aimed at an unreachable server therefore writes to the same tables the online
     * repository and the assertions read. The patient's id is stored under USER_ID before the
     * repository is built.
     */
    private fun repository(api: ChatApi): ChatRepositoryImpl {
        val storage = OverridePreferences(SharedPreferencesStore(context.getSharedPreferences("chat-test", Context.MODE_PRIVATE)))
        storage.putLong(patientId, PreferenceKey.USER_ID.key)
        val preferences = PreferencesRepository(storage)
        val locale = LocaleContext(context)
        // The relative date formatter is fixed to Locale.US, whatever locale the test runs in.
        val dateTimeHelper = DateTimeHelper(TimberLogger(), locale, RelativeDateTimeFormatter.getInstance(Locale.US))
        // Backed by the shared database's message and reaction DAOs; the tests read the same DAOs
        // to check what was stored.
        val local = ChatMessageRepository(Dispatchers.IO, database.messageDao(), database.reactionDao(), preferences,
            MessageEntityMapper(dateTimeHelper, moshi), OnboardingNavigator(context.getSharedPreferences("onboarding", 0)), moshi)
        val requestSender = MessageRequestSender(MoshiHolder(moshi), locale)
        return ChatRepositoryImpl(
            ChatRemoteDataSource(api, moshi, dateTimeHelper), local, FileHelper(context, TimberLogger()),
            MessageEntityMapper(dateTimeHelper, moshi), requestSender,
            MessageFormatter(requestSender, MoshiHolder(moshi), preferences, locale), scope,
            BitmapImageProcessor(context, Dispatchers.IO, TimberLogger(), ImageLoader(context)),
        )
    }

    /**
     * Runs after each test, closing the database and releasing the server's port.
     */
    @After
    fun stop() {
        database.close()
        standIn.close()
    }

    /**
     * Builds an unsent text message from the patient with a fresh uuid. With a quote, it gets the
     * reference view type and carries the quote in its list.
     */
    private fun message(text: String, quoted: QuotedMessageReference? = null) = ChatMessage(
        chatId, UUID.randomUUID().toString(), text, MessageContentType.TEXT_ONLY, System.currentTimeMillis(),
        "10:00", "15.12.26", patientId, null, null, ArrayList(), listOfNotNull(quoted),
        if (quoted == null) ChatMessageViewType.UNSENT_MESSAGE_WITHOUT_IMAGE else ChatMessageViewType.UNSENT_MESSAGE_WITH_REFERENCE,
    )

    /**
     * Posts straight to standIn as the coach, without going through the app. The text is put into
     * the JSON unescaped, so it must not contain quotes or backslashes.
     */
    private fun coachWrites(text: String) =
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"$text"}""")

    /** Waits for the sends the repository launched in its scope. */
    private suspend fun sendsFinished() = scope.coroutineContext[Job]!!.children.toList().joinAll()

    @Test
    fun sentAndReceivedMessagesAreStoredWithTheirQuote() = runBlocking {
        coachWrites("How was your week?")
        // With no page bounds, this reads the newest messages; newMessages holds those that were
        // not stored before.
        val read = repository.readAggregate(chatId, null, null)
        val question = read.newMessages.single()
        assertEquals("How was your week?", question.text)
        assertEquals(coachId, question.senderId)

        // Quotes the coach's message by the id the backend gave it.
        val sent = repository.sendMessage(message("Good, thanks", QuotedMessageReference(id = question.id)))
        assertTrue(sent.hasReferences)

        // Both messages are stored under the chat id in order, each with its backend id.
        val stored = database.messageDao().getMessagesByConversation(chatId)
        assertEquals(listOf("How was your week?", "Good, thanks"), stored.map { it.text })
        assertEquals(listOf(question.id, sent.id), stored.map { it.messageId })
        // hasReferences is stored as an Int, with 1 for true.
        assertEquals(1, stored[1].hasReferences)
        assertTrue(database.messageDao().getAllMessages().isEmpty())
        // A second read finds nothing new; the newest message is the patient's own.
        assertTrue(repository.readAggregate(chatId, null, null).newMessages.isEmpty())
        // The newest stored message is the reply. Its view type has moved from the unsent to the
        // sent variant for a quoted message.
        val last = repository.getLastMessageForChat(chatId)!!
        assertEquals("Good, thanks", last.text)
        assertTrue(last.isMine)
        assertEquals(ChatMessageViewType.SENT_MESSAGE_WITH_REFERENCE, last.viewType)
    }

    @Test
    fun olderMessagesLoadPageByPageAndADeletedMessageStaysGone() = runBlocking {
        listOf("one", "two", "three").forEach { coachWrites(it) }
        // endDate is the page size, startDate the id below which the older page lies.
        val newest = repository.readAggregate(chatId, null, 2)
        // A page of two from the top returns the two newest messages, oldest first.
        assertEquals(listOf("two", "three"), newest.messages.map { it.text })
        // The oldest id of that page bounds the next page, which leaves only "one".
        val older = repository.readAggregate(chatId, newest.messages.first().id, 2)
        assertEquals(listOf("one"), older.messages.map { it.text })
        // Reading an older page removes none of the newer ones stored.
        assertEquals(listOf("one", "two", "three"), database.messageDao().getMessagesByConversation(chatId).map { it.text })

        // Sent and then deleted: the local row goes, and the three coach messages stay.
        val mine = repository.sendMessage(message("typo"))
        repository.deleteMessage(mine.id)
        assertEquals(listOf("one", "two", "three"), database.messageDao().getMessagesByConversation(chatId).map { it.text })
        // Read through the api, where the deleted message is still listed as the last one, with
        // its deleted flag set.
        val onBackend = api.getMessages(chatId, "W10=", 30, null).body()!!.last()
        assertTrue(onBackend.deleted)
        // A fresh read must not bring the deleted message back into the database.
        repository.readAggregate(chatId, null, null)
        assertEquals(listOf("one", "two", "three"), database.messageDao().getMessagesByConversation(chatId).map { it.text })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureIsSentAsAJpegAndItsLocalCopyDropped() = runBlocking {
        // A 64×48 PNG written to the cache directory. The NATIVE graphics mode lets compress write
        // real image bytes.
        val picture = java.io.File(context.cacheDir, "meal.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val uuid = UUID.randomUUID().toString()
        // An image message that points at the PNG through a file Uri; uuid is kept to find the
        // thumbnail path afterwards.
        val sent = repository.sendMessage(ChatMessage(
            chatId, uuid, "My lunch", MessageContentType.IMAGE, System.currentTimeMillis(), "12:00", "15.12.26",
            patientId, android.net.Uri.fromFile(picture), null, ArrayList(), emptyList(),
            ChatMessageViewType.UNSENT_MESSAGE_WITH_IMAGE,
        ))
        assertEquals("IMAGE", sent.type)
        // The imageId returned by the backend is also stored on the single row.
        assertEquals(sent.imageId, database.messageDao().getMessagesByConversation(chatId).single().imageId)
        // Fetches the full image (thumbnail=false) as the server serves it, using the same token.
        val served = OkHttpClient().newCall(Request.Builder()
            .url("http://127.0.0.1:${standIn.port}/rest/mobile-api/v1/image/${sent.imageId}.jpg?thumbnail=false")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.bytes() }
        // The first two bytes are the JPEG start-of-image marker, so the PNG was re-encoded before
        // upload.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), served.take(2))
        // The thumbnail path derived from the uuid no longer exists once the message is sent.
        assertFalse(java.io.File(FileHelper(context, TimberLogger()).getThumbnailUriForFile(uuid)).exists())
    }

    @Test
    fun aReactionIsAddedAndTakenBackOnTheBackendAndInTheDatabase() = runBlocking {
        coachWrites("Great job!")
        // The coach's message is read into the database first, so that getLastMessageForChat
        // returns it for updateReaction.
        repository.readAggregate(chatId, null, null)
        val message = repository.getLastMessageForChat(chatId)!!

        // Adding LIKE records it on the backend under the patient's id and as one reaction row for
        // the message's uuid.
        repository.updateReaction(ReactionType.Like, true, message)
        assertEquals(listOf(patientId to "LIKE"),
            api.getMessages(chatId, "W10=", 30, null).body()!!.single().reactions.map { it.userId to it.reaction })
        assertEquals(listOf("LIKE"), database.reactionDao().getByUuid(message.uuid).map { it.reactionType })

        // Taking the reaction back clears it on the backend and in the database alike.
        repository.updateReaction(ReactionType.Like, false, message)
        assertTrue(api.getMessages(chatId, "W10=", 30, null).body()!!.single().reactions.isEmpty())
        assertTrue(database.reactionDao().getByUuid(message.uuid).isEmpty())
    }

    @Test
    fun aMessageSentOfflineStaysQueuedAndTheWorkerSendsItWhenTheNetworkIsBack() = runBlocking {
        // Nothing listens on this port: the send fails as without a network.
        val offline = repository(api("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"))
        // The send throws an IOException, yet the message stays stored.
        val result = runCatching { offline.sendMessage(message("Sent from the train")) }
        assertTrue(result.exceptionOrNull() is IOException)
        // Here flush() is true while an unsent message waits; once the worker has sent it, it is
        // false.
        assertTrue(offline.flush())
        // The single stored row has no backend id yet.
        assertEquals(listOf(null), database.messageDao().getMessagesByConversation(chatId).map { it.messageId })
        assertEquals(ChatMessageViewType.UNSENT_MESSAGE_WITHOUT_IMAGE, offline.getLastMessageForChat(chatId)!!.viewType)

        // The worker gets the online repository over the same database, so it finds the queued
        // row. The resend runs in scope, which is why sendsFinished follows.
        assertEquals(ListenableWorker.Result.success(), UnsentMessagesWorker(context, parameters(), repository).doWork())
        sendsFinished()

        assertFalse(repository.flush())
        val onBackend = api.getMessages(chatId, "W10=", 30, null).body()!!.single()
        assertEquals("Sent from the train", onBackend.text)
        // The stored row now carries the id the backend gave the message.
        assertEquals(listOf(onBackend.id), database.messageDao().getMessagesByConversation(chatId).map { it.messageId })
    }

    @Test
    fun anUnsentMessageTheBackendRefusesIsDroppedAsOutdated() = runBlocking {
        // An empty text without a picture is refused (400): the message can never be sent.
        val offline = repository(api("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"))
        // Fails offline, so the empty message is queued in the shared database.
        runCatching { offline.sendMessage(message("")) }
        // The online repository sees the same queued row, since both repositories share the
        // database.
        assertTrue(repository.flush())

        // The backend refuses the empty text, so the message is dropped instead of being queued
        // again.
        repository.sendUnsentMessages()
        sendsFinished()

        assertFalse(repository.flush())
        assertTrue(database.messageDao().getMessagesByConversation(chatId).isEmpty())
        // getUpdates emits pairs of chat id and cache result; the first one must report the chat
        // as OUTDATED. withTimeout makes the test fail instead of hang if nothing comes.
        val update = withTimeout(5_000) { repository.getUpdates().first() }
        assertEquals(chatId, update.first)
        assertEquals(CacheResult.Freshness.OUTDATED, update.second.freshness)
    }

    /**
     * A feature-configuration repository over the given storage. Its Unconfined dispatchers start
     * the work on the caller's thread.
     */
    private fun features(storage: DataStorage) = FeaturesConfigRepository(
        Dispatchers.Unconfined, Dispatchers.Unconfined, scope, retrofit(baseUrl).create(FeaturesConfigApi::class.java),
        PreferencesRepository(storage), FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(),
        FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
    )

    @Test
    fun theChatTabShowsTheCoachChatAndTellsAGroupChatByItsPatients() = runBlocking {
        // A second patient, so that the group chat has two patients as well as the coach.
        val otherPatient = userId(standIn.call("POST", "/stand-in/accounts", """{"email":"sam@example.org","firstName":"Sam"}"""))
        val groupId = (moshi.adapter(Map::class.java).fromJson(standIn.call("POST", "/stand-in/chats",
            """{"title":"Group","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$otherPatient,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""
        ))!!["id"] as Double).toLong()
        val storage = SharedPreferencesStore(context.getSharedPreferences("chats-test", Context.MODE_PRIVATE))
        val features = features(storage)
        // The chats the view model lists come from this configuration, so it is fetched before the
        // view model is built.
        features.fetchConfiguration()

        val chats = ChatsViewModel(features)
        // Waits until both chats are present; chatsById must then match the same map.
        val byId = withTimeout(5_000) { chats.chatsState.first { it.size == 2 } }
        assertEquals(byId, chats.chatsById)
        // The two-person chat is not a group, and it exposes its single coach.
        assertFalse(byId.getValue(chatId).isGroupChat)
        assertEquals(coachId, byId.getValue(chatId).coach!!.userId)
        // The chat with two patients counts as a group and lists only the coach among its coaches.
        assertTrue(byId.getValue(groupId).isGroupChat)
        assertEquals(listOf(coachId), byId.getValue(groupId).coaches.map { it.userId })
    }

    @Test
    fun theCoachsNewMessagesCountAsUnreadUntilTheChatIsRead() = runBlocking {
        val storage = SharedPreferencesStore(context.getSharedPreferences("unread-test", Context.MODE_PRIVATE))
        storage.putLong(patientId, PreferenceKey.USER_ID.key)
        // Counts unread messages from the repository's reads, with the patient id stored under
        // USER_ID in its own storage.
        val unread = DataManagerImpl(repository, storage, features(storage), moshi, TimberLogger())
        coachWrites("Hi Pat")
        coachWrites("Did you log your lunch?")
        // The patient's reply is the newest message, yet it does not add to the count.
        repository.sendMessage(message("Yes"))

        // The first refresh counts both coach messages.
        unread.refreshChats()
        assertEquals(2, unread.getUnreadCount(chatId))
        // Only what is new counts: the patient's own messages never, a second refresh adds nothing.
        unread.refreshChats()
        assertEquals(2, unread.getUnreadCount(chatId))
        coachWrites("Well done")
        unread.refreshChats()
        // Only the coach's new message adds one.
        assertEquals(3, unread.getUnreadCount(chatId))

        // Marking the chat as read brings the count back to 0.
        unread.markAsRead(chatId)
        assertEquals(0, unread.getUnreadCount(chatId))
    }

    @Test
    fun theNotificationWorkerSendsTheEnabledSettingsAndGivesUpAfterFiveFailedAttempts() = runBlocking {
        // The setting names as the worker input carries them. The backend turns them into the two
        // filter strategies checked below, in the same order.
        val settings = arrayOf<String?>("CoachMessaging", "RepresentativeInfo")
        val notifications = ChatNotificationsRepository(retrofit(baseUrl).create(ChatNotificationSettingsApi::class.java))
        // Uses the same chatId and notificationSettings keys that ChatNotificationScheduler writes
        // in the scheduler test.
        val input = Data.Builder().putLong("chatId", chatId).putStringArray("notificationSettings", settings).build()
        assertEquals(ListenableWorker.Result.success(),
            ChatNotificationsWorker(context, parameters(input), TimberLogger(), notifications).doWork())
        assertEquals(listOf(MessageRecipient.SENDER_COACH, MessageRecipient.DIRECT_REPLY),
            retrofit(baseUrl).create(ChatNotificationSettingsApi::class.java).getNotificationSettings(chatId)
                .body()!!.map { it.filterStrategy })

        // A chat the patient takes no part in is refused: retried, and after the fifth attempt given up.
        val foreign = Data.Builder().putLong("chatId", chatId + 1).putStringArray("notificationSettings", settings).build()
        // parameters passes the attempt as the run attempt count. Attempt 4 therefore gives retry
        // and attempt 5 gives failure, without any real rescheduling.
        assertEquals(ListenableWorker.Result.retry(),
            ChatNotificationsWorker(context, parameters(foreign, 4), TimberLogger(), notifications).doWork())
        assertEquals(ListenableWorker.Result.failure(),
            ChatNotificationsWorker(context, parameters(foreign, 5), TimberLogger(), notifications).doWork())
    }

    /** WorkManager's own test set-up (as work-testing makes it): in memory, tasks run at once. */
    private fun workManager(): WorkManager {
        // Runs each task on the calling thread, so enqueued work is stored before the call
        // returns.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        // setDelegate replaces the singleton, so WorkManager.getInstance and the schedulers under
        // test both get this instance. The true flag keeps the work database in memory.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct),
            WorkDatabase.create(context, direct, configuration.clock, true)))
        return WorkManager.getInstance(context)
    }

    @Test
    fun theSchedulersEnqueueTheirWorkOnceAndOnlyWithANetwork() = runBlocking {
        // Must be set up before any scheduler enqueues work.
        val workManager = workManager()
        val unsent = UnsentMessagesScheduler(context, scope, repository)
        // Nothing unsent: nothing is enqueued.
        assertTrue(unsent.start(null))
        sendsFinished()
        assertTrue(workManager.getWorkInfosForUniqueWork("UnsentMessagesWorker").get().isEmpty())

        // An offline send queues a message in the shared database, where the online scheduler then
        // finds it.
        val offline = repository(api("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"))
        runCatching { offline.sendMessage(message("Later")) }
        assertTrue(unsent.start(null))
        sendsFinished()
        // A single unique periodic work that needs a connected network and repeats every 15
        // minutes.
        val periodic = workManager.getWorkInfosForUniqueWork("UnsentMessagesWorker").get().single()
        assertEquals(NetworkType.CONNECTED, periodic.constraints.requiredNetworkType)
        assertEquals(TimeUnit.MINUTES.toMillis(15), periodic.periodicityInfo!!.repeatIntervalMillis)
        // A third start, with the periodic work already enqueued, returns false.
        assertFalse(unsent.start(null))

        val scheduler = ChatNotificationScheduler(context)
        // The bundle's ArrayList of setting names reaches the work input as a string array.
        assertTrue(scheduler.scheduleIfNeeded(bundleOf("chatId" to chatId,
            "notificationSettings" to arrayListOf("ParticipantMessaging"))))
        val upload = workManager.getWorkInfosForUniqueWork("ChatNotificationWorker").get().single()
        assertEquals(NetworkType.CONNECTED, upload.constraints.requiredNetworkType)
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
        // The input is read from the WorkSpec in the work database, because WorkInfo does not
        // expose a work's input.
        val input = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(upload.id.toString())!!.input
        assertEquals(chatId, input.getLong("chatId", 0L))
        assertEquals(listOf("ParticipantMessaging"), input.getStringArray("notificationSettings")!!.toList())
        // Newer settings take the place of the pending work's.
        assertTrue(scheduler.scheduleIfNeeded(bundleOf("chatId" to chatId,
            "notificationSettings" to arrayListOf("CoachMessaging"))))
        // Filtered to the ENQUEUED entry, since the replaced work may still be listed under the
        // same name.
        val replaced = workManager.getWorkInfosForUniqueWork("ChatNotificationWorker").get().single { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(listOf("CoachMessaging"), WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
            .getWorkSpec(replaced.id.toString())!!.input.getStringArray("notificationSettings")!!.toList())
    }

    /**
     * Hand-built WorkerParameters for calling doWork directly. attempt becomes the run attempt
     * count, tasks run on the caller's thread, and the factory creates nothing. The progress and
     * foreground updaters throw if they are used.
     */
    private fun parameters(input: Data = Data.EMPTY, attempt: Int = 1): WorkerParameters {
        val direct = Executor { it.run() }
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            unused(ProgressUpdater::class.java), unused(ForegroundUpdater::class.java),
        )
    }

    /**
     * A dynamic proxy whose every method throws UnsupportedOperationException naming the method,
     * so any call on these collaborators fails the test.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    })
}
