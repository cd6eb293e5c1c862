package com.garvavia.chat

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import unnamed.ChatApi
import unnamed.EventLogger2
import unnamed.FeaturesConfigApi
import unnamed.LogDestination
import unnamed.LoggableEvent

/** The events the screen logs. */
class RecordedEvents : EventLogger2 {
    /**
     * Names are appended in the order logEvent is called; track events are dropped.
     */
    val names = mutableListOf<String>()

    override fun track(event: LoggableEvent) {}

    /**
     * Only the event name is kept; params and destinations are ignored.
     */
    override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
        names += eventName
    }
}

/**
 * A patient ([email], an account on the stand-in) with a chat with the coach Carla ([others]: more patients in it,
 * a group chat), reached as the program reaches it: signed in, the main screen's chat tab, whose only chat is the
 * whole tab.
 */
class CoachChat(val standIn: BackendStandIn, val email: String, others: Int = 0) {
    /**
     * The property order matters: patientId needs the signed-in patient, and chatId's request
     * embeds patientId, coachId and otherIds, so all three must be initialised first.
     */
    val moshi: Moshi = Moshi.Builder().build()
    val patient = SignedInPatient(standIn, email)
    val patientId = runBlocking { patient.api<FeaturesConfigApi>().fetchFeatures().body()!!.userId }
    /**
     * Each related account's email is made by prefixing the patient's email, so every distinct
     * patient email yields its own coach and other accounts.
     */
    val coachId = id(standIn.call("POST", "/stand-in/accounts",
        """{"email":"coach.$email","password":"secret","firstName":"Carla","roles":["coach"]}"""), "userId")
    /**
     * With others = 2 this creates two accounts, prefixed "1." and "2."; with the default 0 the
     * range is empty and nothing is created.
     */
    private val otherIds = (1..others).map { id(standIn.call("POST", "/stand-in/accounts", """{"email":"$it.$email","firstName":"Sam"}"""), "userId") }
    /**
     * Each other patient's entry ends with its own comma, so for others = 2 the list reads
     * patient, other 1, other 2, coach, and only the coach's entry closes the array without one.
     */
    val chatId = id(standIn.call("POST", "/stand-in/chats", """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},""" +
        otherIds.joinToString("") { """{"userId":$it,"type":"PATIENT"},""" } + """{"userId":$coachId,"type":"COACH"}]}"""), "id")
    /**
     * Set only by open(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity

    /**
     * Moshi decodes every JSON number in an untyped Map as a Double, hence the cast before
     * toLong(): an answer of 42 becomes 42.0 and then 42L.
     */
    private fun id(answer: String, key: String) = (moshi.adapter(Map::class.java).fromJson(answer)!![key] as Double).toLong()

    /**
     * The text goes into the JSON body as it is, so it must not contain quotes or backslashes.
     */
    fun coachWrites(text: String) =
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"$text"}""")

    /** The chat screen, opened from the chat tab. */
    fun open(): ChatFragment {
        // Every call starts a new main screen and replaces activity.
        activity = signedInMainScreen(email, BottomMenuSelection.Chat)
        until { (activity.shownScreen() as? ChatFragment)?.view != null }
        return activity.shownScreen() as ChatFragment
    }

    /** The chat's messages as the backend keeps them. */
    fun onBackend(): List<ChatMessageResponse> = runBlocking { patient.api<ChatApi>().getMessages(chatId, "W10=", 30, null).body()!! }
}

/**
 * Robolectric runs no real layout pass, so the list is measured and laid out at a fixed 1080 by
 * 1920 before its children are read. Only the rows attached in that viewport are returned.
 */
fun ChatFragment.rows(): List<View> {
    val list = messageRecyclerView
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Every row must contain a message_text view; a row without one makes the !! throw.
 */
fun ChatFragment.shownMessages() = rows().map { it.findViewById<TextView>(R.id.message_text)!!.text.toString() }

/**
 * The stand-in behind a switch, as the app reaches it (backend.port): while [online] is off, every connection is
 * dropped, as without a network.
 */
class NetworkSwitch(private val standInPort: Int) : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port, with a backlog of 50, listening on loopback only.
     */
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val port = server.localPort
    /**
     * Each accepted pair is added as client and upstream sockets; guarded by its own monitor,
     * because the accept thread adds to it while the test thread clears it through online.
     */
    private val open = mutableListOf<Socket>()

    /**
     * Volatile, because the accept loop reads it on its own thread.
     */
    @Volatile
    var online = true
        set(value) {
            field = value
            // Closing both sockets of a pair makes the blocked copyTo calls in its pipe threads
            // throw, and runCatching swallows that, so every relayed connection ends at once.
            if (!value) synchronized(open) {
                open.forEach { it.close() }
                open.clear()
            }
        }

    init {
        thread(isDaemon = true) {
            while (true) {
                // accept() throws once close() has shut the server socket; getOrNull turns that
                // into null and the loop ends, which also ends the thread.
                val client = runCatching { server.accept() }.getOrNull() ?: break
                if (!online) {
                    client.close()
                    continue
                }
                val upstream = Socket("127.0.0.1", standInPort)
                synchronized(open) { open += listOf(client, upstream) }
                // One daemon thread per direction, so requests and responses flow at the same
                // time.
                pipe(client, upstream)
                pipe(upstream, client)
            }
        }
    }

    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
        // Half-closing lets the far side see end of stream while the opposite direction can still
        // finish.
        runCatching { to.shutdownOutput() }
    }

    /**
     * Only the listening socket is closed; pairs already relayed keep running in their pipe
     * threads.
     */
    override fun close() = server.close()
}

/** One run of the worker [type] on [input], made by the application's WorkManager factory and run off the main thread, as WorkManager runs it. */
fun runWorker(type: Class<out CoroutineWorker>, input: Data = Data.EMPTY) {
    val app = ApplicationProvider.getApplicationContext<MyApplication>()
    // Runs each task on the calling thread, so the worker's background and task executors need no
    // thread pool.
    val direct = Executor { it.run() }
    // The factory from the application's WorkManager configuration, so the worker is built the
    // same way WorkManager would build it.
    val factory = (WorkManager.getInstance(app) as WorkManagerImpl).configuration.workerFactory
    // A proxy whose every method throws UnsupportedOperationException with the method's name, so a
    // worker that reports progress or asks to run in the foreground fails loudly.
    fun <T> untouched(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    })
    // A random id, no tags, run attempt 1 and generation 0; Dispatchers.Unconfined is the worker's
    // coroutine context.
    val parameters = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
        Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), factory, untouched(ProgressUpdater::class.java), untouched(ForegroundUpdater::class.java))
    // This falls back to building the class by reflection when the application's factory returns
    // no worker for the name.
    val worker = factory.createWorkerWithDefaultFallback(app, type.name, parameters) as CoroutineWorker
    // doWork runs on the common pool, not the main thread. A result other than success, including
    // retry, fails the assertion, and a run longer than 30 seconds throws TimeoutException.
    assertEquals(ListenableWorker.Result.success(), CompletableFuture.supplyAsync { runBlocking { worker.doWork() } }.get(30, TimeUnit.SECONDS))
}
