package com.garvavia.ui.main.mainContainer

import unnamed.AppVersionChecker
import unnamed.BiometricSettingsTracker
import unnamed.BiometricSupport
import unnamed.DataRepository
import unnamed.DataStorage
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.FeatureFlag
import unnamed.FeatureToggleSync
import unnamed.LogWriter
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.SeriesWarningFactory

/**
 * The names MainContainerViewModel gives the app's classes it is handed.
 */
typealias FeatureFlags = AppVersionChecker
typealias IRemoteFeatureTogglesProvider = FeatureToggleSync
typealias RemoteFeature = FeatureFlag
typealias LoginRepository = DataRepository
typealias BiometricAnalytics = BiometricSettingsTracker
typealias HealthHintMapper = SeriesWarningFactory
typealias UserDataStore = PreferencesRepository
typealias DateProvider = DateTimeHelper
typealias ConnectionManager = ObservableToggle
typealias PinSessionTimer = BiometricSupport
typealias LogHandler = LogWriter
typealias EventTracker = EventLogger2
typealias SessionDataStore = DataStorage
typealias MeasurementPreferencesProvider = PreferencesRepository
typealias StorageProvider = DataStorage
typealias TimeSource = java.time.Clock
typealias FNavigator = unnamed.HomeNavigator
