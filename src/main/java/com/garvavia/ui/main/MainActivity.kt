package com.garvavia.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BiometricLoginHost
import unnamed.BottomNavigationEvent
import unnamed.ChatHostActivity
import unnamed.MainActivityInjector
import unnamed.MenuSelectionListener
import unnamed.MessageSyncViewModel
import unnamed.PermissionHandler
import unnamed.UserPermission
import unnamed.UserPermissionFlowType
import unnamed.notification

@AndroidEntryPoint
class MainActivity : BiometricLoginHost(), MenuSelectionListener, ChatHostActivity {

	companion object {
		const val defaultTabIndex = 0
	}

	private val mainViewModel by viewModels<MessageSyncViewModel>()

	init {
		addOnContextAvailableListener { inject() }
	}

	override fun inject() {
		(generatedComponent() as MainActivityInjector).inject(this)
	}

	override val defaultViewModelProviderFactory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	@Inject
	lateinit var permissionHandler: PermissionHandler

	// Listener functions to keep track of bottom navigation visibility
	override fun onVisibilityChanged(isVisible: Boolean) {
		// Each call forwards the state to the view model as a new event rather than storing it
		// here.
		mainViewModel.refreshSignal.tryEmit(BottomNavigationEvent.OnBottomNavigationVisibility(isVisible))
	}

	// The chat screen (ChatFragment) is the whole tab when it is the only chat: the tab bar stays. A
	// chat opened from the chat list has its back arrow instead, and the tab bar gives way.
	override fun setSingleChatMode(singleChat: Boolean) = onVisibilityChanged(singleChat)

	override fun onMenuSelected(item: BottomMenuSelection) {
		mainViewModel.refreshSignal.tryEmit(BottomNavigationEvent.OnBottomNavigationSelection(item))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.main_activity)

		// The permission flow is collected only on API 33 and above, the same versions on which
		// onStart requests the notification permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			val userPermissionFlow = permissionHandler.permissionEvents()
			lifecycleScope.launch {
				// Collection stops when the activity drops below STARTED and restarts once it is
				// started again, so the notification only appears while the activity is visible.
				userPermissionFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
					.collect {
						when (it) {
							is UserPermissionFlowType.PermissionResult -> {
								// Only a failed result shows the information notification; a
								// granted permission needs no feedback.
								if (it.result.isFailure) {
									notification {
										setText(getString(R.string.notification_permission_info))
										showForSuccess()
									}
								}
							}
							is UserPermissionFlowType.RationaleSignal -> {
								// do nothing
							}
						}
					}
			}
		}
	}

	/**
	 * Replaces the activity's intent with the new one so that later reads of the intent see it.
	 */
	@SuppressLint("MissingSuperCall")
	override fun onNewIntent(newIntent: Intent) {
		super.onNewIntent(newIntent)
		setIntent(newIntent)
	}

	override fun onStart() {
		super.onStart()
		// This check runs on every start, so the request repeats each time the activity starts
		// while the permission is still not granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
			!permissionHandler.isGranted(UserPermission.PostNotifications)
		) {
			permissionHandler.request(UserPermission.PostNotifications)
		}
	}
}
