package com.garvavia.chatDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ChatDetailsEventsObserver
import unnamed.ChatDetailsFragmentBase
import unnamed.ChatDetailsFragmentBinding
import unnamed.ChatDetailsViewModel
import unnamed.ObserveViewStateCoroutine
import unnamed.ToastPresenter

/**
 * A group chat's notification settings (opened from the chat with ChatNotificationsDestination: the
 * chat's id and title). The switches show the settings the backend keeps; leaving the screen saves
 * them when they changed and tells how that went.
 */
class ChatDetailsFragment : ChatDetailsFragmentBase() {
    /** The screen's messages (FragmentComponentImpl's syncApi: the graph's bulletin). */
    lateinit var bulletin: ToastPresenter

    lateinit var binding: ChatDetailsFragmentBinding
    lateinit var viewModel: ChatDetailsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ChatDetailsViewModel::class.java]
        binding.chatDetailsTitle.text = arguments?.getString("title")
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed(
                binding.directMessagesSwitch.isChecked,
                binding.coachMessagesSwitch.isChecked,
                binding.otherParticipantsSwitch.isChecked,
            )
        }
        val events = viewModel.navigationState.receiveAsFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveViewStateCoroutine(Lifecycle.State.STARTED, viewModel.state, this@ChatDetailsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ChatDetailsEventsObserver(this@ChatDetailsFragment, Lifecycle.State.STARTED, events, this@ChatDetailsFragment).observe()
        }
        observeNavigation()
    }

    /** The view model's back event leaves the screen. */
    private fun observeNavigation() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resetEvent.receiveAsFlow().collect { findNavController().popBackStack() }
            }
        }
    }
}
