/*
 * Shows a read-only meal logging overview as a Compose screen whose content comes entirely from
 * the navigation arguments. The arguments are parsed once, on first access, and dismissing pops
 * the fragment off the navigation back stack.
 */
package com.garvavia.ui.nutritionCompassUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import unnamed.ComposeFragmentBase

class MealLoggingOverviewInfoFragment : ComposeFragmentBase() {

    /**
     * Lazy because requireArguments throws while the fragment has no arguments; the first read
     * happens inside setContent, after the fragment is set up.
     */
    private val args by lazy { MealLoggingOverviewInfoFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            MealLoggingOverviewInfo(
                yourMeals = args.yourMeals,
                rementMealLevel = args.rementMealLevel,
                mealGoals = args.mealGoals,
                onDismiss = remember {
                    {
                        findNavController().navigateUp()
                    }
                },
            )
        }
    }
}
