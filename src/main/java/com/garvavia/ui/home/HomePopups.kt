package com.garvavia.ui.home

import unnamed.StateValue

/** The published state's screen data, under FetchBottomSheetDataCoroutine's name for it. */
internal val StateValue<HomeViewState>.state: HomeViewState
    get() = data
