package com.garvavia.dietPreference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BaseDietaryPreferencesFragment
import unnamed.DietaryHabitsInputScreen
import unnamed.DietaryHabitsToastCollector
import unnamed.DietaryPreferencesSaveResult
import unnamed.ToastPresenter

/** The dietary preferences screen (the progress tab opens it until they are submitted): a saved choice closes it. */
class DietaryPreferencesFragment : BaseDietaryPreferencesFragment() {

    /** The toasts the save ends with (the graph sets it under this name). */
    @Inject
    lateinit var viewModelFactory: ToastPresenter

    val bulletin: ToastPresenter get() = viewModelFactory

    val viewModel: DietaryPreferencesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                DietaryHabitsInputScreen(
                    viewState = viewModel.state.collectAsState().value.data,
                    onFoodTypeSelected = viewModel::onFoodTypeSelected,
                    onIntoleranceSelected = viewModel::onIntoleranceSelected,
                    onRestrictionSelected = viewModel::onRestrictionSelected,
                    onClosePressed = { findNavController().navigateUp() },
                    onButtonClicked = viewModel::save,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toasts = DietaryHabitsToastCollector<DietaryPreferencesSaveResult>(this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveResults.collect { result ->
                    toasts.emit(result)
                    if (result == DietaryPreferencesSaveResult.Success) findNavController().navigateUp()
                }
            }
        }
    }
}
