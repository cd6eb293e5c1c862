/*
 * Builds and maintains the settings screen state. The constructor assembles the sections once from
 * screen flags, feature toggles, the cached configuration and the stored units, and publishes them
 * in a MutableStateFlow. It then launches collectors that patch the save-photos and
 * analytics-consent items whenever those stored values change. onUnitSelected persists a chosen
 * unit, logs an analytics event and rebuilds the matching units item from storage. Navigation
 * requests leave through _events, and logout resets the sync status after each attempt.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SettingsViewModel(val scope: CoroutineContext, val settings: SettingsStore, val unitPreferences: UnitSettings, val connectionManager: ObservableToggle, val logoutRepository: SuspendBooleanCallback, val analyticsProvider: AnalyticsHolder9, val errorHandler: Logger2, val userDataStorage: UserDataStorage, featuresConfigCache: FeaturesConfigCache, settingsDependencies: SettingsDependencies, val fitbitRepository: FitbitUserSource, val apiEnvironmentResolver: ApiEnvironmentResolver, val fitbitChecker: FitbitUserSource, val screenFlags: ScreenFlags, val localeProvider: LocaleProvider, val biometricAnalytics: BiometricSettingsTracker) :
    BaseViewModel<SettingsViewState>(errorHandler) {

    /**
     * This channel carries navigation requests. onLogOut sends with a suspending send, and
     * onUserImageClicked uses trySend.
     */
    val _events = ChannelFactory.createDropOldestChannel<NavigationEvent34>()
    val _oneTimeEvents = ChannelFactory.createDropOldestChannel<SettingsMessage>()
    init {
        // The cast requires the cache to be built with a FeaturesConfigRepository (its second
        // constructor), and any other type throws here during construction. A null configuration
        // leaves the user name empty.
        val config = (featuresConfigCache.moshi as FeaturesConfigRepository).getCachedConfiguration()
        val mCurrentUserName = config?.fullName ?: ""
        val mLastUpdated = featuresConfigCache.formatUserPath()

        val sections = ArrayList<SettingsSection>()
        // Personal details
        val personalDetailsItems = listOf(SettingsToggleItem(false))
        sections.add(PersonalDetailsSection(R.string.settings_personal_details_section_header, personalDetailsItems))
        // "My info" items
        val con = if (settingsDependencies.features.hasFeature("HIDE_IMAGES_TO_GALLERY"))
            null
        else
            SavePhotosSetting(settingsDependencies.preferences.isSavePhotosToGallery)
        // The Google Fit row appears only while the GoogleFit toggle is enabled.
        val googleFitItem = if (settingsDependencies.featureToggleSync.isToggleEnabled(FeatureFlag.GoogleFit)) GoogleFitItem else null
        // List order is display order. ConnectFitbitItem and BluetoothItem always appear.
        val myInfoItems = listOfNotNull(con, googleFitItem, ConnectFitbitItem, BluetoothItem)
        sections.add(IndexedItemList2(ArrayList(myInfoItems), R.string.settings_screen_my_info_label))

        val flags = settingsDependencies.screenFlags
        if (flags.clinicianReportEnabled) {
            // Clinician report
            val clinicianReport = listOf(DataExportItem)
            sections.add(ClinicianReportSection(R.string.settings_dr_report_header, clinicianReport))
        }
        // HealthID and EPA Exports section
        if(flags.healthIdExportEnabled && settingsDependencies.featureToggleSync.isToggleEnabled(FeatureFlag.HealthIdAndEpaExportSection)) {
            val healthIdAndEpaItems = listOf(HealthIdItem, EpaDataItem)
            sections.add(HealthIdEpaSection(R.string.settings_section_healthid_epa_title, healthIdAndEpaItems ))
        }
        //About Section
        val tmpListPair = ItemList()
        // The regulatory row holds two text parts in order: the resource label, then a literal
        // string.
        val aboutItem2 = IntValue(R.string.regulatory_version)
        tmpListPair.items.add(aboutItem2)
        tmpListPair.items.add(StringLiteral("1.81.0"))
        val regulatory = RegulatoryItem(tmpListPair)
        val termsOfUseItem = if (flags.termsOfUseEnabled) TermsOfUseItem else null
        val logOutItem = if(flags.logoutEnabled) LogOutItem else null
        // UserGuideDestination, AboutItem and AppInfoItem are always present. Terms of use and log
        // out depend on their flags.
        val aboutListItems = listOfNotNull(UserGuideDestination, regulatory, termsOfUseItem, AboutItem, AppInfoItem, logOutItem)
        sections.add(AboutSection(aboutListItems, R.string.app_name_extended))

        //My Units section
        val unitsListItems = listOf(BloodGlucoseItem(textOf(settingsDependencies.metrics.bloodSugarUnit())),
            BodyWeightItem(textOf(settingsDependencies.metrics.bodyWeightUnit())),
            LengthItem(textOf(settingsDependencies.metrics.lengthUnit())))
        sections.add(UnitsSection(R.string.my_units, unitsListItems ))

        //Account section
        val accountItem = if (flags.accountConsentEnabled) {
            // Only ConsentState.AGREED turns sharing on. Every other consent state shows the item
            // switched off.
            val con = settingsDependencies.consent.getConsentState()
            val athenaDataSharingAllowed = con == ConsentState.AGREED
            AnalyticsConsentItem(athenaDataSharingAllowed)
        } else {
            null
        }
        val subMenuAccountItems = listOfNotNull(accountItem, AccountOptionItem, AccountLinkItem, AccountActionItem)
        sections.add(AccountSection(subMenuAccountItems, R.string.settings_screen_account_label))

        //Build the state class and set state flow value
        val viewState = SettingsViewState(mCurrentUserName, mLastUpdated, true, sections)

        // State is assigned before the coroutines below are launched, because each of them reads
        // or updates it.
        state = MutableStateFlow(StateValue<SettingsViewState>(viewState, SettingsSyncState(false)))
        // The observer receives this view model and the launched coroutine's scope, and runs
        // inside that coroutine.
        viewModelScope.launch(scope) { SettingsConnectionObserver(this@SettingsViewModel).invoke(this) }
        viewModelScope.launch(scope) {
            // Each emission replaces only the SavePhotosSetting items in IndexedItemList2
            // sections. Every other section is passed through as the same object.
            settings.savePhotosToGalleryFlow.collect { savePhotosChecked ->
                state.update { stateValue ->
                    val sections = stateValue.data.sections.map { p ->
                        if (p is IndexedItemList2) {
                            // return Section with the updated photo setting
                            return@map p.withItems(p.items.map { item ->
                                if (item is SavePhotosSetting) item.copy(checked = savePhotosChecked) else item
                            })
                        }
                        // return Section with same items
                        return@map p
                    }
                    // The nested copies keep every other field of the state and its data
                    // unchanged.
                    stateValue.copy(data = stateValue.data.copy(sections = sections))
                }
            }
        }
        viewModelScope.launch(scope) {
            // This follows the same pattern for AnalyticsConsentItem. When account consent is disabled no
            // AnalyticsConsentItem exists, so emissions leave the sections unchanged.
            settings.dataSharingConsentFlow.collect { toggle ->
                val sharingAllowed = toggle

                // MutableStateFlow.update retries its transform until the compare-and-set
                // succeeds, so this collector and the save-photos collector cannot overwrite each
                // other's change.
                state.update { stateValue ->
                    val sections = stateValue.data.sections.map { p ->
                        if (p is AccountSection) {
                            // return Section with the updated account item
                            return@map p.withItems(p.items.map { item ->
                                if (item is AnalyticsConsentItem) item.copy(athena = sharingAllowed) else item
                            })
                        }
                        // return Section with same items
                        return@map p
                    }
                    stateValue.copy(data = stateValue.data.copy(sections = sections))
                }
            }
        }
    }
    /**
     * The unit arrives as Any and is dispatched by type. An unrecognised value is logged rather
     * than thrown, and the rebuild below then matches no item, leaving the sections as they were.
     */
    fun onUnitSelected(unit: Any) {
        when (unit) {
            is LengthUnit -> {
                // Stored unit codes: 3 for metric, 4 for imperial length
                val unitCode = when (unit) {
                    is MetricLength -> 3
                    is ImperialLength -> 4
                }
                // putInt takes the value first and the key second, the same order used for blood
                // sugar below.
                unitPreferences.storage.preferences.putInt(unitCode, PreferenceKey.LENGTH_UNIT_KEY.key)
                analyticsProvider.analytics.logWithProperties("Change Unit", mapOf(
                    "unitChangePathway" to "settings",
                    "measurementSeries" to MeasurementType.MEASUREMENT_TYPE_EVENT_VALUE_WAIST_CIRCUMFERENCE
                ))
            }
            is BodyWeightUnit -> {
                unitPreferences.setBodyWeightUnit(unit)
                analyticsProvider.analytics.logWithProperties("Change Unit", mapOf(
                    "unitChangePathway" to "settings",
                    "measurementSeries" to MeasurementType.MEASUREMENT_TYPE_EVENT_VALUE_BODY_WEIGHT
                ))
            }
            is BloodSugarUnit -> {
                unitPreferences.storage.preferences.putInt(unit.code, PreferenceKey.BLOOD_SUGAR_UNIT_KEY.key)
                analyticsProvider.analytics.logWithProperties("Change Unit", mapOf(
                    "unitChangePathway" to "settings",
                    "measurementSeries" to MeasurementType.MEASUREMENT_TYPE_EVENT_VALUE_BLOOD_SUGAR
                ))
            }
            else -> errorHandler.logError(IllegalArgumentException("Unknown unit selected: $unit"))
        }
        val stateValue = state.value
        val currentData = stateValue.data
        val sections = currentData.sections.toMutableList()
        // If several UnitsSection entries exist, only the last one is rebuilt. If none exists, the
        // sections are republished unchanged.
        val unitsSettingSection = sections.filterIsInstance<UnitsSection>().lastOrNull()
        if (unitsSettingSection != null) {
            val index = sections.indexOf(unitsSettingSection)
            // Only the item matching the selected unit type is rebuilt, and its label is read back
            // from storage. For example, choosing a BodyWeightUnit replaces just BodyWeightItem,
            // using unitPreferences.bodyWeightUnit().
            val newItems = unitsSettingSection.items.map { itemSpec ->
                if (itemSpec is BloodGlucoseItem && unit is BloodSugarUnit) {
                    val newItem = BloodGlucoseItem(textOf(unitPreferences.bloodSugarUnit()))
                    newItem
                }
                else if (itemSpec is BodyWeightItem && unit is BodyWeightUnit) {
                    val newItem = BodyWeightItem(textOf(unitPreferences.bodyWeightUnit()))
                    newItem
                }
                else if (itemSpec is LengthItem && unit is LengthUnit) {
                    val newItem = LengthItem(textOf(unitPreferences.lengthUnit()))
                    newItem
                }

                else { itemSpec }
            }

            sections[index] = (unitsSettingSection.withItems(newItems))
        }
        // The whole state value is replaced with a copy carrying the new section list.
        state.value = stateValue.copy(data = currentData.copy(sections = sections))
    }

    /** The log-out entry: the sign-on's logout (local data cleared), then the log-in. */
    suspend fun onLogOut() {
        // Login navigation is sent only when the logout call succeeds.
        runSafely { logoutRepository.handle(true) }
            .onSuccess { _events.send(NavigationEvent34.NavigateToLogin) }
        // The sync status is reset whether or not the logout succeeded.
        updateState { it.copy(status = SettingsSyncState(false)) }
    }

    /**
     * All of the Fitbit click handling lives in the lambda object, which receives this view model.
     */
    suspend fun onFitbitClicked() = OnFitbitClickedSuspendLambda(this).invoke()

    /** The profile picture tapped: its screen (UserImageFragment). */
    fun onUserImageClicked() {
        // trySend does not suspend, so a plain click handler can call it. Its result is not
        // checked.
        _events.trySend(NavigationEvent34.NavigateToUserImage)
    }
}
