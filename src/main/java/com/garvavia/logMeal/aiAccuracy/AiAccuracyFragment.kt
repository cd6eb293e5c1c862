package com.garvavia.logMeal.aiAccuracy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AccuracyResult
import unnamed.AiAccuracyCollector
import unnamed.AiAccuracyContent
import unnamed.AiAccuracyContinuation
import unnamed.AppTheme
import unnamed.InjectableFragment
import unnamed.MealAccuracyPopupViewModel

/**
 * How to make the meal picture's analysis more accurate (home's navigateToAiAccuracyFragment): the pop-up's
 * explanation (MealAccuracyPopupViewModel's state). Its button, cross or Back leave it; AiAccuracyCollector hands
 * the screen below whether the button was pressed (MEAL_AI_ACCURACY_BUTTON_PRESSED) and goes back. Written from
 * its callers; its Hilt base (InjectableFragment) injects nothing, it checks only its type.
 */
class AiAccuracyFragment : InjectableFragment() {

    val viewModel by viewModels<MealAccuracyPopupViewModel>()

    /** The NavController the result goes back through. */
    val lazyCallback: Lazy<NavController> = lazy { findNavController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val state by viewModel.state.collectAsState()
                AppTheme {
                    BackHandler { viewModel.popupFlow.trySend(AccuracyResult(false)) }
                    AiAccuracyContent(
                        state.data.explanationSectionData,
                        onClose = { viewModel.popupFlow.trySend(AccuracyResult(false)) },
                        onButtonClicked = { viewModel.popupFlow.trySend(AccuracyResult(true)) },
                    )
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                AiAccuracyContinuation(this@AiAccuracyFragment, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }

    companion object {
        /** Collects the pop-up's events into AiAccuracyCollector, resuming [continuation] when it ends. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectAccuracyState(fragment: AiAccuracyFragment, continuation: Continuation<*>): Any? =
            suspend { fragment.viewModel.popupFlow.collect(AiAccuracyCollector(fragment)) }
                .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
