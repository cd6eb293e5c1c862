/*
 * Routes one event into one of three fragments, chosen by the int given at construction. 0 feeds
 * chat cache results into a ChatFragment's message list and refresh spinner. 1 reacts to sign-up
 * events on a SignUpFragment. Any other value switches the progress bar mode of a
 * ToolbarWithProgressBarFragment. The fragment passed in must be the type that matches the int,
 * because accept casts both it and the event without checking.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.chat.CacheResult;
import com.garvavia.chat.ChatFragment;
import com.garvavia.diga.R;
import com.garvavia.signup.ui.SignUpEvent;
import com.garvavia.signup.ui.SignUpFragment;
import com.garvavia.ui.toolbarUI.ToolbarWithProgressBarFragment;

import java.util.ArrayList;

public final class FragmentEventListener implements Consumer2 {
    public final Fragment fragment;
    /**
     * Selects the branch in accept and never changes after construction; every value other than 0
     * and 1 takes the toolbar branch.
     */
    public final int i;

    public FragmentEventListener(int i, Fragment fragment) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.i) {
            case 0:
                CacheResult cacheResult = (CacheResult) obj;
                ChatFragment chatFragment = (ChatFragment) this.fragment;
                chatFragment.getClass();
                // Stops the refresh spinner, then posts the scroll work to the main looper instead
                // of running it inline; pendingScroll decides whether PendingScrollTask or
                // ChatScrollTask receives the result.
                if (cacheResult.freshness.equals(CacheResult.Freshness.AVAILABLE)) {
                    chatFragment.swipeRefreshLayout.setRefreshing(false);
                    if (chatFragment.pendingScroll) {
                        chatFragment.swipeRefreshLayout.setRefreshing(false);
                        new Handler(Looper.getMainLooper()).post(new PendingScrollTask(chatFragment, 0, cacheResult));
                        return;
                    } else {
                        new Handler(Looper.getMainLooper()).post(new ChatScrollTask(chatFragment, 0, cacheResult));
                        return;
                    }
                } else if (cacheResult.freshness.equals(CacheResult.Freshness.OUTDATED)) {
                    // Removes the one shown message whose id matches the first item of the result,
                    // so data must hold at least one message here. When no adapter is attached,
                    // nothing changes, not even the list.
                    if (chatFragment.messageAdapter != null) {
                        String str = ((MessageModel) cacheResult.data.get(0)).messageId;
                        ArrayList list = chatFragment.messages;
                        // Scanning from the end means only the last match is removed when ids
                        // repeat. For ids [a, b, c] with target b, index 1 is removed, the
                        // adapter's a_4.c gets 1, and the loop stops. Messages with a null id
                        // never match.
                        for (int size = list.size() - 1; size >= 0; size--) {
                            String str2 = ((MessageModel) list.get(size)).messageId;
                            if (str2 != null && str2.equals(str)) {
                                list.remove(size);
                                chatFragment.messageAdapter.a_4.c(size);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } else if (cacheResult.freshness.equals(CacheResult.Freshness.CACHE)) {
                    // The list is replaced with the cached data even when no adapter exists; f()
                    // is called only when one is attached.
                    chatFragment.messages.clear();
                    chatFragment.messages.addAll(cacheResult.data);
                    RecyclerView.f fVar = chatFragment.messageAdapter;
                    if (fVar != null) {
                        fVar.f();
                        return;
                    }
                    return;
                } else if (cacheResult.freshness.equals(CacheResult.Freshness.FAILURE)) {
                    // Same replacement as the CACHE case, plus the spinner is turned off. Any
                    // other freshness value is ignored.
                    chatFragment.swipeRefreshLayout.setRefreshing(false);
                    chatFragment.messages.clear();
                    chatFragment.messages.addAll(cacheResult.data);
                    RecyclerView.f fVar2 = chatFragment.messageAdapter;
                    if (fVar2 != null) {
                        fVar2.f();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 1:
                SignUpEvent signUpEvent = (SignUpEvent) obj;
                SignUpFragment signUpFragment = (SignUpFragment) this.fragment;
                if (signUpEvent instanceof SignUpEvent.LoginSuccess) {
                    // On login success a SignUpCoroutine is launched in the dialog helper's scope,
                    // with a SignUpCallback around this fragment handed to it.
                    FeaturesConfigRepository featuresConfigRepository = signUpFragment.dialogHelper;
                    SignUpCallback signUpCallback = new SignUpCallback(3, signUpFragment);
                    featuresConfigRepository.getClass();
                    ResponseMapper.launchWithDefaults(featuresConfigRepository.scope, null, null, new SignUpCoroutine(featuresConfigRepository, signUpCallback, null), 3);
                    return;
                } else if (signUpEvent instanceof SignUpEvent.LoginFailure) {
                    signUpFragment.snackbarHelper.showMessage(R.string.login_screen_bad_credentials);
                    return;
                } else if (signUpEvent instanceof SignUpEvent.GetVerificationSessionSuccess) {
                    SignUpSessionStatus signUpSessionStatus = ((SignUpEvent.GetVerificationSessionSuccess) signUpEvent).signUpSessionStatus;
                    SignUpFragmentViewModel signUpFragmentViewModel = signUpFragment.signUpFormViewModel;
                    // The session event is created on first use, so the first
                    // GetVerificationSessionSuccess both creates it and posts to it, and later
                    // ones reuse that instance. Sign-up events of any other kind are ignored.
                    if (signUpFragmentViewModel.sessionEvent == null) {
                        signUpFragmentViewModel.sessionEvent = new MutableLiveEvent<>();
                    }
                    signUpFragmentViewModel.sessionEvent.post(signUpSessionStatus);
                    return;
                } else {
                    return;
                }
            default:
                ProgressBarMode progressBarMode = (ProgressBarMode) obj;
                ToolbarWithProgressBarFragment toolbarWithProgressBarFragment = (ToolbarWithProgressBarFragment) this.fragment;
                toolbarWithProgressBarFragment.getClass();
                // Each known mode makes exactly one of the three views VISIBLE (0) and the other
                // two GONE (8). Other modes leave the views as they are, and a null mode throws
                // NullPointerException at the switch.
                switch (progressBarMode) {
                    case WITH_INDETERMINATE_PROGRESS:
                        toolbarWithProgressBarFragment.indeterminateProgressBar.setVisibility(0);
                        toolbarWithProgressBarFragment.determinateProgressBar.setVisibility(8);
                        toolbarWithProgressBarFragment.shadowView.setVisibility(8);
                        return;
                    case WITH_DETERMINATE_PROGRESS:
                        toolbarWithProgressBarFragment.determinateProgressBar.setVisibility(0);
                        toolbarWithProgressBarFragment.indeterminateProgressBar.setVisibility(8);
                        toolbarWithProgressBarFragment.shadowView.setVisibility(8);
                        return;
                    case WITH_SHADOW:
                        toolbarWithProgressBarFragment.indeterminateProgressBar.setVisibility(8);
                        toolbarWithProgressBarFragment.determinateProgressBar.setVisibility(8);
                        toolbarWithProgressBarFragment.shadowView.setVisibility(0);
                        return;
                    default:
                        return;
                }
        }
    }
}
