package com.garvavia.ui.home

import unnamed.BannerItem
import unnamed.ErrorReporter

/**
 * Fetches the banners for the selected date and updates the state with the received banners,
 * keeping an existing [BannerItem.EmptyBanner] at the top.
 */
internal suspend fun HomeViewModel.fetchBanners() {
  // Any failure is logged and the state is left unchanged.
  val newBanners =
    try {
      featureFlags.loadDays(selectedDate).map { banner -> measurementCatalog.toUiState(banner) }
    } catch (e: Throwable) {
      "Couldn't load banners".logError(e, errorReporter)
      return
    }

  val currentState = state.value
  val currentBannerState = currentState.data
  val currentBanners = currentBannerState.banners
  val primaryGoalBanner = currentBanners.find { it is BannerItem.EmptyBanner }
  // Only the first EmptyBanner is kept and pinned first, e.g. current [Empty, A] plus new [B, C]
  // gives [Empty, B, C].
  val updatedBanners = if (primaryGoalBanner != null) listOf(primaryGoalBanner) + newBanners else newBanners

  state.value = currentState.copy(data = currentBannerState.copy(banners = updatedBanners.toList()))
}
