package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.tac_oviva.TermsAndConditionsFragment
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

// Names the terms and conditions screens (com.garvavia.tac_oviva, com.garvavia.tac_odiga) use for the
// build's classes.

/** The terms screen's state: the terms' base URL once loaded (their links are opened under it). */
data class TermsState(val baseUrl: String? = null) {
    companion object {
        val INITIAL = TermsState()
    }
}

/** The classic terms screen's state and its screen's (ConsentsScreen). */
typealias ConsentsState = TermsState
typealias ConsentsViewState = TermsState

/** The terms screen's one-off events. */
sealed interface TermsEvent {
    /** A part of the terms ([url]) to read in the browser. */
    data class OpenUrl(val url: String) : TermsEvent

    /** The contact address to write to. */
    data class ContactLink(val link: String) : TermsEvent

    data object DeleteAccount : TermsEvent
}

/** The tenant the account belongs to (kept at log-in), or null before one is kept. */
fun FeaturesConfigCache.tenantId(): Int? = (storage as UserDataStorage).getTenant().takeIf { it >= 0 }

/**
 * Where the terms screens lead (the graph builds it with the fragment's NavController and the
 * activity's link handler): back, the account's deletion, a part of the terms in the browser.
 */
class TermsPresenter(
    val context: Context,
    val navController: NavController,
    val externalNavigationHandler: ExternalNavigationHandler,
) : Navigator {
    fun navigateUp() = navController.navigateUp()

    fun showDeleteAccount() = navController.navigate(R.id.navigateToDeleteAccountFragment)

    fun openUrl(url: String) = externalNavigationHandler.handleEffect(OpenInCustomTab(url))
}

/** What the fragment component does for the classic terms screen (FragmentComponentImpl.inject). */
interface ClassicTermsFragmentInjector {
    fun inject(termsAndConditionsFragment: TermsAndConditionsFragment)
}

/** The classic terms screen's generated Hilt base: it injects the fragment once, on attach. */
abstract class ClassicTermsBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ClassicTermsFragmentInjector).inject(this as TermsAndConditionsFragment)
        }
    }
}

/** Links laid out without the minimum touch target (the material3 name). */
@OptIn(ExperimentalMaterial3Api::class)
val LocalMinimumTouchTargetEnforcement: ProvidableCompositionLocal<Boolean>
    get() = LocalMinimumInteractiveComponentEnforcement

/** A link as a text button of [shape] and [padding], its [text] aligned by [textAlign]. */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    text: String,
    textAlign: TextAlign,
    padding: PaddingValues,
    onClick: () -> Unit,
) = TextLinkButton(buttonModifier = modifier, shape = shape, text = text, textAlign = textAlign, contentPadding = padding, onClick = onClick)

/** A screen's content keeps clear of the navigation bar. */
fun Modifier.insetsPadding(): Modifier = navigationBarsPadding()

/** The consents screen while the terms load. */
@Composable
fun ConsentsBoxContent() = ProgressIndicator(Modifier.fillMaxSize())

private val emailAddress = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

/** [text] with the e-mail addresses in it as links: a tap on one reports that address to [onLinkClicked]. */
@Composable
fun LinkText(text: String, modifier: Modifier = Modifier, onLinkClicked: (String) -> Unit) {
    val links = emailAddress.findAll(text).toList()
    val linkColor = MaterialTheme.colorScheme.primary
    val annotated = buildAnnotatedString {
        append(text)
        links.forEach {
            addStyle(SpanStyle(color = linkColor), it.range.first, it.range.last + 1)
            addStringAnnotation("link", it.value, it.range.first, it.range.last + 1)
        }
    }
    @Suppress("DEPRECATION")
    ClickableText(text = annotated, modifier = modifier, style = MaterialTheme.typography.bodyMedium) { offset ->
        annotated.getStringAnnotations("link", offset, offset).firstOrNull()?.let { onLinkClicked(it.item) }
    }
}

/** The DTx terms screen's way on (the graph hands it the presenter). */
typealias TermsNavigator = TermsPresenter

/**
 * An optional consent of the DTx terms screen: its texts, the user attribute it is kept under
 * ([attributeKey]), the values sent when it is switched on or off, and whether it is on.
 */
open class ConsentItem(
    @StringRes val titleResId: Int,
    @StringRes val bodyResId: Int,
    val tag: String,
    val yesAnswerText: String,
    val noAnswerText: String?,
    private val selected: Boolean,
) {
    open val isInitiallySelected: Boolean get() = isSelectedByDefault()

    open fun isSelectedByDefault(): Boolean = selected

    val title: Int get() = titleResId
    val description: Int get() = bodyResId
    val checked: Boolean get() = isInitiallySelected
    val attributeKey: String get() = tag
    val checkedValue: String get() = yesAnswerText
    /** A consent without a "no" answer (the tracking policy) is taken back with an empty value. */
    val uncheckedValue: String get() = noAnswerText ?: ""
}

/** The account's user attributes (the optional consents), written here from their senders. */
interface UserAttributesApi {
    @POST("/rest/mobile-api/v1/user-attributes.json")
    suspend fun postAttributes(@Body attributes: Map<String, String>): Response<Unit>
}

/** Sends user attributes; a refusal fails. */
class PostUserAttributes(private val api: UserAttributesApi) {
    suspend fun execute(postAttributes: Map<String, String>) = ApiResults.verify(api.postAttributes(postAttributes))
}

/** How sending an optional consent ended. */
sealed interface TermsResult {
    data object Success : TermsResult

    data object Error : TermsResult
}

/** A part of the terms to read in the browser. */
data class InAppBrowserTabEvent(val url: String)

/** The DTx terms screen's other ways on. */
sealed interface TermsNavigationEvent {
    data class EmailEvent(val email: String) : TermsNavigationEvent

    data object DeleteAccount : TermsNavigationEvent
}

/** Opens what the DTx terms screen's view model asks for. */
class TermsNavigationObserver(private val fragment: com.garvavia.tac_odiga.TermsAndConditionsFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is InAppBrowserTabEvent -> fragment.termsPresenter.openUrl(value.url)
            is TermsNavigationEvent.EmailEvent ->
                fragment.requireContext().startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value.email)))
            TermsNavigationEvent.DeleteAccount -> fragment.termsPresenter.showDeleteAccount()
        }
    }
}

/** What the fragment component does for the DTx terms screen (FragmentComponentImpl.inject). */
interface DtxTermsFragmentInjector {
    fun inject(termsAndConditionsFragment: com.garvavia.tac_odiga.TermsAndConditionsFragment)
}

/** The DTx terms screen's generated Hilt base: it injects the fragment once, on attach. */
abstract class DtxTermsBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DtxTermsFragmentInjector).inject(this as com.garvavia.tac_odiga.TermsAndConditionsFragment)
        }
    }
}

/** A screen's content keeps clear of the system bars' insets. */
fun Modifier.screenPadding(): Modifier = insetsPadding()

@Composable
fun LinkifiedText(text: String, modifier: Modifier = Modifier, onLinkClicked: (String) -> Unit) =
    LinkText(text, modifier, onLinkClicked)

@Composable
fun TextActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    SelectableTextButton(text = text, modifier = modifier, onClick = onClick)

/** The consent screen while the terms load. */
@Composable
fun ContentLayoutBody() = ProgressIndicator(Modifier.fillMaxSize())

/** An optional consent's title. */
val androidx.compose.material.Typography.trackingConsentTitle: TextStyle get() = subtitle1
