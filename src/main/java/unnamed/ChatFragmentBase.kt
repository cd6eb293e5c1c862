package unnamed

import com.garvavia.chat.ChatFragment

/** The generated Hilt base of ChatFragment: injected once, on attach, by its fragment component. */
abstract class ChatFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChatFragmentInjector).inject(this as ChatFragment)
        }
    }
}

/** What the fragment component hands the chat screen (FragmentComponentImpl.inject). */
interface ChatFragmentInjector {
    fun inject(chatFragment: ChatFragment)
}

/** The generated Hilt base of ChatHostFragment. */
abstract class ChatHostFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChatHostFragmentInjector).inject(this as com.garvavia.chat.old.ChatHostFragment)
        }
    }
}

interface ChatHostFragmentInjector {
    fun inject(chatHostFragment: com.garvavia.chat.old.ChatHostFragment)
}

/** The generated Hilt base of ChatsListFragment. */
abstract class ChatsListFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChatsListFragmentInjector).inject(this as com.garvavia.chat.old.ChatsListFragment)
        }
    }
}

interface ChatsListFragmentInjector {
    fun inject(chatsListFragment: com.garvavia.chat.old.ChatsListFragment)
}
