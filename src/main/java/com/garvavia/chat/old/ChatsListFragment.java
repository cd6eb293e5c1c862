package com.garvavia.chat.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.diga.R;

import unnamed.BaseFragment;
import unnamed.ChatDataSource;
import unnamed.ChatItemClickListener;
import unnamed.ChatsAdapter;
import unnamed.ChatsObserver;
import unnamed.ChatsViewModel;
import unnamed.CreationExtras;
import unnamed.FitPermissionNotifier;
import unnamed.FragmentActivity;
import unnamed.InAppMessageRepository;
import unnamed.InsetsListener;
import unnamed.KClass;
import unnamed.LocaleProvider;
import unnamed.MenuSelectionListener;
import unnamed.MessageContext;
import unnamed.Reflection;
import unnamed.TimeFormatter;
import unnamed.ViewCompat;
import unnamed.ViewModelProviderImpl;
import unnamed.ViewModelStore;

public class ChatsListFragment extends BaseFragment {
    public ChatsViewModel chatsViewModel;

    public InAppMessageRepository chatFilter;

    public TimeFormatter dateFormatter;

    public MessageContext userSession;

    public LocaleProvider imageLoader;

    public ChatDataSource chatActions;

    public FitPermissionNotifier chatSettings;

    @Override
    public final void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        // the view model is shared with the hosting activity
        FragmentActivity activity = b0();
        ViewModelStore store = activity.x();
        ViewModelProvider.Factory factory = activity.e();
        CreationExtras extras = activity.f();
        // The key matches the default key ViewModelProvider uses for ChatsViewModel. Built on the
        // activity's store, it gives the instance the activity and its other fragments share.
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        KClass modelClass = Reflection.a(ChatsViewModel.class);
        String className = modelClass.c();
        // Local and anonymous classes have no canonical name, so no key can be built for them.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        chatsViewModel = (ChatsViewModel) provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
    }


    @Override
    public final View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.chats_list_fragment, container, false);
        ViewCompat.d.l(mainLayout, new InsetsListener());
        RecyclerView recyclerView = (RecyclerView) mainLayout.findViewById(R.id.chats_recycler_view);
        // The adapter is built from the fields set before this method runs, so they must be
        // assigned by then.
        ChatsAdapter adapter = new ChatsAdapter(chatActions, userSession, dateFormatter, imageLoader);
        adapter.onChatClickListener = new ChatItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The same store and key are used again here, so the observed chats come from the instance
        // held in chatsViewModel.
        FragmentActivity activity = b0();
        ViewModelStore store = activity.x();
        ViewModelProvider.Factory factory = activity.e();
        CreationExtras extras = activity.f();
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        KClass modelClass = Reflection.a(ChatsViewModel.class);
        String className = modelClass.c();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((ChatsViewModel) provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).chats.e(z(), new ChatsObserver(this, adapter));
        ((MenuSelectionListener)b0()).onVisibilityChanged(true);
        return mainLayout;
    }

    @Override
    public final void T() {
        T = true;
        // lastUpdateTime goes back to 0L each time T runs.
        chatsViewModel.lastUpdateTime = 0L;
    }
}
