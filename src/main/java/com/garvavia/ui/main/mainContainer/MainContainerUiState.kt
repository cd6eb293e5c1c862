package com.garvavia.ui.main.mainContainer

/**
 * What the main container shows: the discover tab's title, whether the device is online, the
 * unread counts behind the discover and chat badges, the biometric log-in offer and the open
 * bottom sheet (none when null). The home tab's badge count has no source in this version yet.
 */
data class MainContainerUiState(
    val discoverTabTitle: Int,
    val isOnline: Boolean,
    val unviewedHintsCount: Int,
    val unreadChatCount: Int,
    val showBiometricLoginPopup: Boolean,
    val bottomSheetType: MainContainerDataEvent?,
    val homeBadgeCount: Int = 0,
)
