/*
 * Holds five callbacks in one class, picked by kind and applied to the stored target. Kind 0
 * replaces a host's message list, 1 routes a tapped URL, 2 requests an app update and 3 tests an
 * event's key against the target. Any other kind sets a chart's aggregation type. Kind 3 returns a
 * Boolean; the others return Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.net.Uri;

import com.garvavia.chat.ChatFragment;
import com.garvavia.forceUpdate.ForceAppUpdateFragment;
import com.garvavia.shared.view.GraphWaistCircumferenceView;

import java.util.List;

public final class LambdaAction implements Function1 {
    public final int kind;
    public final Object target;

    public LambdaAction(int i, Object value) {
        this.kind = i;
        this.target = value;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                List list = (List) value;
                MessageListHost messageListHost = (MessageListHost) this.target;
                // The pending counter drops on every result, even when the list is then ignored.
                messageListHost.pendingLoadCount--;
                // A detached host or a null list leaves the old items in place.
                if (messageListHost.isAttached() && list != null) {
                    messageListHost.items.clear();
                    messageListHost.items.addAll(list);
                    messageListHost.refreshList();
                }
                return unit;
            case 1:
                String url = (String) value;
                ChatFragment chatFragment = ((MessageViewHolder) this.target).chatFragment;
                // Without a chat fragment, the tap is dropped.
                if (chatFragment != null) {
                    InAppMessagesHandler inAppMessagesHandler = chatFragment.notificationNavigator;
                    inAppMessagesHandler.getClass();
                    Checks.checkNotNull("url", url);
                    DeepLinkRouter repository = (DeepLinkRouter) inAppMessagesHandler.repository;
                    // App deep links are routed inside the app; any other URL becomes an
                    // external-link effect.
                    if (repository.isAppDeeplink(url)) {
                        Uri uri = null;
                        try {
                            // A parse failure is logged and leaves uri null, so nothing is routed.
                            uri = Uri.parse(url);
                        } catch (Exception e) {
                            inAppMessagesHandler.errorLogger.log(e);
                        }
                        if (uri != null) {
                            repository.route(uri);
                        }
                    } else {
                        ExternalLinkEffect externalLinkEffect = new ExternalLinkEffect(url);
                        ((ExternalNavigationHandler) inAppMessagesHandler.dismissedTracker).handle(externalLinkEffect);
                    }
                }
                return unit;
            case 2:
                AppUpdateState updateState = (AppUpdateState) value;
                // Only an availability value of 3 leads to an update request; other values change
                // nothing.
                if (updateState.updateAvailability == 3) {
                    ForceAppUpdateFragment forceAppUpdateFragment = (ForceAppUpdateFragment) this.target;
                    AppUpdateService appUpdateService = (AppUpdateService) forceAppUpdateFragment.component.getValue();
                    // b is 1 | 2 = 3, so the check below passes and the update is requested with
                    // AppUpdateOptions(1).
                    byte b = (byte) ((byte) 1 | 2);
                    if (b == 3) {
                        AppUpdateOptions options = new AppUpdateOptions(1);
                        appUpdateService.requestUpdate(updateState, forceAppUpdateFragment.resultLauncher, options);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        if ((b & 1) == 0) {
                            sb.append(" appUpdateType");
                        }
                        if ((2 & b) == 0) {
                            sb.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                    }
                }
                return unit;
            case 3:
                SelectionEvent selectionEvent = (SelectionEvent) value;
                Checks.checkNotNull("it", selectionEvent);
                // The target is the key being matched; the areEqual result is boxed as a Boolean.
                return Boolean.valueOf(Checks.areEqual(selectionEvent.key, this.target));
            default:
                AggregationType aggregationType = (AggregationType) value;
                // A null aggregation type fails this check before any view is touched.
                Checks.checkNotNull("data", aggregationType);
                GraphWaistCircumferenceView graphWaistCircumferenceView = ((WaistCircumferenceFragment) this.target).combinedChart;
                // A null chart skips the update.
                if (graphWaistCircumferenceView != null) {
                    graphWaistCircumferenceView.setAggregationType(aggregationType);
                }
                return unit;
        }
    }
}
