/*
 * Shows the chat list in a RecyclerView, backed by an activity-scoped ChatsViewModel. onCreate
 * keeps a reference to that view model. onCreateView builds the adapter from the injected helpers,
 * observes the view model's chats for as long as the view exists, and tells the host activity that
 * the list is visible. The host must implement MenuSelectionListener, because onCreateView casts
 * it without a check.
 */
package com.garvavia.chat.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.diga.R;

import unnamed.ChatsListFragmentBase;
import unnamed.DataSource3;
import unnamed.ChatItemClickListener;
import unnamed.ChatsAdapter;
import unnamed.ChatsObserver;
import unnamed.ChatsViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.FitPermissionNotifier;
import androidx.fragment.app.FragmentActivity;
import unnamed.InAppMessagesHandler;
import unnamed.WindowInsetsHandler;
import kotlin.reflect.KClass;
import unnamed.LocaleContext;
import unnamed.MenuSelectionListener;
import coil.ImageLoader;
import kotlin.jvm.internal.Reflection;
import unnamed.DateTimeHelper;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelStore;

public class ChatsListFragment extends ChatsListFragmentBase {
    /**
     * Holds the same instance that onCreateView fetches again, since both lookups use the
     * activity's store and the default key.
     */
    public ChatsViewModel chatsViewModel;

    public InAppMessagesHandler chatFilter;

    public DateTimeHelper dateFormatter;

    public ImageLoader userSession;

    public LocaleContext imageLoader;

    public DataSource3 chatActions;

    public FitPermissionNotifier chatSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the view model is shared with the hosting activity
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass<ChatsViewModel> modelClass = Reflection.getOrCreateKotlinClass(ChatsViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key mirrors ViewModelProvider's default key, so the activity, and any fragment
        // asking for ChatsViewModel by class, gets this instance.
        chatsViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.chats_list_fragment, container, false);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new WindowInsetsHandler(1, this));
        RecyclerView recyclerView = (RecyclerView) mainLayout.findViewById(R.id.chats_recycler_view);
        ChatsAdapter adapter = new ChatsAdapter(chatActions, userSession, dateFormatter, imageLoader);
        // Row clicks go through ChatItemClickListener, which holds a reference to this fragment.
        adapter.onChatClickListener = new ChatItemClickListener(this);
        recyclerView.setAdapter(adapter);
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass<ChatsViewModel> modelClass = Reflection.getOrCreateKotlinClass(ChatsViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view's new adapter gets its own ChatsObserver and an old adapter gets no
        // updates.
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass).chats.observe(getViewLifecycleOwner(), new ChatsObserver(this, adapter));
        ((MenuSelectionListener)requireActivity()).onVisibilityChanged(true);
        return mainLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // lastUpdateTime goes back to 0L each time the list resumes.
        chatsViewModel.lastUpdateTime = 0L;
    }
}
