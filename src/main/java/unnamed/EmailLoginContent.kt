/*
 * Builds the email log-in screen for a fragment as a composable body. It gets an
 * EmailLoginViewModel from the current ViewModelStoreOwner, reads its state as Compose state, and
 * turns each view-model action into a remembered callback. It passes the state and callbacks to
 * LoginScreens.LoginContent and then starts two effects bound to the fragment and view model.
 * Every remembered slot is read and written in the same fixed group order on each pass, so groups
 * must not be added, removed or reordered conditionally.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.emailLogin.EmailLoginViewModel
import kotlin.reflect.KFunction
import com.garvavia.login.emailLogin.onEmailTextChange
import com.garvavia.login.emailLogin.onForgotPasswordClick
import com.garvavia.login.emailLogin.onLoginButtonClicked
import com.garvavia.login.emailLogin.onLoginWithHealthIdClick
import com.garvavia.login.emailLogin.onPasswordTextChange

class EmailLoginContent(@JvmField val fragment: EmailLoginFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports it may skip, the
        // previous output is kept and the whole body is skipped.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1729797275)
            // Composition fails here if no owner is present, because the view model cannot be
            // scoped without one.
            val owner = ViewModelStoreOwners.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that supply a default factory also supply their creation extras; any other
            // owner gets empty extras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                ViewModelExtras.Empty
            }
            // The lookup is keyed by class and owner, so recompositions under the same owner get
            // the same EmailLoginViewModel instance.
            val model = ViewModelLookup.viewModel(EmailLoginViewModel::class, owner, extras, composer)
            composer.endReplaceableGroup()
            val viewModel = model as EmailLoginViewModel

            // Reading value subscribes this body, so each new state emission triggers a
            // recomposition.
            val loginState = StateCollectors.collectAsState(viewModel.state, composer).value
            val screenState = loginState.data
            val email = screenState.email
            // Loading is true only while loginState.status is a LoadingState instance.
            val isLoading = loginState.status is LoadingState
            val empty = Composer.Markers.EMPTY

            // Each callback group remembers a method reference, rebuilt only on first composition
            // (slot still EMPTY) or when the view model instance changed, which keeps the lambda
            // identity stable so LoginContent can skip.
            composer.startReplaceGroup(1048180969)
            val emailChanged = composer.changed(viewModel)
            var emailCallback = composer.rememberedValue()
            if (emailChanged || emailCallback === empty) {
                emailCallback = viewModel::onEmailTextChange
                composer.updateRememberedValue(emailCallback)
            }
            composer.endReplaceGroup()
            val onEmailTextChanged = (emailCallback as KFunction<*>) as (String) -> Unit

            composer.startReplaceGroup(1048183308)
            val passwordChanged = composer.changed(viewModel)
            var passwordCallback = composer.rememberedValue()
            if (passwordChanged || passwordCallback === empty) {
                passwordCallback = viewModel::onPasswordTextChange
                composer.updateRememberedValue(passwordCallback)
            }
            composer.endReplaceGroup()
            val onPasswordTextChanged = (passwordCallback as KFunction<*>) as (String) -> Unit

            composer.startReplaceGroup(1048185674)
            val loginChanged = composer.changed(viewModel)
            var loginCallback = composer.rememberedValue()
            if (loginChanged || loginCallback === empty) {
                loginCallback = viewModel::onLoginButtonClicked
                composer.updateRememberedValue(loginCallback)
            }
            composer.endReplaceGroup()
            val onLoginButtonClick = (loginCallback as KFunction<*>) as () -> Unit

            composer.startReplaceGroup(1048188077)
            val forgotChanged = composer.changed(viewModel)
            var forgotCallback = composer.rememberedValue()
            if (forgotChanged || forgotCallback === empty) {
                forgotCallback = viewModel::onForgotPasswordClick
                composer.updateRememberedValue(forgotCallback)
            }
            composer.endReplaceGroup()
            val onForgotPasswordClick = (forgotCallback as KFunction<*>) as () -> Unit

            composer.startReplaceGroup(1048190672)
            val healthIdChanged = composer.changed(viewModel)
            var healthIdCallback = composer.rememberedValue()
            if (healthIdChanged || healthIdCallback === empty) {
                healthIdCallback = viewModel::onLoginWithHealthIdClick
                composer.updateRememberedValue(healthIdCallback)
            }
            composer.endReplaceGroup()
            val onLoginWithHealthIdClick = (healthIdCallback as KFunction<*>) as () -> Unit

            composer.startReplaceGroup(1048192970)
            val fragmentChanged = composer.changed(fragment)
            var closeCallback = composer.rememberedValue()
            if (fragmentChanged || closeCallback === empty) {
                // The close action depends only on the fragment, so it is rebuilt only when the
                // fragment instance changes.
                closeCallback = FragmentCallbacks(2, fragment)
                composer.updateRememberedValue(closeCallback)
            }
            val onClose = closeCallback as () -> Unit
            composer.endReplaceGroup()

            // The fifth argument is true only when the view model's eventSink kind is
            // ProductType.Dtx.
            LoginScreens.LoginContent(
                email,
                screenState.password,
                isLoading,
                true,
                viewModel.eventSink.kind == ProductType.Dtx,
                screenState.isInternetNotAvailable,
                true,
                onEmailTextChanged,
                onPasswordTextChanged,
                // The log-in starts only for credentials that pass the checks, while online and not loading.
                if (screenState.isLoginEnabled && !isLoading) onLoginButtonClick else ({}),
                onForgotPasswordClick,
                onLoginWithHealthIdClick,
                onClose,
                composer,
                0,
            )
            // Keying both effects on Unit means they start when this body first enters composition
            // and are not restarted by recompositions.
            val key = Unit

            composer.startReplaceGroup(1048196717)
            // A non-short-circuit or is used so both changed calls always run; each records its
            // value in a slot, and skipping one would shift the slots read afterwards.
            val startChanged = composer.changed(fragment) or composer.changed(viewModel)
            var startEffect = composer.rememberedValue()
            if (startChanged || startEffect === empty) {
                startEffect = EmailLoginStartEffect(fragment, viewModel)
                composer.updateRememberedValue(startEffect)
            }
            // The start effect is launched inside the still-open group, with its own extra group
            // key, before the follow-up effect's lambda is remembered.
            EffectCalls.launchedEffectBetweenGroups(
                composer,
                key,
                startEffect as (Any?, Any?) -> Any?,
                composer,
                1048198953,
            )
            val followUpChanged = composer.changed(fragment) or composer.changed(viewModel)
            var followUpEffect = composer.rememberedValue()
            if (followUpChanged || followUpEffect === empty) {
                followUpEffect = EmailLoginFollowUpEffect(fragment, viewModel)
                composer.updateRememberedValue(followUpEffect)
            }
            val followUpBlock = followUpEffect as (Any?, Any?) -> Any?
            composer.endReplaceGroup()
            // The follow-up effect is launched only after the shared group is closed, using the
            // lambda remembered just above.
            Effects.launchedEffect(composer, followUpBlock, key)
        }
    }
}
