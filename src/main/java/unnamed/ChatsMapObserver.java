/*
 * A Function1 whose classId picks one of five behaviours for the captured arg0: reacting to a new
 * chats map in a ChatHostFragment, copying loaded articles into the discover state, publishing
 * reminder times on back, forwarding a meal satisfaction choice, or recording a load failure. Each
 * branch casts both input and arg0 to the types it needs, so a classId paired with the wrong
 * object throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.garvavia.chat.model.ChatUiModel;
import com.garvavia.chat.old.ChatHostFragment;
import com.garvavia.ui.remindersUI.EditRemindersFragment;

import java.util.Map;

public final class ChatsMapObserver implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 3 each have their own case, and every other value falls
     * to the failure branch.
     */
    public final int classId;
    public final Object arg0;

    public ChatsMapObserver(int i, Object obj) {
        this.classId = i;
        this.arg0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int i = this.classId;
        Object obj = this.arg0;
        switch (i) {
            case 0: {
                Map chatsMap = (Map) input;
                Intrinsics.checkNotNullParameter(chatsMap, "chatsMap");
                ChatHostFragment chatHostFragment = (ChatHostFragment) obj;
                Map<Long, ChatUiModel> map = chatHostFragment.chatUiModels;
                // Navigation runs only on the first map or when the chat count changes; a map of
                // the same size, even with different chats, is just stored below, e.g. 3 chats
                // followed by 3 chats navigates nowhere.
                if (map == null || map.size() != chatsMap.size()) {
                    // A single chat is opened directly instead of the list being shown first.
                    boolean z = chatsMap.size() == 1;
                    Intent intent = chatHostFragment.b0().getIntent();
                    androidx.lifecycle.ViewModelLazy a = chatHostFragment.chatViewModel;
                    ChatUiModel chatUiModel;
                    // Looks up the chat whose id the Intent carries; with no extra the lookup key
                    // is 0.
                    if (intent != null && (chatUiModel = (ChatUiModel) chatsMap.get(intent.getLongExtra("chatId", 0L))) != null) {
                        // Removing the extra stops later map updates from reopening the same chat.
                        intent.removeExtra("chatId");
                        long j = ((ChatHostViewModel) a.getValue()).openedChatId = chatUiModel.id;
                        FitPermissionNotifier fitPermissionNotifier = chatHostFragment.notificationHelper;
                        if (fitPermissionNotifier == null) {
                            // notificationHelper and navigator must be set before the first map
                            // arrives; otherwise this throws and the next line is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("notificationHelper");
                            throw null;
                        }
                        // Clears the notification tagged with the opened chat's id.
                        fitPermissionNotifier.cancelNotificationByTag(String.valueOf(j));
                        InAppMessagesHandler navigator = chatHostFragment.navigator;
                        if (navigator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navigator");
                            throw null;
                        }
                        boolean isGroupChat = chatUiModel.isGroupChat;
                        // With several chats, navigation goes to the list and then to the chat; a
                        // single chat is emitted as one OpenChatAction with its flag set.
                        if (!z) {
                            navigator.navigateToChatsList();
                            navigator.navigateToOpenChat(chatUiModel, isGroupChat);
                        } else {
                            ((NavigationEvents) navigator.navigator).tryEmit(new OpenChatAction(chatUiModel, z, isGroupChat));
                        }
                    } else if (z) {
                        // With no matching Intent chat and exactly one chat, that chat is opened.
                        ChatUiModel firstChat = (ChatUiModel) chatsMap.values().iterator().next();
                        long j2 = ((ChatHostViewModel) a.getValue()).openedChatId = firstChat.id;
                        FitPermissionNotifier fitPermissionNotifier2 = chatHostFragment.notificationHelper;
                        if (fitPermissionNotifier2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationHelper");
                            throw null;
                        }
                        fitPermissionNotifier2.cancelNotificationByTag(String.valueOf(j2));
                        InAppMessagesHandler navigator2 = chatHostFragment.navigator;
                        if (navigator2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navigator");
                            throw null;
                        }
                        ((NavigationEvents) navigator2.navigator).tryEmit(new OpenChatAction(firstChat, true, firstChat.isGroupChat));
                    } else {
                        InAppMessagesHandler navigator3 = chatHostFragment.navigator;
                        if (navigator3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navigator");
                            throw null;
                        }
                        // With no matching Intent chat and zero or several chats, only the list is
                        // shown.
                        navigator3.navigateToChatsList();
                    }
                }
                // Stored on every call, so the next call compares against this map's size.
                chatHostFragment.chatUiModels = chatsMap;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 1:
                StateValue stateValue = (StateValue) input;
                // Returns a copy of the current DiscoverViewState carrying the captured page's
                // articles, paired with an UpdateSuccess(false) event.
                return StateValue.of(DiscoverViewState.copy$default((DiscoverViewState) stateValue.uiState, null, false, false, false, ((ArticlesPage) obj).articles, false, null, 447), new UpdateSuccess(false));
            case 2:
                // The receiver must be non-null; the back press then publishes the current
                // reminder times through the fragment's view model.
                BackCallback backCallback = (BackCallback) input;
                Intrinsics.checkNotNullParameter(backCallback, "$this$addCallback");
                ((ReminderTimesViewModel) ((EditRemindersFragment) obj).viewModel.getValue()).publishTimes();
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 3:
                // The chosen level is passed to the captured callback along with the full list of
                // levels.
                MealSatisfactionLevel mealSatisfactionLevel = (MealSatisfactionLevel) input;
                Intrinsics.checkNotNullParameter(mealSatisfactionLevel, "it");
                ((Function2) obj).invoke(mealSatisfactionLevel, MealSatisfactionLevel.getEntries());
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            default:
                // The Throwable itself is not inspected; any failure posts the Failed state and
                // marks the holder finished.
                Throwable th = (Throwable) input;
                LoadStateHolder holder = (LoadStateHolder) obj;
                holder.loadState.post(LoadState.Failed.INSTANCE);
                LoadStateHolder.setFinished(holder, true);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
        }
    }
}
