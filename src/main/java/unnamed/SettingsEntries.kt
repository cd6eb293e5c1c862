package unnamed

import com.garvavia.diga.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

// What SettingsViewModel and SettingsItemClickHandler build the settings screen from, written from
// their calls: the sections, the entries that have no class of their own, the screen's busy state,
// the stores the toggles read and write.

/** A section of the settings screen: its title ([IndexedItemList.itemPosition]) and its entries. */
typealias SettingsSection = IndexedItemList

class PersonalDetailsSection(title: Int, items: List<OptionalSpec>) : IndexedItemList(title, items) {
    override fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int) = PersonalDetailsSection(index, newItems)
}

class ClinicianReportSection(title: Int, items: List<OptionalSpec>) : IndexedItemList(title, items) {
    override fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int) = ClinicianReportSection(index, newItems)
}

class HealthIdEpaSection(title: Int, items: List<OptionalSpec>) : IndexedItemList(title, items) {
    override fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int) = HealthIdEpaSection(index, newItems)
}

class AboutSection(items: List<OptionalSpec>, title: Int) : IndexedItemList(title, items) {
    override fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int) = AboutSection(newItems, index)
}

class UnitsSection(title: Int, items: List<OptionalSpec>) : IndexedItemList(title, items) {
    override fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int) = UnitsSection(index, newItems)
}

class AccountSection(items: List<OptionalSpec>, title: Int) : IndexedItemList(title, items) {
    override fun copyWithNewItems(newItems: ArrayList<OptionalSpec>, index: Int) = AccountSection(newItems, index)
}

/** An entry shown as a switch (its state in [OptionalSpec.visible]). */
interface SwitchSpec

/** An entry shown with a menu of its options ([OptionalSpec.tags]). */
interface SelectableSpec

// The view model's names for the entries that have their own class.
typealias SettingsToggleItem = AppointmentsSettingItem
typealias GoogleFitItem = EnableGoogleFit
typealias ConnectFitbitItem = ConnectFitbit
typealias TermsOfUseItem = TermsOfUse

// The view model's entries that have no class: the click handler's entries that the view model lacks,
// judged by section (About's support and re-prescription; the account's consent, password, report and
// deletion; My info's GoalsSource, a name the build gives a goals interface, is BluetoothItem there).
typealias AboutItem = SupportItem
typealias AppInfoItem = RePrescriptionItem
typealias AccountOptionItem = ChangePasswordItem
typealias AccountLinkItem = DoctorsReportItem
typealias AccountActionItem = DeleteAccountItem

data object DataExportItem : OptionalSpec(offset = R.string.settings_data_export_header, sortOrder = IntValue(R.string.settings_data_export_body), title = "dataExport")

data object DoctorsReportItem : OptionalSpec(offset = R.string.settings_dr_report_header, sortOrder = IntValue(R.string.settings_dr_report_body), title = "doctorsReport")

data object HealthIdItem : OptionalSpec(offset = R.string.settings_item_healthid_title, sortOrder = IntValue(R.string.settings_item_healthid_body), title = "healthId")

data object UserGuideDestination : OptionalSpec(offset = R.string.settings_user_guide_title, sortOrder = IntValue(R.string.settings_user_guide_body), title = "userGuide")

data object SupportItem : OptionalSpec(offset = R.string.support_and_feedback_header, sortOrder = IntValue(R.string.settings_support_body), title = "support")

data object BluetoothItem : OptionalSpec(offset = R.string.settings_bluetooth_title, sortOrder = IntValue(R.string.settings_bluetooth_body), title = "bluetooth")

data object RePrescriptionItem : OptionalSpec(offset = R.string.settings_represcription_title, sortOrder = IntValue(R.string.settings_represcription_body), title = "rePrescription")

data object ChangePasswordItem : OptionalSpec(offset = R.string.settings_change_password_title, sortOrder = IntValue(R.string.settings_change_password_body), title = "changePassword")

data object DeleteAccountItem : OptionalSpec(offset = R.string.delete_account_screen_title, sortOrder = IntValue(R.string.settings_delete_account_body), title = "deleteAccount")

/** The analytics (app usage) consent as a switch. */
data class AnalyticsConsentItem(val athena: Boolean) : OptionalSpec(
    offset = R.string.settings_analytics_consent_title,
    sortOrder = IntValue(R.string.settings_analytics_consent_body),
    visible = athena,
    title = "analyticsConsent",
), SwitchSpec {
}

data class BodyWeightItem(override val sortOrder: TextValue) : OptionalSpec(
    offset = R.string.weight_unit,
    sortOrder = sortOrder,
    tags = listOf(DropdownSelectionItem(Kilograms.label, R.string.unit_kg), DropdownSelectionItem(DefaultWeightUnit.label, R.string.unit_lb), DropdownSelectionItem(Stones.label, R.string.unit_st)),
    title = "bodyWeight",
), SelectableSpec

data class LengthItem(override val sortOrder: TextValue) : OptionalSpec(
    offset = R.string.settings_length_unit,
    sortOrder = sortOrder,
    tags = listOf(DropdownSelectionItem(MetricLength.id, R.string.unit_cm), DropdownSelectionItem(ImperialLength.id, R.string.unit_in)),
    title = "length",
), SelectableSpec

/** The click handler's step and sleep rows (no action on tap). */
data class StepsItem(override val sortOrder: TextValue) : OptionalSpec(offset = R.string.settings_steps_title, sortOrder = sortOrder, title = "steps")

