/*
 * Drives a phone-number login form. The constructor builds the country option list, picks a
 * placeholder from the phone formats of the selected country, seeds the state flow and then
 * launches two background jobs. phoneInput and countryCode are plain fields written from outside.
 * updateState reads phoneInput to rebuild the form state, and getFullPhoneNumber combines both
 * fields into a dial-prefixed number.
 */
package unnamed

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.flow.MutableStateFlow

import java.time.LocalDate

class PhoneInputViewModel(
    @JvmField val logger: TimberLogger,
    @JvmField val coroutineScope: WorkDispatcher,
    @JvmField val analytics: LocaleContext,
    @JvmField val connectionManager: ObservableToggle,
    @JvmField val loginRepository: DataRepository
) : BaseViewModel<PhoneLoginState>(logger) {

    @JvmField
    var phoneInput: String = ""

    @JvmField
    var countryCode: String = "ch" // Default to Switzerland

    /**
     * Created lazily, so the initializer runs only on the first read of value.
     */
    @JvmField
    val countryCodes: LazyValue<*> = LazyFactory.createLazy(CountryCodesInitializer())

    @JvmField
    val phoneNumberFormats: LazyValue<*> = LazyFactory.createLazy(PhoneFormatsInitializer())

    @JvmField
    val validationEvents: EventFlow

    @JvmField
    val navigationEvents: EventFlow

    init {
        // Each Country becomes one ItemState carrying its ISO code, icon, display name and dial
        // prefix, in the order Country.all yields them; the size hint only presizes the list.
        val countries = Country.all.value as Iterable<*>
        val size = CollectionSizes.sizeOrDefault(countries, 10)
        val options = ArrayList<ItemState>(size)
        for (entry in countries) {
            val country = entry as Country
            val isoCode = country.isoCode
            val displayName = country.displayName
            val dialPrefix = country.dialPrefix
            val iconId = country.iconId
            options.add(ItemState(isoCode, iconId, displayName, dialPrefix))
        }
        val selectedCountry = LazyFactory.createLazy(ViewModelLambda(2, this))
        validationEvents = SharedFlows.create(7, null)
        navigationEvents = SharedFlows.create(7, null)
        // The format lookup is keyed on the lazily selected country; when there is no format for
        // that key, the fixed sample below becomes the placeholder.
        val format = (phoneNumberFormats.value as Map<*, *>)[selectedCountry.value as String] as String?
        val placeholder = format ?: "78 123 45 67"
        val today = LocalDate.now()
        val initialState = PhoneLoginState(placeholder, "", "", options, today, false)
        val noEvent = NoEvent.INSTANCE
        state = MutableStateFlow(StateValue(initialState, noEvent))
        Launcher.launch(ViewModelScopes.of(this), coroutineScope, null, ObserveConnection(this, null), 2)
        Launcher.launch(ViewModelScopes.of(this), coroutineScope, null, ObserveSessionStateJob(this, null), 2)
    }

    fun getFullPhoneNumber(): String {
        // The dial prefix of countryCode goes directly in front of the national significant
        // number, with no separator.
        val national = try {
            val util = PhoneNumberUtil.getInstance()
            // The region is the upper-cased countryCode, e.g. "ch" becomes "CH", and only the
            // national significant number of the parsed result is kept.
            util.getNationalSignificantNumber(util.parse(phoneInput, countryCode.uppercase()))
        } catch (e: NumberParseException) {
            // On a parse failure the raw input is used unchanged, so the result can still contain
            // spaces or other characters the user typed.
            phoneInput
        }
        // The prefix comes from the first Country whose isoCode equals countryCode exactly, so
        // this lookup is case-sensitive, unlike the region passed to the parser.
        return "${(Country.all.value as List<Country>).firstOrNull { it.isoCode == countryCode }?.dialPrefix}$national"
    }

    companion object {
        @JvmStatic
        fun updateState(viewModel: PhoneInputViewModel, event: ScreenEvent?, copyState: PhoneLoginState?, mask: Int) {
            var currentEvent = event
            if ((mask and 1) != 0) {
                currentEvent = UpdateSuccess(false)
            }
            // Without bit 2, a null copyState reaches the !! below, which throws once the phone
            // number passes the format check.
            val baseState: PhoneLoginState? = if ((mask and 2) != 0) {
                ((viewModel.stateFlow() as StateHolderImpl<*>).value as StateValue<*>).data as PhoneLoginState
            } else {
                copyState
            }
            val holder = viewModel.stateFlow()
            val phone = viewModel.phoneInput
            // The form is valid once the phone number and calling code are filled in and nothing is loading.
            val updated = PhoneLoginState.copyWith(
                baseState,
                null,
                phone,
                null,
                null,
                PhoneFormat.Rules.isValid(phone) && !TextChecks.isBlank(baseState!!.countryCallingCode) && currentEvent != LoadingEvent(0),
                29
            )
            // The event stored with the new state is the same one the validity check compared
            // against LoadingEvent(0).
            val next = StateValue.of(updated, currentEvent)
            (holder as StateHolderImpl<Any?>).value = next
        }
    }
}
