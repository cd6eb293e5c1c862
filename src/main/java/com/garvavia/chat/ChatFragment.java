/*
 * Shows one chat conversation. It reads the chat from the fragment arguments, builds the message
 * list, the compose form, the title bar and the pop-ups, and turns taps into view-model work.
 * onCreateView checks the inflated layout, wires the listeners and subscribes observers bound to
 * the view lifecycle. onResume launches a message load, and onPause hides the keyboard and drops
 * any picked image. Messages live in the messages list, which is handed to the adapter and changed
 * in place by mergeMessages. Sends, reply-state changes and coach lookups run as coroutines in the
 * view models' scopes, and onCreateView must run before the click, pause and resume paths, which
 * use the views and fields it assigns.
 */
package com.garvavia.chat;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.garvavia.chat.model.ChatUiModel;
import com.garvavia.chat.model.Coach;
import com.garvavia.chat.old.ChatButtonScroller;
import com.garvavia.diga.R;
import com.garvavia.ui.DefaultTextInputEditText;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.AnalyticsTracker;
import unnamed.AppRatingCollector;
import coil.request.ImageRequest;
import coil.request.CachePolicy;
import kotlin.text.StringsKt;
import unnamed.ChatFragmentBase;
import unnamed.ChatFragmentBinding;
import unnamed.ChatHostActivity;
import com.garvavia.chat.repository.DataManagerImpl;
import unnamed.ChatMessageAdapter;
import unnamed.MessageModel;
import unnamed.ChatNotificationsDestination;
import unnamed.ChatTitleFormatter;
import unnamed.ChatUpdatesObserver;
import unnamed.ChatViewModel;
import unnamed.CoachCardContent;
import unnamed.CoachCardDismissHandler;
import unnamed.CoachInfoObserver;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeMessageBinding;
import unnamed.NetworkStatusMonitor;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.PreferencesRepository;
import unnamed.EventLogger2;
import unnamed.GroupWelcomeDismissHandler;
import unnamed.LogWriter;
import unnamed.PickedImagePreviewHandler;
import coil.transform.Transformation;
import unnamed.InfoPopupConfig;
import unnamed.InfoPopups;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import unnamed.DataStorage;
import unnamed.KeyboardHiddenHandler;
import unnamed.KeyboardLayoutListener;
import unnamed.KeyboardShownHandler;
import unnamed.KeyboardVisibility;
import androidx.lifecycle.FlowLiveDataConversions;
import unnamed.LoadCoachTask;
import unnamed.LoadMessagesTask;
import kotlin.collections.MapsKt;
import coil.ImageLoader;
import unnamed.ChatParticipants;
import unnamed.MessageUpdatesObserver;
import unnamed.ChatMessageSender;
import unnamed.OfflineBannerObserver;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.PickVisualMediaRequest;
import unnamed.PreferenceKey;
import unnamed.ReplyStateObserver;
import androidx.activity.result.ActivityResultLauncher;
import coil.transform.RoundedCornersTransformation;
import androidx.navigation.NavController;
import unnamed.ScrollStateUpdater;
import unnamed.ScrollTargetObserver;
import android.os.ext.SdkExtensions;
import unnamed.SendMessageTask;
import unnamed.LocalMessageObserver;
import unnamed.SwipeReplyHandler;
import unnamed.SwipeToReplyCallback;
import unnamed.FeaturesConfigRepository;
import unnamed.FeaturesConfiguration;
import unnamed.ViewBinderHost;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import unnamed.WindowInsetsHandler;

/**
 * One onClick method serves every control registered in onCreateView, and the view id tells the
 * controls apart. Most public dependency fields are assigned from outside this class and must be
 * in place before onCreateView runs, because it uses them straight away.
 */
public class ChatFragment extends ChatFragmentBase implements View.OnClickListener {
    /**
     * Message cache behind the list. The same list object is passed to the adapter factory in
     * onCreateView, and mergeMessages and scrollToMessage work on it by index, so its order is
     * taken as the on-screen order. It is a field of the fragment, so it outlives a destroyed and
     * recreated view.
     */
    public final ArrayList<MessageModel> messages = new ArrayList<>();

    /**
     * Holds the group flag, the user id, the reply state and the replied-to message. It is taken
     * from the fragment's own ViewModelStore in onCreateView, so it survives view recreation.
     */
    public ChatViewModel chatViewModel;
    /**
     * Runs the message loading and sending coroutines and exposes the scroll-target and
     * local-message flows that onCreateView observes.
     */
    public ChatMessageSender messageViewModel;
    public ChatMessageAdapter messageAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * This field and the ones down to chatTitleFormatter are never assigned in this class. Those
     * read in onCreateView, such as the adapter factory, image loader, chat manager, preferences
     * and formatter, must be set before the view is created.
     */
    public ChatMessageAdapter.Factory messageAdapterFactory;
    public ImageLoader imageLoader;
    public LogWriter logger;
    public DataManagerImpl chatManager;
    public FeaturesConfigRepository userDataStorage;
    public AnalyticsTracker analyticsTracker;
    public ViewBinderHost viewBinderHost;
    public NetworkStatusMonitor connectivityMonitor;
    public AppRatingCollector appRatingCollector;

    public PreferencesRepository preferencesStore;

    /**
     * Used only to open the chat notifications destination for group chats. The back arrow instead
     * uses the controller found through NavHostFragment for this fragment.
     */
    public NavController notificationNavigator;

    public ChatTitleFormatter chatTitleFormatter;

    public boolean pendingScroll = false;

    public ChatFragmentBinding layoutBinding;

    /**
     * Length at which the input layout shows its character counter, read from an integer resource
     * in onCreateView. With a threshold of 500, for example, the counter appears once the text
     * reaches 500 characters and disappears again at 499.
     */
    public int messageCounterThreshold;


    /**
     * Id of the chat's coach participant. It is set in onCreateView for single chats that have a
     * coach and for single-patient multi-coach chats, and it stays null otherwise. A null value
     * makes a title-bar tap do nothing unless the group notifications screen applies.
     */
    public Long coachId;
    /**
     * Coach passed to showCoachCard when showingCoachCard is set. showCoachCard returns at once if
     * this is null.
     */
    public Coach coach;
    public boolean showingCoachCard;
    public ComposeView popUpComposeView;
    public boolean hasOnlyOneChat;
    /**
     * Posted from onResume with a 500 ms delay when the chat has unread messages. When it runs, it
     * marks the chat read through chatManager, using the id of chatModel at that moment.
     */
    public final Runnable scrollToBottomTask = new Runnable() {
        @Override
        public final void run() {
            chatManager.markAsRead(chatModel.getId());
        }
    };
    public RecyclerView messageRecyclerView;

    public ImageView backArrowButton, coachAvatarView;
    public ImageButton attachImageButton, sendButton;

    public TextView nameLabel, subtitleLabel, replyFormTextView, replySenderNameView;
    /**
     * Title shown in the bar: the coach's name for single and multi-coach chats, and the chat's
     * own title for other chats. It is also the heading handed to the notifications destination in
     * onClick.
     */
    public String chatTitle;
    /**
     * Set when a coach lookup is launched from the title bar. This class never clears it.
     */
    public boolean loadingChatInfo;
    public ConstraintLayout replyLayout;