data class SleepItem(override val sortOrder: TextValue) : OptionalSpec(offset = R.string.settings_sleep_title, sortOrder = sortOrder, title = "sleep")

/** The measurement series as the unit change's analytics event names them. */
object MeasurementType {
    const val MEASUREMENT_TYPE_EVENT_VALUE_BODY_WEIGHT = "Weight"
    const val MEASUREMENT_TYPE_EVENT_VALUE_WAIST_CIRCUMFERENCE = "Waist circumference"
    const val MEASUREMENT_TYPE_EVENT_VALUE_BLOOD_SUGAR = "Blood sugar"
}

/** A unit's label as an entry's subtitle. */
fun textOf(label: String): TextValue = StringLiteral(label)

typealias SubtitleText = TextValue

/** The settings' first status: nothing under way ([busy] false). */
data class SettingsSyncState(val busy: Boolean)

/** A Fitbit link or the log-out under way: the screen is loading (LoadingState), its entries off meanwhile. */
class FitbitConnecting : (StateValue<SettingsViewState>) -> StateValue<SettingsViewState> {
    override fun invoke(state: StateValue<SettingsViewState>) = state.toLoading()
}

object LogOutStarted : (StateValue<SettingsViewState>) -> StateValue<SettingsViewState> {
    override fun invoke(state: StateValue<SettingsViewState>) = state.toLoading()
}

/** The Fitbit link is over, opened ([1]) or failed ([2]): the screen is no longer busy. */
class SettingsStateChange(val outcome: Int) : (StateValue<SettingsViewState>) -> StateValue<SettingsViewState> {
    override fun invoke(state: StateValue<SettingsViewState>) = state.copy(status = SettingsSyncState(false))
}

/** What the settings screen tells the user once (a toast). */
sealed interface SettingsMessage {
    data object ShowFitbitError : SettingsMessage
}

/** The Fitbit link of the user: the address of Fitbit's authorisation for them. */
interface FitbitUserSource {
    suspend fun fetchFitbitUserId(): String
}

/** Which of the screen's sections and entries this build shows, and the user guide's address. */
class ScreenFlags(
    val clinicianReportEnabled: Boolean,
    val healthIdExportEnabled: Boolean,
    val termsOfUseEnabled: Boolean,
    val logoutEnabled: Boolean,
    val accountConsentEnabled: Boolean,
    /** The user guide's address, "{language}" standing for the user's language. */
    val languageUrl: String,
)

/** What the view model reads to build its sections. */
class SettingsDependencies(
    val features: FeaturesConfigRepository,
    val preferences: PreferencesRepository,
    val featureToggleSync: FeatureToggleSync,
    val screenFlags: ScreenFlags,
    val metrics: UnitSettings,
    val consent: ConsentStore,
)

/** The settings' toggles: saving photos to the gallery and the app usage (data sharing) consent, as stored at start and toggled since. */
class SettingsStore(private val storage: PreferencesRepository, consent: ConsentStore) {
    private val savePhotos = MutableStateFlow(storage.isSavePhotosToGallery())
    private val dataSharing = MutableStateFlow(consent.getConsentState() == ConsentState.AGREED)

    val savePhotosToGalleryFlow: Flow<Boolean> get() = savePhotos
    val dataSharingConsentFlow: Flow<Boolean> get() = dataSharing

    fun setAppUsageTracking(state: ConsentState) {
        dataSharing.value = state == ConsentState.AGREED
    }
}

/** The waist circumference unit (PreferenceKey.LENGTH_UNIT_KEY: 3 metric, 4 imperial). */
sealed class LengthUnit(val id: String)
data object MetricLength : LengthUnit("cm")
data object ImperialLength : LengthUnit("in")

typealias BodyWeightUnit = TextDisplayBase

/** The blood sugar unit, stored by [code] under PreferenceKey.BLOOD_SUGAR_UNIT_KEY. */
enum class BloodSugarUnit(val code: Int, val id: String) {
    MILLIMOLES_PER_LITER(1, "mmol/L"),
    MILLIGRAMS_PER_DECILITER(2, "mg/dL"),
}

/** The units the settings show and set, kept in the user's preferences. */
class UnitSettings(val storage: PreferencesRepository) {
    private val weight get() = WeightUnitPreference(storage.preferences)

    fun setBodyWeightUnit(unit: BodyWeightUnit) = weight.setDisplay(unit)

    fun bodyWeightUnit(): String = weight.preferredUnit.label

    fun lengthUnit(): String =
        if (storage.preferences.getInt(3, PreferenceKey.LENGTH_UNIT_KEY.key) == 4) ImperialLength.id else MetricLength.id

    fun bloodSugarUnit(): String {
        val code = storage.preferences.getInt(BloodSugarUnit.MILLIMOLES_PER_LITER.code, PreferenceKey.BLOOD_SUGAR_UNIT_KEY.key)
        return (BloodSugarUnit.entries.firstOrNull { it.code == code } ?: BloodSugarUnit.MILLIMOLES_PER_LITER).id
    }
}

/** The analytics calls the settings make: an event with its properties, or by name only. */
fun EventLogger2.logWithProperties(name: String, properties: Map<String, Any?>) = AnalyticsEvents.logEvent(this, name, properties)

fun EventLogger2.track(name: String, properties: Map<String, Any?>?) = AnalyticsEvents.logEvent(this, name, properties)

/** The user's choice on app usage tracking, handed to the tracker's analytics (the graph's AnalyticsImpl). */
fun BiometricSettingsTracker.setConsent(agreed: Boolean) = (analytics as AnalyticsImpl).setConsent(agreed)
