/*
 * One Function1 class whose variant, fixed at construction, selects one of seven callbacks, with
 * $target being the object that callback acts on. Variant 3 is a predicate that returns a Boolean,
 * and every other variant acts on a view model or fragment and returns zx2.a. A variant paired
 * with the wrong target type fails only when invoke runs, with a ClassCastException.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import com.garvavia.ui.remindersUI.EditRemindersFragment;
import com.garvavia.utils.ActionType;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class UiActionHandler implements Function1 {
    public final int variant;
    public final Object $target;

    public UiActionHandler(int variant, Object target) {
        this.variant = variant;
        this.$target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Variant 0 takes a MeasurementLogViewModel target and a non-null Article. It first
            // sends navigation to the learn web view with the article's URL and id, then logs a
            // Learn View Content event with content_type pick, the content id and context
            // view_all.
            case 0:
                MeasurementLogViewModel measurementLogViewModel = (MeasurementLogViewModel) this.$target;
                Article article = (Article) obj;
                Intrinsics.checkNotNullParameter(article, "it");
                measurementLogViewModel.eventChannel.send(new NavigationTarget2.NavigateToLearnWebViewScreen(article.viewUrl, article.id, ContentType.ARTICLE));
                AnalyticsRepository repository = measurementLogViewModel.repository;
                // Calling getClass() on a null repository throws NullPointerException, so a
                // missing repository stops the call before anything is logged.
                repository.getClass();
                AnalyticsEvents.logEvent((EventLogger2) repository.eventLogger, "Learn View Content", ScheduleDateRangeUtil.toMap(new ValuePair[]{new ValuePair("content_type", "pick"), new ValuePair("content_id", article.id), new ValuePair("context", "view_all")}));
                return zx2.a;
            case 1:
                // Variant 1 takes a DiscoverViewModel target and never reads the Throwable. It
                // replaces the UI state with a StateValueUtils.copy of the current value with a
                // null throwable and mask 1. After that it launches a DiscoverConnectivityObserver
                // in the view-model scope, but only while the connection manager reports no
                // connection.
                DiscoverViewModel discoverViewModel = (DiscoverViewModel) this.$target;
                Throwable error = (Throwable) obj;
                ((MutableStateFlow) discoverViewModel.getUiState()).setValue(StateValueUtils.copy(0, (StateValue) ((MutableStateFlow) discoverViewModel.getUiState()).getValue(), (Throwable) null, 1));
                if (!discoverViewModel.connectionManager.isConnected()) {
                    ResponseMapper.launchWithDefaults(ViewModelScopeKt.viewModelScope(discoverViewModel), discoverViewModel.dispatcher, null, new DiscoverConnectivityObserver(discoverViewModel, null), 2);
                }
                return zx2.a;
            // Variant 2 takes a reminders list. For UPDATING_EXISTING it bundles the list under
            // RemindersValueKey, passes it with the key EditRemindersRequest to the fragment
            // manager's j0, and then calls p() on the NavHostFragment.a.a lookup. Any other action
            // type calls b0().q().W() instead.
            case 2:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "reminders");
                EditRemindersFragment editRemindersFragment = (EditRemindersFragment) this.$target;
                if (((EditRemindersFragmentArgs) editRemindersFragment.navArgs.getValue()).actionType == ActionType.UPDATING_EXISTING) {
                    // An unset navigator ends the branch with UninitializedPropertyAccessException
                    // before any bundle is sent.
                    if (editRemindersFragment.navigator != null) {
                        Bundle bundleOf = BundleBuilder.pairsToBundle(new ValuePair("RemindersValueKey", list));
                        androidx.fragment.app.i fragmentManager = editRemindersFragment.v();
                        if (editRemindersFragment.navigator != null) {
                            fragmentManager.j0("EditRemindersRequest", bundleOf);
                            NavHostFragment.a.a(editRemindersFragment).p();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("navigator");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                } else {
                    editRemindersFragment.b0().q().W();
                }
                return zx2.a;
            // Variant 3 returns true when any MealLog in the target Iterable has a linked id equal
            // to the argument's id. An empty Collection gives false without iterating, and a null
            // linked id never matches. For example, id 7 against linked ids [null, 7] returns true
            // at the second entry.
            case 3:
                MealLog mealLog = (MealLog) obj;
                Iterable iterable = (Iterable) this.$target;
                boolean isCollection = iterable instanceof Collection;
                boolean found = false;
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Long linkedId = ((MealLog) it.next()).linked.id;
                        if (linkedId != null && mealLog.id == linkedId.longValue()) {
                            found = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(found);
            case 4:
                // Variant 4 copies the summary form data with the chosen date and mask 65534,
                // wraps it through StateValue.copy with mask 2, and sets it as the UI state.
                // updateSaveEnabled runs only after the new date is in the state.
                LocalDateTime localDateTime = (LocalDateTime) obj;
                Intrinsics.checkNotNullParameter(localDateTime, "it");
                SummaryViewModel summaryViewModel = (SummaryViewModel) ((ComposeHostFragment3) this.$target).sessionViewModel.getValue();
                Ls1<StateValue<SummaryFormState>> uiState = summaryViewModel.getUiState();
                ((MutableStateFlow) uiState).setValue(StateValue.copy((StateValue) ((MutableStateFlow) summaryViewModel.getUiState()).getValue(), SummaryFormState.copy((SummaryFormState) ((StateValue) ((MutableStateFlow) summaryViewModel.getUiState()).getValue()).data, localDateTime, null, null, false, false, false, false, false, false, null, null, 65534), (Throwable) null, 2));
                summaryViewModel.updateSaveEnabled();
                return zx2.a;
            case 5:
                // Variant 5 builds an image request for the captured Uri. It sets cA.DISABLED on
                // fields m and o, adds a single DocumentExifTransformation, and sets a
                // CapturedImageCallback for this fragment and Uri, then submits the request to
                // imageLoader.
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "it");
                MealLoggingCameraFragment mealLoggingCameraFragment = (MealLoggingCameraFragment) this.$target;
                Context context = mealLoggingCameraFragment.c0();
                kQ0.a builder = new kQ0.a(context);
                builder.c = uri;
                cA accessMode = cA.DISABLED;
                builder.m = accessMode;
                builder.o = accessMode;
                Context fragmentContext = mealLoggingCameraFragment.c0();
                TimberLogger timberLogger = mealLoggingCameraFragment.logger;
                // logger and imageLoader must both be set beforehand. A missing logger fails
                // before the request is built, and a missing imageLoader fails only after it is
                // built, in both cases with UninitializedPropertyAccessException.
                if (timberLogger != null) {
                    builder.g = ListUtils.copyOf(ArrayExtensionsKt.asList(new ImageTransformation[]{new DocumentExifTransformation(uri, fragmentContext, timberLogger)}));
                    builder.d = new CapturedImageCallback(mealLoggingCameraFragment, uri);
                    builder.c();
                    kQ0 request = builder.a();
                    SettingsState imageLoader = mealLoggingCameraFragment.imageLoader;
                    if (imageLoader != null) {
                        imageLoader.submit(request);
                        return zx2.a;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("logger");
                throw null;
            default:
                // The default variant ignores the Throwable, sends LoadFailed on the view model's
                // events channel and then sets the error state to true.
                Throwable failure = (Throwable) obj;
                ScreenViewModel viewModel = (ScreenViewModel) this.$target;
                viewModel.events.send(ScreenEvent.LoadFailed.INSTANCE);
                ScreenViewModel.setErrorState(viewModel, true);
                return zx2.a;
        }
    }
}