    public ChatButtonScroller buttonScroller;

    /**
     * Kept so that onDestroyView can remove the listener from the view tree observer. It is null
     * before onCreateView has run and again after onDestroyView.
     */
    private KeyboardLayoutListener keyboardLayoutListener;

    /**
     * Registered while the fragment is being constructed, because the activity result API needs
     * registration before the fragment starts. The picked image is delivered to a
     * PickedImagePreviewHandler bound to this fragment.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), new PickedImagePreviewHandler(this));


    /**
     * Chat being shown, read from the "chatModel" argument. Its id keys the message loads, sends,
     * read marking and the chat observation in chatManager.
     */
    public ChatUiModel chatModel;
    public boolean isLoading;

    /**
     * Image chosen for the next message. Sending with blank text is allowed only while this is
     * set. It is cleared after every send and on every pause.
     */
    public Uri pendingImageUri;

    public EditText messageInput;

    public final class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
        }
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    public final ChatRefreshListener refreshListener = new ChatRefreshListener();


    /**
     * Looks up a theme attribute with references resolved, so an attribute that points at a color
     * resource yields the color value itself. The raw data field is returned, so a theme without
     * the attribute gives back the fresh TypedValue's data of 0.
     */
    public static int resolveThemeColor(Context context, int attrId) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Builds the screen in a fixed order. View models come first, then the chat data from the
     * arguments, then layout checks, listeners, title bar, adapter, keyboard handling, observers
     * and one-time pop-ups. If a required view is missing from the layout, the method ends in a
     * NullPointerException that names that view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider uses the fragment's own store and default factory, so the same view model
        // instance comes back after the view is recreated, as long as the fragment lives.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();

        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras);

        KClass<ChatViewModel> modelInterface = Reflection.getOrCreateKotlinClass(ChatViewModel.class);
        String modelName = modelInterface.getQualifiedName();
        // A class without a qualified name, such as a local or anonymous class, cannot form the
        // key, so the lookup is refused with an exception.
        if (modelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default prefix plus the qualified class name, the same form the library
        // uses when a model is requested by class alone. Code that asks for ChatViewModel by class
        // from this fragment's store therefore shares this instance.
        chatViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey" + ":" + modelName, modelInterface);

        ViewModelStore viewModelStore1 = getViewModelStore();
        ViewModelProvider.Factory factory1 = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras1 = getDefaultViewModelCreationExtras();

        ViewModelProvider provider1 = new ViewModelProvider(viewModelStore1, factory1, defaultViewModelCreationExtras1);

        KClass<ChatMessageSender> modelInterface1 = Reflection.getOrCreateKotlinClass(ChatMessageSender.class);
        String typeName = modelInterface1.getQualifiedName();
        if (typeName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Second view model, obtained the same way under its own key from the same store.
        messageViewModel = provider1.get("androidx.lifecycle.ViewModelProvider.DefaultKey" + ":" + typeName, modelInterface1);


        // Current user's id. It is stored on the chat view model and passed to the
        // ChatParticipants config that the adapter receives.
        long userId = preferencesStore.getUserId();

        // Get data out of the arguments
        Bundle arguments = getArguments();

        // The chat arrives as a parcelable argument. The three flags decide the back-arrow mode,
        // the keyboard handlers and which pop-ups appear.
        chatModel = arguments.getParcelable("chatModel");
        boolean fromChatList = arguments.getBoolean("isFromChatList");
        boolean isGroup = arguments.getBoolean("isGroupChat");
        hasOnlyOneChat = arguments.getBoolean("hasOnlyOneChat");

        ChatViewModel viewModel = chatViewModel;
        // The group flag stored here, not chatModel.isGroupChat(), is what onClick and the group
        // welcome pop-up check later.
        viewModel.isGroupChat = isGroup;
        viewModel.userId = userId;
        isLoading = false;

        // i is passed as the first argument to several handler and observer constructors below.
        int i = 0;
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, so no layout params from a container are applied. The root
        // view is returned at the end and attached by the fragment machinery.
        View rootView = layoutInflater.inflate(R.layout.chat_fragment, (ViewGroup) null, false);
        // Each i-variable holds the id being checked at its level: i2 for the root, i3 for the
        // compose form, i4 for the message list and i5 for the toolbar. When a lookup fails, the
        // matching throw further down turns that id into its resource name for the error message.
        int i2 = R.id.chat_offline_banner;
        if (ViewBindings.findChildViewById(rootView, R.id.chat_offline_banner) != null) {
            i2 = R.id.compose_chat_message_view;
            View composeChatView = ViewBindings.findChildViewById(rootView, R.id.compose_chat_message_view);
            if (composeChatView != null) {
                int i3 = R.id.attach_image_chat_btn;
                // These nested checks only prove the views exist. Apart from the compose root and
                // the input layout, the views found here are dropped and fetched again with
                // findViewById further down.
                if (((ImageButton) ViewBindings.findChildViewById(composeChatView, R.id.attach_image_chat_btn)) != null) {
                    i3 = R.id.attached_image_preview_chat;
                    if (((ImageView) ViewBindings.findChildViewById(composeChatView, R.id.attached_image_preview_chat)) != null) {
                        i3 = R.id.attached_image_preview_frame_view_chat;
                        if (((LinearLayout) ViewBindings.findChildViewById(composeChatView, R.id.attached_image_preview_frame_view_chat)) != null) {
                            i3 = R.id.btnSendMessage;
                            if (((ImageButton) ViewBindings.findChildViewById(composeChatView, R.id.btnSendMessage)) != null) {
                                i3 = R.id.cancel_picked_image_chat;
                                if (((ImageButton) ViewBindings.findChildViewById(composeChatView, R.id.cancel_picked_image_chat)) != null) {
                                    i3 = R.id.composeMessageDivider;
                                    if (ViewBindings.findChildViewById(composeChatView, R.id.composeMessageDivider) != null) {
                                        i3 = R.id.decoration_line;
                                        if (ViewBindings.findChildViewById(composeChatView, R.id.decoration_line) != null) {
                                            i3 = R.id.edit_frame_chat;
                                            if (((FrameLayout) ViewBindings.findChildViewById(composeChatView, R.id.edit_frame_chat)) != null) {
                                                i3 = R.id.messageInputLayout;
                                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(composeChatView, R.id.messageInputLayout);
                                                if (inputLayout != null) {
                                                    i3 = R.id.messageInputTxt;
                                                    if (((DefaultTextInputEditText) ViewBindings.findChildViewById(composeChatView, R.id.messageInputTxt)) != null) {
                                                        i3 = R.id.reply_form_close_button;
                                                        if (((ImageButton) ViewBindings.findChildViewById(composeChatView, R.id.reply_form_close_button)) != null) {
                                                            i3 = R.id.reply_form_text;
                                                            if (((MaterialTextView) ViewBindings.findChildViewById(composeChatView, R.id.reply_form_text)) != null) {
                                                                i3 = R.id.reply_layout;
                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(composeChatView, R.id.reply_layout)) != null) {
                                                                    i3 = R.id.reply_sender_name;
                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(composeChatView, R.id.reply_sender_name)) != null) {
                                                                        i3 = R.id.send_form_layout;
                                                                        if (((LinearLayout) ViewBindings.findChildViewById(composeChatView, R.id.send_form_layout)) != null) {
                                                                            i3 = R.id.sender_name_and_reply_message_layout;
                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(composeChatView, R.id.sender_name_and_reply_message_layout)) != null) {
                                                                                // The compose-form binding keeps the input layout,
                                                                                // which the text watcher later reaches as
                                                                                // layoutBinding.composeMessage.messageInputLayout.
                                                                                ComposeMessageBinding composeChatMessageView = new ComposeMessageBinding((LinearLayout) composeChatView, inputLayout);
                                                                                i2 = R.id.message_list;
                                                                                View messageList = ViewBindings.findChildViewById(rootView, R.id.message_list);
                                                                                if (messageList != null) {
                                                                                    int i4 = R.id.messageListBottomDivider;
                                                                                    if (ViewBindings.findChildViewById(messageList, R.id.messageListBottomDivider) != null) {
                                                                                        i4 = R.id.messageListTopDivider;
                                                                                        if (ViewBindings.findChildViewById(messageList, R.id.messageListTopDivider) != null) {
                                                                                            RelativeLayout relativeLayout = (RelativeLayout) messageList;
                                                                                            i2 = R.id.popUpImageView;
                                                                                            if (((ComposeView) ViewBindings.findChildViewById(rootView, R.id.popUpImageView)) != null) {
                                                                                                i2 = R.id.single_chat_toolbar;
                                                                                                View toolbar = ViewBindings.findChildViewById(rootView, R.id.single_chat_toolbar);
                                                                                                if (toolbar != null) {
                                                                                                    int i5 = R.id.back_and_avatar_layout;
                                                                                                    if (((LinearLayout) ViewBindings.findChildViewById(toolbar, R.id.back_and_avatar_layout)) != null) {
                                                                                                        i5 = R.id.back_arrow_image_button;
                                                                                                        if (((ImageView) ViewBindings.findChildViewById(toolbar, R.id.back_arrow_image_button)) != null) {
                                                                                                            i5 = R.id.chat_title_bar_coach_avatar;
                                                                                                            if (((ImageView) ViewBindings.findChildViewById(toolbar, R.id.chat_title_bar_coach_avatar)) != null) {
                                                                                                                i5 = R.id.chats_info_label;
                                                                                                                if (((LinearLayout) ViewBindings.findChildViewById(toolbar, R.id.chats_info_label)) != null) {
                                                                                                                    i5 = R.id.name_label;
                                                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(toolbar, R.id.name_label)) != null) {
                                                                                                                        i5 = R.id.subtitle_label;
                                                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(toolbar, R.id.subtitle_label)) != null) {
                                                                                                                            ConstraintLayout chatToolbarLayout = (ConstraintLayout) toolbar;
                                                                                                                            i2 = R.id.view_in_chat_button_scroller;
                                                                                                                            if (((ChatButtonScroller) ViewBindings.findChildViewById(rootView, R.id.view_in_chat_button_scroller)) != null) {
                                                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                                                                                                // The binding is kept in a field so that listeners
                                                                                                                                // can still reach the input layout after this method
                                                                                                                                // returns.
                                                                                                                                ChatFragmentBinding chatFragmentBinding = new ChatFragmentBinding((ConstraintLayout) rootView, composeChatMessageView);
                                                                                                                                layoutBinding = chatFragmentBinding;
                                                                                                                                messageCounterThreshold = getResources().getInteger(R.integer.chat_message_counter_threshold);
                                                                                                                                WindowInsetsHandler insetsHandler = new WindowInsetsHandler(i, this);
                                                                                                                                // Window insets on the root are handed to a
                                                                                                                                // WindowInsetsHandler bound to this fragment.
                                                                                                                                ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, insetsHandler);

                                                                                                                                this.messageRecyclerView = (RecyclerView) constraintLayout.findViewById(R.id.chat_recycler_view);
                                                                                                                                requireActivity();
                                                                                                                                // The list is vertical and not reversed, and it
                                                                                                                                // stacks from the end. Items stay in cache order,
                                                                                                                                // while a short list sits at the bottom next to the
                                                                                                                                // compose form.
                                                                                                                                layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                                                                                                                                layoutManager.setStackFromEnd(true);
                                                                                                                                this.messageRecyclerView.setLayoutManager(layoutManager);
                                                                                                                                messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                                                                                                    @Override
                                                                                                                                    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                                                                                                        // Every scroll callback posts a new
                                                                                                                                        // ScrollStateUpdater 200 ms later, so one fling
                                                                                                                                        // queues many of them, and each one runs against the
                                                                                                                                        // fragment when it fires.
                                                                                                                                        messageRecyclerView.postDelayed(new ScrollStateUpdater(0, ChatFragment.this), 200L);
                                                                                                                                    }
                                                                                                                                });

                                                                                                                                attachImageButton = (ImageButton) constraintLayout.findViewById(R.id.attach_image_chat_btn);
                                                                                                                                attachImageButton.setOnClickListener(this);
                                                                                                                                replyLayout = (ConstraintLayout) constraintLayout.findViewById(R.id.reply_layout);
                                                                                                                                // The reply form starts hidden. The
                                                                                                                                // ReplyStateObserver attached further down follows
                                                                                                                                // isReplying from then on.
                                                                                                                                replyLayout.setVisibility(View.GONE);
                                                                                                                                ImageButton cancelReplyButton = (ImageButton) constraintLayout.findViewById(R.id.reply_form_close_button);
                                                                                                                                cancelReplyButton.setOnClickListener(this);
                                                                                                                                replyFormTextView = (TextView) constraintLayout.findViewById(R.id.reply_form_text);
                                                                                                                                replySenderNameView = (TextView) constraintLayout.findViewById(R.id.reply_sender_name);
                                                                                                                                ((ConstraintLayout) constraintLayout.findViewById(R.id.sender_name_and_reply_message_layout)).setOnClickListener(this);
                                                                                                                                this.buttonScroller = (ChatButtonScroller) constraintLayout.findViewById(R.id.view_in_chat_button_scroller);
                                                                                                                                buttonScroller.setOnClickListener(this);
                                                                                                                                messageInput = (EditText) constraintLayout.findViewById(R.id.messageInputTxt);
                                                                                                                                View messageListView = constraintLayout.findViewById(R.id.message_list);
                                                                                                                                View composeMessageDivider = constraintLayout.findViewById(R.id.composeMessageDivider);
                                                                                                                                View messageListTopDivider = constraintLayout.findViewById(R.id.messageListTopDivider);
                                                                                                                                View messageListBottomDivider = constraintLayout.findViewById(R.id.messageListBottomDivider);
                                                                                                                                // The three dividers and the message list background
                                                                                                                                // all use the neutral_7 theme color, resolved
                                                                                                                                // through resolveThemeColor.
                                                                                                                                messageListTopDivider.setBackgroundColor(resolveThemeColor(requireContext(), R.attr.neutral_7));
                                                                                                                                messageListBottomDivider.setBackgroundColor(resolveThemeColor(requireContext(), R.attr.neutral_7));
                                                                                                                                composeMessageDivider.setBackgroundColor(resolveThemeColor(requireContext(), R.attr.neutral_7));
                                                                                                                                messageListView.setBackgroundColor(resolveThemeColor(requireContext(), R.attr.neutral_7));
                                                                                                                                // Hint color from theme
                                                                                                                                int hintColor = resolveThemeColor(requireActivity(), R.attr.text_4);
                                                                                                                                // The hint color comes from the text_4 theme
                                                                                                                                // attribute, resolved against the activity's theme
                                                                                                                                // rather than the fragment context.
                                                                                                                                messageInput.setHintTextColor(hintColor);

                                                                                                                                messageInput.addTextChangedListener(new TextWatcher() {
                                                                                                                                    @Override
                                                                                                                                    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public final void afterTextChanged(Editable editable) {
                                                                                                                                        // Blank means empty or whitespace only. Blank text
                                                                                                                                        // shows the attach button and the disabled send
                                                                                                                                        // background, and any other text hides attach and
                                                                                                                                        // shows the enabled background. Typing "hi" hides
                                                                                                                                        // attach, for example, and deleting it brings attach
                                                                                                                                        // back. sendButton is assigned further down in this
                                                                                                                                        // method, before any text can be typed.
                                                                                                                                        if (StringsKt.isBlank(editable)) {
                                                                                                                                            attachImageButton.setVisibility(View.VISIBLE);
                                                                                                                                            sendButton.setBackgroundResource(R.drawable.chat_send_btn_disabled);
                                                                                                                                        } else {
                                                                                                                                            attachImageButton.setVisibility(View.GONE);
                                                                                                                                            sendButton.setBackgroundResource(R.drawable.chat_send_btn_enabled);
                                                                                                                                        }
                                                                                                                                        // The counter is recomputed on every change, so it
                                                                                                                                        // also switches off again when the text shrinks
                                                                                                                                        // below the threshold.
                                                                                                                                        layoutBinding.composeMessage.messageInputLayout.setCounterEnabled(editable.length() >= messageCounterThreshold);
                                                                                                                                    }
                                                                                                                                });


                                                                                                                                this.backArrowButton = (ImageView) constraintLayout.findViewById(R.id.back_arrow_image_button);
                                                                                                                                backArrowButton.setOnClickListener(this);
                                                                                                                                coachAvatarView = (ImageView) constraintLayout.findViewById(R.id.chat_title_bar_coach_avatar);
                                                                                                                                coachAvatarView.setOnClickListener(this);
                                                                                                                                constraintLayout.findViewById(R.id.chats_info_label).setOnClickListener(this);
                                                                                                                                this.sendButton = (ImageButton) constraintLayout.findViewById(R.id.btnSendMessage);
                                                                                                                                sendButton.setOnClickListener(this);
                                                                                                                                nameLabel = (TextView) constraintLayout.findViewById(R.id.name_label);
                                                                                                                                subtitleLabel = (TextView) constraintLayout.findViewById(R.id.subtitle_label);


                                                                                                                                popUpComposeView = (ComposeView) constraintLayout.findViewById(R.id.popUpImageView);
                                                                                                                                // Coach state starts empty for each new view. The
                                                                                                                                // title-bar section below may then set coachId from
                                                                                                                                // the chat's coach participant.
                                                                                                                                coachId = null;
                                                                                                                                coach = null;
                                                                                                                                showingCoachCard = false;
                                                                                                                                // The avatar request is started here and finished
                                                                                                                                // inside the titleBar block, where each chat type
                                                                                                                                // sets its own placeholder.
                                                                                                                                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(this.coachAvatarView.getContext());

                                                                                                                                ChatUiModel.ChatParticipantUiModel participant = this.chatModel.getCoach();

                                                                                                                                // Labeled block, so a single chat without a coach
                                                                                                                                // can leave early with the static coach icon. That
                                                                                                                                // path skips the title, the subtitle and the avatar
                                                                                                                                // request.
                                                                                                                                titleBar:
                                                                                                                                {
                                                                                                                                    String subtitleText;

                                                                                                                                    // Three cases are told apart: a plain single chat, a
                                                                                                                                    // single-patient chat with several coaches, and
                                                                                                                                    // every other chat, which is handled as a group.
                                                                                                                                    if (!chatModel.isGroupChat() && !chatModel.isSinglePatientMultiCoach()) {
                                                                                                                                        // Single chat
                                                                                                                                        if (participant == null) {
                                                                                                                                            coachAvatarView.setImageResource(R.drawable.coach);
                                                                                                                                            break titleBar;
                                                                                                                                        }
                                                                                                                                        // Single chats take their title from the coach's
                                                                                                                                        // name and their subtitle from the chat model.
                                                                                                                                        // coachId is what later lets a title tap open the
                                                                                                                                        // coach card.
                                                                                                                                        coachId = participant.getUserId();
                                                                                                                                        requestBuilder.placeholder(R.drawable.coach);
                                                                                                                                        chatTitle = participant.getName();
                                                                                                                                        subtitleText = chatModel.getSubtitle();
                                                                                                                                    } else if (chatModel.isSinglePatientMultiCoach()) {
                                                                                                                                        coachId = participant.getUserId();
                                                                                                                                        requestBuilder.placeholder(R.drawable.coach);
                                                                                                                                        chatTitle = participant.getName();

                                                                                                                                        // The subtitle lists the coaches' names. Each name
                                                                                                                                        // is trimmed, null or blank names are skipped and
                                                                                                                                        // the formatter joins the rest, so [" A ", null, "
                                                                                                                                        // "] is reduced to ["A"].
                                                                                                                                        Iterable members = chatModel.getCoaches();
                                                                                                                                        ArrayList<String> memberNames = new ArrayList<>();
                                                                                                                                        for (ChatUiModel.ChatParticipantUiModel member : (Iterable<ChatUiModel.ChatParticipantUiModel>) members) {
                                                                                                                                            String name = member.getName();
                                                                                                                                            if (name != null) {
                                                                                                                                                String trimmed = StringsKt.trim(name).toString();
                                                                                                                                                if (trimmed.length() > 0) {
                                                                                                                                                    memberNames.add(trimmed);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        subtitleText = chatTitleFormatter.formatNames(memberNames);
                                                                                                                                    } else {
                                                                                                                                        // Group chat
                                                                                                                                        requestBuilder.placeholder(R.drawable.group_chat);
                                                                                                                                        // Groups get the group placeholder and the chat's
                                                                                                                                        // own title. coachId stays null, so a title tap
                                                                                                                                        // works only through the notifications feature.
                                                                                                                                        chatTitle = chatModel.getTitle();

                                                                                                                                        // Filter out the current user
                                                                                                                                        Iterable participants = chatModel.getParticipants();
                                                                                                                                        ArrayList<String> participantNames = new ArrayList<>();
                                                                                                                                        for (ChatUiModel.ChatParticipantUiModel member : (Iterable<ChatUiModel.ChatParticipantUiModel>) participants) {
                                                                                                                                            // The current user is left out by comparing each id
                                                                                                                                            // with the user id from the formatter's data
                                                                                                                                            // storage, so the subtitle names only the other
                                                                                                                                            // members.
                                                                                                                                            if (member.getUserId() != chatTitleFormatter.dataStorage.getUserId()) {
                                                                                                                                                String name = member.getName();
                                                                                                                                                if (name != null) {
                                                                                                                                                    String trimmed = StringsKt.trim(name).toString();
                                                                                                                                                    if (trimmed.length() > 0) {
                                                                                                                                                        participantNames.add(trimmed);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        subtitleText = chatTitleFormatter.formatNames(participantNames);
                                                                                                                                    }

                                                                                                                                    // The labels are set only when the block runs this
                                                                                                                                    // far. The early break leaves them as they were
                                                                                                                                    // inflated.
                                                                                                                                    nameLabel.setText(chatTitle);
                                                                                                                                    subtitleLabel.setText(subtitleText);

                                                                                                                                    // Load the avatar with fully rounded corners
                                                                                                                                    float cornerRadius = coachAvatarView.getMaxHeight();
                                                                                                                                    // The rounded-corner transformation uses the
                                                                                                                                    // avatar's maximum height as the radius on all four
                                                                                                                                    // corners.
                                                                                                                                    requestBuilder.transformations(new Transformation[]{new RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius)});
                                                                                                                                    requestBuilder.error(R.drawable.coach);
                                                                                                                                    // The in-memory cache is neither read nor written
                                                                                                                                    // for this request, so every new view loads the
                                                                                                                                    // avatar through the loader again.
                                                                                                                                    requestBuilder.memoryCachePolicy(CachePolicy.DISABLED);
                                                                                                                                    requestBuilder.target(coachAvatarView);
                                                                                                                                    ImageRequest request = requestBuilder.build();
                                                                                                                                    // The request is queued asynchronously and draws
                                                                                                                                    // into coachAvatarView when it finishes. A failed
                                                                                                                                    // load shows the coach drawable set as the error
                                                                                                                                    // image.
                                                                                                                                    imageLoader.enqueue(request);
                                                                                                                                }

                                                                                                                                // Render the chat
                                                                                                                                ChatMessageAdapter.Factory messageAdapterFactoryB = messageAdapterFactory;
                                                                                                                                ViewBinderHost toast = this.viewBinderHost;
                                                                                                                                ArrayList list = messages;
                                                                                                                                ChatUiModel chatUiModel = this.chatModel;
                                                                                                                                // The participant config pairs the chat with the
                                                                                                                                // current user id for the adapter.
                                                                                                                                ChatParticipants listConfig = new ChatParticipants(chatUiModel, userId);

                                                                                                                                // The fragment itself fills three of the factory's
                                                                                                                                // parameters, and the adapter receives the messages
                                                                                                                                // list object together with the view binder host.
                                                                                                                                this.messageAdapter = messageAdapterFactoryB.create(this, toast, list, listConfig, this, this);
                                                                                                                                messageRecyclerView.setAdapter(messageAdapter);
                                                                                                                                messageRecyclerView.setLongClickable(true);
                                                                                                                                Context context = getContext();
                                                                                                                                // Swipe-to-reply: the ItemTouchHelper feeds swipe
                                                                                                                                // gestures on list rows to SwipeToReplyCallback,
                                                                                                                                // which reports to a SwipeReplyHandler bound to this
                                                                                                                                // fragment.
                                                                                                                                SwipeReplyHandler holder = new SwipeReplyHandler(this);
                                                                                                                                SwipeToReplyCallback bn = new SwipeToReplyCallback(context, holder);
                                                                                                                                ItemTouchHelper helper = new ItemTouchHelper(bn);
                                                                                                                                helper.attachToRecyclerView(messageRecyclerView);

                                                                                                                                // Set up pull to refresh
                                                                                                                                this.swipeRefreshLayout = (SwipeRefreshLayout) constraintLayout.findViewById(R.id.swipe_container);
                                                                                                                                // The refresh listener is the fragment's
                                                                                                                                // ChatRefreshListener instance.
                                                                                                                                swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
                                                                                                                                // The refresh spinner cycles through three colors:
                                                                                                                                // the theme's colorPrimaryDark, then the platform's
                                                                                                                                // light blue, then its light red.
                                                                                                                                this.swipeRefreshLayout.setColorSchemeColors(resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark), requireActivity().getColor(android.R.color.holo_blue_light), requireActivity().getColor(android.R.color.holo_red_light));

                                                                                                                                ChatHostActivity mainActivity = (ChatHostActivity) requireActivity();
                                                                                                                                // When the user has only one chat, the back arrow is
                                                                                                                                // hidden and the activity is set to single-chat
                                                                                                                                // mode. Otherwise the mode is switched off and the
                                                                                                                                // arrow shown, so both states are set on every view
                                                                                                                                // creation.
                                                                                                                                if (hasOnlyOneChat) {
                                                                                                                                    mainActivity.setSingleChatMode(true);
                                                                                                                                    backArrowButton.setVisibility(View.GONE);
                                                                                                                                } else {
                                                                                                                                    mainActivity.setSingleChatMode(false);
                                                                                                                                    backArrowButton.setVisibility(View.VISIBLE);
                                                                                                                                }

                                                                                                                                // Keyboard
                                                                                                                                KeyboardShownHandler keyboardShownHandler = new KeyboardShownHandler(this, fromChatList, mainActivity);
                                                                                                                                // Both keyboard handlers get the fromChatList flag
                                                                                                                                // and the host activity, so how they react can
                                                                                                                                // depend on where the chat was opened from.
                                                                                                                                KeyboardHiddenHandler keyboardHiddenHandler = new KeyboardHiddenHandler(this, fromChatList, mainActivity);

                                                                                                                                KeyboardVisibility.Config keyboardCallback = new KeyboardVisibility.Config();
                                                                                                                                keyboardCallback.rootView = constraintLayout;
                                                                                                                                keyboardCallback.onShown = keyboardShownHandler;
                                                                                                                                keyboardCallback.onHidden = keyboardHiddenHandler;

                                                                                                                                KeyboardLayoutListener layoutListener = new KeyboardLayoutListener(keyboardCallback);
                                                                                                                                // The global layout listener on the root watches for
                                                                                                                                // the keyboard through the KeyboardVisibility
                                                                                                                                // config. The reference is kept because the listener
                                                                                                                                // holds this fragment and its views until
                                                                                                                                // onDestroyView removes it.
                                                                                                                                constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                                                                                                                                keyboardLayoutListener = layoutListener;

                                                                                                                                // Every observer from here uses the view lifecycle
                                                                                                                                // owner, so it stops with the view and is attached
                                                                                                                                // afresh on the next onCreateView without piling up.
                                                                                                                                FlowLiveDataConversions.asLiveData(messageViewModel.scrollToMessage).observe(this.getViewLifecycleOwner(), new ScrollTargetObserver(i, this));

                                                                                                                                FlowLiveDataConversions.asLiveData(chatViewModel.messageUpdates).observe(this.getViewLifecycleOwner(), new MessageUpdatesObserver(i, this));

                                                                                                                                FlowLiveDataConversions.asLiveData(messageViewModel.getMessageChannel()).observe(this.getViewLifecycleOwner(), new LocalMessageObserver(i, this));

                                                                                                                                this.chatViewModel.isReplying.observe(this.getViewLifecycleOwner(), new ReplyStateObserver(i, this));

                                                                                                                                // Offline mode observer
                                                                                                                                ((TextView) constraintLayout.findViewById(R.id.offline_banner_text)).setText(R.string.offline_status_chat);
                                                                                                                                View offlineBanner = constraintLayout.findViewById(R.id.chat_offline_banner);
                                                                                                                                // The offline banner text is set once, and the
                                                                                                                                // banner view itself is given to an
                                                                                                                                // OfflineBannerObserver that follows the
                                                                                                                                // connectivity monitor's flow.
                                                                                                                                FlowLiveDataConversions.asLiveData(connectivityMonitor.getEnabledFlow()).observe(getViewLifecycleOwner(), new OfflineBannerObserver(i, offlineBanner));

                                                                                                                                // Coach info from the chat view model goes to a
                                                                                                                                // CoachInfoObserver created with 1 as its first
                                                                                                                                // argument, unlike the other observers here.
                                                                                                                                FlowLiveDataConversions.asLiveData(this.chatViewModel.coachInfo).observe(this.getViewLifecycleOwner(), new CoachInfoObserver(1, this));

                                                                                                                                // Changes to this chat in chatManager are observed
                                                                                                                                // by its id for as long as the view exists.
                                                                                                                                FlowLiveDataConversions.asLiveData(chatManager.observeChat(chatModel.getId())).observe(this.getViewLifecycleOwner(), new ChatUpdatesObserver(0, this));

                                                                                                                                // Chat reactions pop up, shown once
                                                                                                                                PreferencesRepository sx = preferencesStore;
                                                                                                                                PreferenceKey jy = PreferenceKey.CHAT_REACTION_POPUP_SHOWN;
                                                                                                                                String key = jy.getKey();
                                                                                                                                // The reactions pop-up appears at most once. The
                                                                                                                                // preference flag is read here and written only
                                                                                                                                // after the pop-up has been shown.
                                                                                                                                if (!sx.storage.getBoolean(key, false)) {
                                                                                                                                    FeaturesConfiguration profile = userDataStorage.getCachedConfiguration();
                                                                                                                                    LocalDate localDateD = profile != null ? profile.getAppOnboardingDate() : null;

                                                                                                                                    // Counts whole days from onboarding to today. A
                                                                                                                                    // missing configuration or onboarding date counts as
                                                                                                                                    // 0 days, which never passes the check below.
                                                                                                                                    long daysSinceOnboarding = localDateD == null ? 0L : ChronoUnit.DAYS.between(localDateD, LocalDate.now());

                                                                                                                                    // More than two days must have passed since
                                                                                                                                    // onboarding: onboarding three days ago gives 3 and
                                                                                                                                    // shows the pop-up, while two days ago gives 2 and
                                                                                                                                    // waits. Group chats also wait until the group intro
                                                                                                                                    // has been displayed, so on a group's first visit
                                                                                                                                    // only the welcome pop-up below appears.
                                                                                                                                    if (daysSinceOnboarding > 2L && (!isGroup || preferencesStore.isGroupChatIntroDisplayed())) {
                                                                                                                                        ViewGroup contentView = (ViewGroup) requireActivity().findViewById(android.R.id.content);
                                                                                                                                        Integer iconResId = R.drawable.icon_like_a_message;
                                                                                                                                        Integer titleResId = R.string.chat_reactions_pop_up_title_android;
                                                                                                                                        Integer message = R.string.chat_reactions_pop_up_subtitle_android;
                                                                                                                                        InfoPopupConfig chatPopupContent = new InfoPopupConfig(true, iconResId, titleResId, null, message, "", null, null, null);
                                                                                                                                        InfoPopups.show(contentView, chatPopupContent, null, null, null);
                                                                                                                                        AnalyticsTracker analyticsTracker = this.analyticsTracker;
                                                                                                                                        String chatType = isGroup ? "groupChat" : "singleChat";
                                                                                                                                        FeaturesConfiguration profile2 = userDataStorage.getCachedConfiguration();
                                                                                                                                        LocalDate localDateD2 = profile2 != null ? profile2.getAppOnboardingDate() : null;
                                                                                                                                        // The day count is computed again from a fresh read
                                                                                                                                        // of the cached configuration for the analytics
                                                                                                                                        // event.
                                                                                                                                        long daysPostOnboarding = localDateD2 != null ? ChronoUnit.DAYS.between(localDateD2, LocalDate.now()) : 0L;
                                                                                                                                        Pair[] eventParams = new Pair[2];
                                                                                                                                        eventParams[0] = new Pair<>("chatType", chatType);
                                                                                                                                        Long days = daysPostOnboarding;
                                                                                                                                        eventParams[1] = new Pair<>("days_post_onboarding", days);
                                                                                                                                        Map eventMap = MapsKt.mapOf(eventParams);
                                                                                                                                        // The event records the chat type and the days since
                                                                                                                                        // onboarding, with 0 days when no date is known.
                                                                                                                                        EventLogger2.Defaults.logWithDefaults(analyticsTracker.getAnalytics(), "Chat reactions information pop up", eventMap, 0);
                                                                                                                                        PreferencesRepository preferencesStore1 = preferencesStore;
                                                                                                                                        String shownKey = jy.getKey();
                                                                                                                                        // The flag is written only here, so a chat that
                                                                                                                                        // doesn't meet the conditions leaves it unset and
                                                                                                                                        // the check runs again next time.
                                                                                                                                        preferencesStore1.storage.putBoolean(shownKey, true);
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                // Group chat welcome pop up
                                                                                                                                if (chatViewModel.isGroupChat && !preferencesStore.isGroupChatIntroDisplayed()) {
                                                                                                                                    // Shown on every group chat view while the intro
                                                                                                                                    // preference is unset. Its dismissal goes to a
                                                                                                                                    // GroupWelcomeDismissHandler bound to this fragment.
                                                                                                                                    ViewGroup contentView2 = (ViewGroup) requireActivity().findViewById(android.R.id.content);
                                                                                                                                    Integer iconResId = R.drawable.ic_group_chat;
                                                                                                                                    String title = chatModel.getTitle();
                                                                                                                                    Integer subtitle = R.string.group_chat_welcome_pop_up;
                                                                                                                                    InfoPopupConfig chatPopupContent = new InfoPopupConfig(true, iconResId, null, title, subtitle, "", null, null, null);
                                                                                                                                    InfoPopups.show(contentView2, chatPopupContent, null, null, new GroupWelcomeDismissHandler(0, this));
                                                                                                                                }

                                                                                                                                // An empty cache hides the unread counter on the
                                                                                                                                // scroller. A recreated view with cached messages
                                                                                                                                // leaves the counter as it is.
                                                                                                                                if (messages.isEmpty()) {
                                                                                                                                    this.buttonScroller.setCounterVisible(false);
                                                                                                                                }

                                                                                                                                return constraintLayout;
                                                                                                                            }
                                                                                                                            // The root-level failure reports the id held in i2,
                                                                                                                            // resolved to its resource name.
                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    String resPackageName = toolbar.getResources().getResourceName(i5);
                                                                                                    // Toolbar failures report the id held in i5,
                                                                                                    // resolved against the toolbar's resources.
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resPackageName));
                                                                                                }
                                                                                            }
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
                                                                                        }
                                                                                    }
                                                                                    String resPackageName2 = messageList.getResources().getResourceName(i4);
                                                                                    // Message-list failures report the id held in i4.
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resPackageName2));
                                                                                }
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resPackageName3 = composeChatView.getResources().getResourceName(i3);
                // Compose-form failures report the id held in i3, resolved against the compose
                // view's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(resPackageName3));
            }
        }
        String resPackageName4 = rootView.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resPackageName4));
    }

    @Override
    public void onDestroyView() {
        // The removal runs before super.onDestroyView(), while requireView() can still return the
        // view. The field is then cleared, so a second call does nothing.
        if (keyboardLayoutListener != null) {
            requireView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // After the base call, the soft keyboard is hidden through the input's window token.
        super.onPause();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        // The compose form returns to text mode and the picked image is dropped on every pause, so
        // an image chosen before the screen leaves the foreground has to be picked again.
        setAttachmentPreviewVisible(false);
        pendingImageUri = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        ChatMessageSender viewModel = messageViewModel;
        long j = chatModel.getId();
        // Every resume starts a message load for this chat on the sender's scope and I/O
        // dispatcher. 0L and null fill the task's remaining arguments.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.ioDispatcher, CoroutineStart.DEFAULT, new LoadMessagesTask(viewModel, j, 0L, null));

        // The task is posted only while chatManager reports unread messages, and it marks the chat
        // read 500 ms later.
        if (chatManager.getUnreadCount(chatModel.getId()) > 0) {
            requireView().postDelayed(scrollToBottomTask, 500L);
        }
    }

    /**
     * Searches the cache by id from the start. The first match is scrolled to without animation,
     * and later duplicates are ignored. An id that isn't cached does nothing, while a null id
     * matches the first message that has no id yet.
     */
    public final void scrollToMessage(Long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (Objects.equals(messages.get(i).getId(), messageId)) {
                messageRecyclerView.getLayoutManager().scrollToPosition(i);
                return;
            }
        }
    }

    public final void showCoachCard(Coach coach, boolean isGroup) {

        // A null coach leaves nothing to show, so the call does nothing.
        if (coach == null) return;

        // The card is added to the activity's content view, so it is built only while the fragment
        // is attached to an activity.
        if (isAdded() && getActivity() != null) {
            ViewGroup contentView = (ViewGroup) requireActivity().findViewById(android.R.id.content);
            // Group cards show the first name, the first text line as subtitle and the second text
            // line as description. Single-chat cards show the profile name, with the three text
            // lines that aren't null joined by ", " as subtitle and no description. Lines "A",
            // null, "C" give "A, C".
            String title = isGroup ? coach.getFirstName() : coach.getNameInProfile();
            String credential = coach.getTextLine1();
            String subtitle = !isGroup ?
                    String.join(", ", CollectionsKt.listOfNotNull(new String[]{credential, coach.getTextLine2(), coach.getTextLine3()})) : credential;
            String description = isGroup ? coach.getTextLine2() : null;

            CoachCardDismissHandler dismissHandler = new CoachCardDismissHandler(0, this);
            Context context = contentView.getContext();
            ComposeView composeView = new ComposeView(context, null, 6);
            CoachCardContent cardContent = new CoachCardContent(title, subtitle, description, composeView, dismissHandler);
            // The card content is set as a composable lambda, and the dismissal goes to a
            // CoachCardDismissHandler bound to this fragment.
            composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-386196890, true, cardContent));
            // Each call adds a new ComposeView on top of the content view.
            contentView.addView(composeView);
        }
    }

    public final void setAttachmentPreviewVisible(boolean visible) {
        // Uses the view, so this may only be called while the fragment's view exists.
        requireView().findViewById(R.id.edit_frame_chat).setVisibility(visible ? View.GONE : View.VISIBLE);
        // The text frame and the preview frame are swapped: true shows the preview and hides the
        // text frame, false does the opposite.
        requireView().findViewById(R.id.attached_image_preview_frame_view_chat).setVisibility(visible ? View.VISIBLE : View.GONE);

        // Send looks enabled while a preview is shown, even with empty text, because an image
        // alone can be sent. With no preview, the button depends on whether the input has any
        // characters at all.
        boolean inputEmpty = messageInput.getText().length() == 0;
        sendButton.setBackgroundResource((visible || !inputEmpty)
                ? R.drawable.chat_send_btn_enabled
                : R.drawable.chat_send_btn_disabled);
    }

    /**
     * Merges new messages with cached messages in UI.
     * - Updates existing messages by id.
     * - Replaces unconfirmed messages (matched by temporary id) with their confirmed version.
     * - Inserts other messages at the start if their id is not greater than the first cached one, else appends them.
     * Returns true if any message changed.
     */
    public final boolean mergeMessages(List<MessageModel> newMessages) {
        // Goes through three steps in order: updates by server id, then confirms messages by
        // temporary id, then adds what is still unmatched.
        boolean isCacheUpdated = false;

        // 1. Update messages with the same id (messages not sent yet have none: they match by temporary id below)
        for (int i = 0; i < messages.size(); i++) {
            MessageModel current = messages.get(i);
            for (MessageModel newMsg : newMessages) {
                // New messages without an id are skipped, so two unsent messages, both with a null
                // id, never match here. If several new messages share an id, each replaces the
                // slot in turn and the last one stays.
                if (newMsg.getId() != null && Objects.equals(current.getId(), newMsg.getId())) {
                    // Removing and adding at the same index keeps the message in its position.
                    messages.remove(i);
                    messages.add(i, newMsg);
                    isCacheUpdated = true;
                }
            }
        }

        // 2. Replace unconfirmed messages (by temporary id) with their confirmed version
        for (MessageModel msg : newMessages) {
            boolean found = false;
            // A message with a temporary id is looked up by that id. Any cached copy with the same
            // temporary id marks the message as found. Only a copy that still has no server id is
            // replaced: cached (uuid u1, id null) becomes new (uuid u1, id 11).
            if (msg.getUuid() != null) {
                for (int i = 0; i < messages.size(); i++) {
                    MessageModel cached = messages.get(i);
                    if (cached.getUuid() != null && msg.getUuid().equals(cached.getUuid())) {
                        // Only replace if cached was not confirmed
                        if (cached.getId() == null) {
                            messages.set(i, msg);
                            isCacheUpdated = true;
                            found = true;
                            break;
                        }
                        // A copy that already has a server id is left alone, and the scan goes on,
                        // so a later unconfirmed copy with the same temporary id can still be
                        // replaced.
                        found = true;
                    }
                }
            } else if (msg.getId() != null) {
                // Without a temporary id, the message counts as found when a cached message has
                // its id, and step 1 has already updated that message.
                for (MessageModel cached : messages) {
                    if (msg.getId().equals(cached.getId())) {
                        found = true;
                        break;
                    }
                }
            }
            // 3. If not found, insert it at the start or append it
            if (!found) {
                // New messages are placed by comparing with the first cached id. For example, with
                // cached ids [10, 11, 12], id 7 goes to the front and id 15 goes to the end. If
                // the cache is empty, or its first message or the new one has no id, the new message is appended.
                if (messages.size() != 0 && messages.get(0).getId() != null && msg.getId() != null && msg.getId() <= messages.get(0).getId()) {
                    // Inserting at the front moves every cached message down by one position.
                    messages.add(0, msg);
                } else {
                    messages.add(msg);
                }
                // Every insertion counts as a change, along with the replacements above.
                isCacheUpdated = true;
            }
        }
        // True when any message was replaced or added, so a caller can skip refreshing the list
        // when nothing changed.
        return isCacheUpdated;
    }

    @Override
    public final void onClick(View v) {
        // The branches are matched on the tapped view's id. An id that matches none of them is
        // ignored.
        int id = v.getId();
        ChatViewModel viewModel;
        if (id == R.id.btnSendMessage) {
            // Nothing is sent when the text is blank and no image is picked. Otherwise the text is
            // sent exactly as typed, spaces included.
            if (StringsKt.isBlank(messageInput.getText()) && pendingImageUri == null) {
                return;
            }
            String text = messageInput.getText().toString();
            Uri image_uri = pendingImageUri;
            // The reply flag, text, image and replied-to message are all captured before the
            // launch, because the fields are reset straight after it.
            boolean isAReply = Boolean.TRUE.equals(this.chatViewModel.isReplying.getValue());
            ChatMessageSender messageViewModelB = messageViewModel;
            long j = chatModel.getId();
            viewModel = chatViewModel;
            MessageModel replyToMessage = viewModel.replyToMessage;
            // SendMessageTask runs in the sender view model's scope on its I/O dispatcher, so it
            // is not tied to this fragment's view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModelB), messageViewModelB.ioDispatcher, CoroutineStart.DEFAULT, new SendMessageTask(messageViewModelB, j, text, image_uri, isAReply, replyToMessage, null));
            pendingImageUri = null;

            // The chat counts as "singleChat" only when it is neither a group nor a single-patient
            // multi-coach chat.
            String chatType2 = !chatModel.isGroupChat() && !chatModel.isSinglePatientMultiCoach() ? "singleChat" : "groupChat";
            Pair[] pairs = new Pair[4];
            // The length counts the characters of the text as sent, so an image-only message logs
            // 0.
            int messageLength = text.length();

            // The link check looks for an optional http or https scheme and an optional www, then
            // one to four labels of at least two characters each followed by a dot, then an ending
            // of 2 to 6 letters and an optional path. find() searches anywhere in the text, so
            // "see abc.de" counts as containing a link.
            boolean messageHasHyperlink = Pattern.compile(
                    "((http:\\/\\/|https:\\/\\/)?(www.)?(([a-zA-Z0-9-]){2,}\\.){1,4}([a-zA-Z]){2,6}(\\/([a-zA-Z-_\\/\\.0-9#:?=&;,]*)?)?)"
            ).matcher(text).find();

            // Read again before isReplying is reset below, so the value matches the one passed to
            // the send task.
            boolean isAReply2 = Boolean.TRUE.equals(chatViewModel.isReplying.getValue());

            AnalyticsTracker analyticsTracker = this.analyticsTracker;
            pairs[0] = new Pair("chatType", chatType2);
            pairs[1] = new Pair("messageLength", messageLength);
            pairs[2] = new Pair("messageHasHyperlink", messageHasHyperlink);
            pairs[3] = new Pair("isAReply", isAReply2);
            Map params = MapsKt.mapOf(pairs);
            EventLogger2.Defaults.logWithDefaults(analyticsTracker.getAnalytics(), "Send Chat Message", params, 0);
            // Clearing the input fires the text watcher, which shows the attach button and the
            // disabled send background. The preview is then hidden and the reply form closed.
            messageInput.setText(null);
            setAttachmentPreviewVisible(false);
            this.chatViewModel.isReplying.setValue(Boolean.FALSE);
        } else if (id == R.id.back_arrow_image_button) {
            // Goes back through the fragment's own NavController, not through
            // notificationNavigator.
            NavHostFragment.Companion.findNavController(this).popBackStack();
        } else if (id == R.id.chats_info_label || id == R.id.chat_title_bar_coach_avatar) {
            // Group chats with the CHAT_NOTIFICATIONS_SCREEN feature open the notifications
            // destination for this chat under chatTitle. All other chats use the coach path, which
            // needs coachId.
            if (this.chatViewModel.isGroupChat && userDataStorage.hasFeature("CHAT_NOTIFICATIONS_SCREEN")) {
                NavController navigator = notificationNavigator;
                String str = chatTitle;
                long chatId = chatModel.getId();
                ChatNotificationsDestination destination = new ChatNotificationsDestination(chatId, str);
                navigator.navigate(destination);
            } else if (coachId == null) {
                return;
            } else if (showingCoachCard) {
                // When showingCoachCard is set, the stored coach is shown at once, always with the
                // single-chat layout.
                showCoachCard(coach, false);
            } else {
                // Otherwise the coach is fetched by its id, passed as a string, in the chat view
                // model's scope, and loadingChatInfo marks that a lookup has started.
                loadingChatInfo = true;
                viewModel = chatViewModel;
                String str2 = String.valueOf(coachId);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.ioDispatcher, CoroutineStart.DEFAULT, new LoadCoachTask(viewModel, str2, null));
            }
        } else if (id == R.id.attach_image_chat_btn) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU || sdkInt >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                MediaStore.getPickImagesMaxLimit();
            }

            // Opens the picker for one image only. The result arrives through PickedImagePreviewHandler.
            ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;


            // The request asks the picker for images only, and the launcher delivers the choice to
            // the handler registered at construction.
            PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();

            imagePickerLauncher.launch(pickRequest);

        } else if (id == R.id.reply_form_close_button) {
            // Closing the reply form only resets isReplying, and the observer on it handles the
            // rest.
            this.chatViewModel.isReplying.setValue(Boolean.FALSE);
        } else if (id == R.id.view_in_chat_button_scroller) {
            // Scrolls smoothly to the adapter's last item, then resets the scroller's unread count
            // and hides its counter view. INVISIBLE keeps the counter's layout space.
            messageRecyclerView.smoothScrollToPosition(messageAdapter.items.size() - 1);
            ChatButtonScroller scroller = buttonScroller;
            scroller.unreadCount = 0;
            scroller.messagesCounterView.setVisibility(View.INVISIBLE);
        }
    }
}
