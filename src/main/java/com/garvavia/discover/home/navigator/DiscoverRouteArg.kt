/*
 * Parcelable destinations for discover navigation: meal plans, a recipe picked by its id, or home.
 */
package com.garvavia.discover.home.navigator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DiscoverRouteArg : Parcelable {
    @Parcelize data object MealPlans : DiscoverRouteArg
    @Parcelize data class Recipes(val recipeId: String) : DiscoverRouteArg
    @Parcelize data object Home : DiscoverRouteArg
}
