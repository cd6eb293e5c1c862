package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garvavia.chat.model.ChatUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The patient's chats as the chat tab shows them, by id, from the features configuration's chats;
 * shared by the chat tab's screens through the activity.
 */
class ChatsViewModel(val chatsRepository: FeaturesConfigRepository) : ViewModel() {
    var chatsById: Map<Long, ChatUiModel> = emptyMap()

    val chatsState = MutableStateFlow<Map<Long, ChatUiModel>>(emptyMap())

    @JvmField
    val chats: LiveData<Map<Long, ChatUiModel>> = chatsState.asLiveData()

    /** When the chats were last shown; the chats list sets it back to 0 when it resumes. */
    @JvmField
    var lastUpdateTime = 0L

    init {
        viewModelScope.launch { ChatsLoadContinuation() }
    }
}
