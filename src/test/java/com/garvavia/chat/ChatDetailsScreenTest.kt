package com.garvavia.chat

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import com.garvavia.chatNotifications.model.NotificationSettings
import com.garvavia.chatNotifications.worker.ChatNotificationsWorker
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.garvavia.diga.R
import unnamed.CustomSnackbar
import unnamed.ChatDetailsViewModel
import unnamed.ChatNotificationDispatcher
import unnamed.ChatNotificationScheduler
import unnamed.ChatNotificationSettingsApi
import unnamed.ChatNotificationsRepository
import unnamed.MessageRecipient
import unnamed.Navigator
import unnamed.ParticipantRepository
import unnamed.TimberLogger
import unnamed.ToModelMapper
import unnamed.ToSettingsMapper
import unnamed.ToastPresenter
import unnamed.UiEventSource

/** A chat's notification settings (ChatDetailsFragment) with its view model against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ChatDetailsScreenTest {
    private val standIn = BackendStandIn()
    private val chat = CoachChat(standIn)
    private val api = chat.patient.api<ChatNotificationSettingsApi>()

    @After
    fun stop() {
        ScreenGraph.reset()
        WorkManagerImpl.setDelegate(null)
        chat.database.close()
        standIn.close()
    }

    /** WorkManager's own test set-up (as work-testing makes it): in memory, tasks run at once. */
    private val workManager: WorkManager = run {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(chat.context, configuration, WorkManagerTaskExecutor(direct),
            WorkDatabase.create(chat.context, direct, configuration.clock, true)))
        WorkManager.getInstance(chat.context)
    }

    private fun detailsScreen(): ChatDetailsFragment {
        val dispatcher = ChatNotificationDispatcher(api, ToSettingsMapper(), ToModelMapper(), ChatNotificationScheduler(chat.context))
        ScreenGraph.viewModels = mapOf(
            ChatDetailsViewModel::class.java to { handle ->
                ChatDetailsViewModel(handle, TimberLogger(), Dispatchers.IO, dispatcher, object : Navigator {},
                    object : UiEventSource {}, ParticipantRepository(dispatcher))
            },
        )
        val activity = Robolectric.buildActivity(ChatHostTestActivity::class.java).setup().get()
        ScreenGraph.injectFragment = { fragment -> (fragment as ChatDetailsFragment).bulletin = ToastPresenter(activity) }
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = ChatDetailsFragment().apply { arguments = bundleOf("ChatIdKey" to chat.chatId, "title" to "Coach") }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), NavController(activity))
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun uploads() = workManager.getWorkInfosForUniqueWork("ChatNotificationWorker").get()

    @Test
    fun theChatsSettingsAreShownAndAChangeIsSentOnLeaving() {
        runBlocking { api.updateNotificationSettings(chat.chatId, listOf(NotificationSettings(MessageRecipient.SENDER_COACH))) }
        val screen = detailsScreen()
        waitFor { screen.binding.contentView.visibility == View.VISIBLE }
        assertEquals(listOf(false, true, false), screen.binding.run {
            listOf(directMessagesSwitch.isChecked, coachMessagesSwitch.isChecked, otherParticipantsSwitch.isChecked)
        })

        screen.binding.otherParticipantsSwitch.performClick()
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()

        waitFor { uploads().isNotEmpty() }
        // The save is told: notifications on, as one setting at least is.
        waitFor { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() ==
            screen.getString(R.string.push_notification_activation_group_chat_success) }
        val input = WorkManagerImpl.getInstance(chat.context).workDatabase.workSpecDao().getWorkSpec(uploads().single().id.toString())!!.input
        assertEquals(chat.chatId, input.getLong("chatId", 0L))
        assertEquals(listOf("CoachMessaging", "ParticipantMessaging"), input.getStringArray("notificationSettings")!!.toList())
        // The worker sends them.
        assertEquals(ListenableWorker.Result.success(), runBlocking {
            ChatNotificationsWorker(chat.context, parameters(input), TimberLogger(), ChatNotificationsRepository(api)).doWork()
        })
        assertEquals(listOf(MessageRecipient.SENDER_COACH, MessageRecipient.SENDER_PATIENT),
            runBlocking { api.getNotificationSettings(chat.chatId).body()!!.map { it.filterStrategy } })
    }

    @Test
    fun leavingWithTheSettingsUnchangedSendsNothing() {
        val screen = detailsScreen()
        waitFor { screen.binding.contentView.visibility == View.VISIBLE }
        screen.binding.coachMessagesSwitch.performClick()
        screen.binding.coachMessagesSwitch.performClick()
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        // A save would be scheduled on the view model's dispatcher: give it the time.
        Thread.sleep(1_000)
        ShadowLooper.idleMainLooper()
        assertTrue(uploads().isEmpty())
    }

    private fun parameters(input: Data): WorkerParameters {
        val direct = Executor { it.run() }
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            unused(ProgressUpdater::class.java), unused(ForegroundUpdater::class.java),
        )
    }

    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    })
}
