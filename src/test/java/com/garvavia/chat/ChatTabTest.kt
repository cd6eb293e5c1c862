package com.garvavia.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import coil.ImageLoader
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.chat.old.ChatHostFragment
import com.garvavia.chat.old.ChatsListFragment
import com.garvavia.chat.repository.DataManagerImpl
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.util.concurrent.TimeUnit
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
import unnamed.ChatsViewModel
import unnamed.DateTimeHelper
import unnamed.FitPermissionNotifier
import unnamed.LiveCounterHolder
import unnamed.TimberLogger

/** The chat tab (ChatHostFragment, ChatsListFragment) against the stand-in, as the patient. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ChatTabTest {
    private val standIn = BackendStandIn()
    private val chat = CoachChat(standIn)
    private val repository = chat.repository()

    /** The app's main graph with its fragment destinations only recorded, not shown. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @After
    fun stop() {
        ScreenGraph.reset()
        chat.database.close()
        standIn.close()
    }

    private val activity = Robolectric.buildActivity(ChatHostTestActivity::class.java).setup().get()
    private val container = FrameLayout(activity).apply { id = View.generateViewId() }
    private val navController = NavController(activity).apply {
        navigatorProvider.addNavigator(Screens())
        navigatorProvider.addNavigator("dialog", Screens())
        setGraph(R.navigation.main_navigation)
        navigate(R.id.chat_navigation_graph)
    }

    init {
        activity.setContentView(container)
        Navigation.setViewNavController(container, navController)
        ScreenGraph.injectFragment = { (it as? ChatHostFragment)?.notificationHelper = FitPermissionNotifier(activity) }
    }

    private fun show(fragment: Fragment) {
        runBlocking { chat.features.fetchConfiguration() }
        // The tab's screens share the chats through the activity.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatsViewModel(chat.features) as T
        })[ChatsViewModel::class.java]
        activity.supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun groupChat(): Long {
        val other = standIn.call("POST", "/stand-in/accounts", """{"email":"sam@example.org","firstName":"Sam"}""")
        val otherId = (chat.moshi.adapter(Map::class.java).fromJson(other)!!["userId"] as Double).toLong()
        return (chat.moshi.adapter(Map::class.java).fromJson(standIn.call("POST", "/stand-in/chats",
            """{"title":"Walking group","participants":[{"userId":${chat.patientId},"type":"PATIENT"},{"userId":$otherId,"type":"PATIENT"},{"userId":${chat.coachId},"type":"COACH"}]}"""
        ))!!["id"] as Double).toLong()
    }

    @Test
    fun theOnlyChatOpensAtOnceAsTheWholeTab() {
        show(ChatHostFragment())

        waitFor { navController.currentDestination?.id == R.id.chatFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(chat.chatId, arguments.getParcelable<ChatUiModel>("chatModel")!!.id)
        assertTrue(arguments.getBoolean("hasOnlyOneChat"))
        assertEquals(false, arguments.getBoolean("isFromChatList"))
    }

    @Test
    fun severalChatsAreListedWithTheirLastMessagesAndATapOpensOne() {
        val groupId = groupChat()
        chat.coachWrites("See you on Monday")
        runBlocking { repository.readAggregate(chat.chatId, null, null) }

        show(ChatHostFragment())
        waitFor { navController.currentDestination?.id == R.id.chatsListFragment }

        val list = ChatsListFragment().apply {
            chatActions = repository
            dateFormatter = DateTimeHelper(TimberLogger(), chat.locale, android.icu.text.RelativeDateTimeFormatter.getInstance())
            userSession = ImageLoader(chat.context)
            imageLoader = chat.locale
        }
        ScreenGraph.viewModels = mapOf(LiveCounterHolder::class.java to { _ ->
            LiveCounterHolder(DataManagerImpl(repository, chat.storage, chat.features, chat.moshi, TimberLogger()))
        })
        show(list)
        val rows = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chats_recycler_view)!!
        fun shown(): List<Pair<String, String>> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.chat_title)!!.text.toString() to it.findViewById<TextView>(R.id.last_message_text)!!.text.toString()
            }
        }
        // The chat with the latest message comes first.
        waitFor { shown() == listOf("Carla" to "See you on Monday", "Walking group" to "") }
        assertEquals(true, activity.tabBarVisible)

        rows.getChildAt(1).performClick()
        waitFor { navController.currentDestination?.id == R.id.chatFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(groupId, arguments.getParcelable<ChatUiModel>("chatModel")!!.id)
        assertTrue(arguments.getBoolean("isGroupChat"))
        assertTrue(arguments.getBoolean("isFromChatList"))
    }
}
