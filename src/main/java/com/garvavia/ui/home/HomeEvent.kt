package com.garvavia.ui.home

import unnamed.GenericMultiGoalData

// Sealed class representing events related to the Home screen.
sealed class HomeEvent {
  /**
   * One event type feeds both the uiEvents and navigationEvents streams, and each collector
   * handles its own subset.
   */
  data object ViewPagerScrollToTop : HomeEvent()

  // Event to show toast with a message
  data class ShowToastWithMessage(val message: Int) : HomeEvent()

  // Event to show connect tracker dialog
  data object ShowConnectTrackerDialog : HomeEvent()

  // Event to show daily meal logging feedback celebration
  data object ShowDailyMealLoggingFeedbackCelebrationToast : HomeEvent()

  // Event to show generic multi-goal dialog
  data class ShowGenericMultiGoalsDialog(val genericMultiGoalData: GenericMultiGoalData) :
    HomeEvent()

  // Event to show a toast for future todos
  data object ShowToastForFutureTodos : HomeEvent()
}
