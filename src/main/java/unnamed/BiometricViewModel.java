/*
 * Holds the state of a biometric prompt and turns authenticator callbacks and dialog clicks into
 * lazily created live events. AuthCallback and ClickListener reach the view model through weak
 * references, so a collected view model silently drops late events. Each setter creates its event
 * on first use and publishes through postValue, which picks a synchronous or queued update by
 * thread. isAuthenticating and isCanceled gate which callbacks get through, so they must be set
 * before results arrive.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class BiometricViewModel extends CloseableStore {
    public ClientAuthCallback authCallback;
    public BiometricAuthenticator authenticator;
    public MutableLiveEvent<BiometricPrompt.AuthenticationResult> authenticationResult;
    public BaseRoomDatabase cryptoManager;
    public ClickListener clickCallback;
    public boolean isAuthenticating;
    public boolean isCanceled;
    public Executor executor;
    public MutableLiveEvent<AuthError> errorData;
    public MutableLiveEvent<CharSequence> errorText;
    public int currentStep = 0;
    public MutableLiveEvent<Integer> errorCode;
    public boolean isPendingConfirmation;
    public MutableLiveEvent<CharSequence> titleText;
    public MutableLiveEvent<Boolean> isNegativeButtonEnabled;
    public MutableLiveEvent<Boolean> isConfirmingDevice;
    public MutableLiveEvent<Boolean> isDeviceCredentialVisible;
    public boolean isDeviceCredentialAllowed;
    public boolean isFallbackAllowed;
    public PromptInfo promptInfo;
    public PromptConfig promptConfig;

    /**
     * Forwards authenticator results into the host view model's events; it holds the host weakly
     * so it never keeps the view model alive.
     */
    public static final class AuthCallback extends BiometricAuthenticator.Callback {
        public final WeakReference<BiometricViewModel> host;

        public AuthCallback(BiometricViewModel biometricViewModel) {
            host = new WeakReference<>(biometricViewModel);
        }

        @Override
        public final void onAuthenticationError(int errorCode, CharSequence errString) {
            // Errors are dropped when the host is gone, canceled or not authenticating.
            if (host.get() == null || host.get().isCanceled || !host.get().isAuthenticating) {
                return;
            }
            host.get().setError(new AuthError(errorCode, errString));
        }

        @Override
        public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            // Success needs only a live host that is authenticating; isCanceled is not checked
            // here.
            if (host.get() != null && host.get().isAuthenticating) {
                int i = result.type;
                // A result of type -1 is rebuilt, with its type chosen by a mask check. With a
                // null promptInfo the mask is 0, the check passes and the type stays -1.
                if (i == -1) {
                    int authenticators = host.get().promptInfo != null ? 33023 : 0;
                    result = new BiometricPrompt.AuthenticationResult(result.config,
                            ((authenticators & 32767) == 0 || BiometricUtils.isValidAuthenticator(authenticators)) ? -1 : 2);
                }
                BiometricViewModel viewModel = host.get();
                // The event is created on first success, so observers attached before any result
                // will not see this instance.
                if (viewModel.authenticationResult == null) {
                    viewModel.authenticationResult = new MutableLiveEvent<>();
                }
                postValue(viewModel.authenticationResult, result);
            }
        }
    }

    /**
     * Any button of the dialog, whatever its index, marks confirmation as pending.
     */
    public static final class ClickListener implements DialogInterface.OnClickListener {
        public final WeakReference<BiometricViewModel> host;

        public ClickListener(BiometricViewModel biometricViewModel) {
            host = new WeakReference<>(biometricViewModel);
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            if (host.get() != null) {
                // setPendingConfirmation publishes through isConfirmingDevice and leaves the
                // isPendingConfirmation field unchanged.
                host.get().setPendingConfirmation(true);
            }
        }
    }

    /**
     * On the main looper's thread the value is set at once; on any other thread it goes through
     * postValue, so the update arrives later on the main thread.
     */
    public static <T> void postValue(MutableLiveEvent<T> liveData, T value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    public final void setError(AuthError error) {
        if (this.errorData == null) {
            this.errorData = new MutableLiveEvent<>();
        }
        postValue(this.errorData, error);
    }

    public final void setErrorText(CharSequence text) {
        if (this.errorText == null) {
            this.errorText = new MutableLiveEvent<>();
        }
        postValue(this.errorText, text);
    }

    public final void setErrorCodeValue(int errorCode) {
        if (this.errorCode == null) {
            this.errorCode = new MutableLiveEvent<>();
        }
        postValue(this.errorCode, errorCode);
    }

    public final void setPendingConfirmation(boolean isPending) {
        if (this.isConfirmingDevice == null) {
            this.isConfirmingDevice = new MutableLiveEvent<>();
        }
        postValue(this.isConfirmingDevice, isPending);
    }

    /**
     * Runs each task later on the main thread by posting it to a handler bound to the main looper,
     * in the order submitted.
     */
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
