/*
 * Decides rollout membership and picks an upload base URL. The static check looks for a user id in
 * a comma-separated config list. isEnabledForUser needs both a rollout and an entry for the user,
 * then admits on full sampling or a filter match, and otherwise buckets the segment hash against
 * the sampling percent. buildRegionalUrl prefixes the configured host with a per-contact
 * subdomain.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class RolloutGate extends FieldAccessor {
    public static boolean isInConfiguredList(String userId) {
        String configList = ConfigFlags.rolloutIdList.get(null);
        if (TextUtils.isEmpty(configList)) {
            return false;
        }
        // Entries are trimmed and compared ignoring case, so a list "a, B" matches userId "b".
        for (String s : configList.split(",")) {
            String trimmed = s.trim();
            if (userId.equalsIgnoreCase(trimmed)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isEnabledForUser(String userId, String segment) {
        RolloutConfig rollout = getSession().getRollout(userId);
        if (rollout == null) {
            return false;
        }
        ContactEntry user = getResponse().getEntry(userId);
        if (user == null) {
            return false;
        }
        // Sampling of exactly 100 percent, or a filter match on the id and the user's key, admits
        // the user before any segment check.
        if ((rollout.hasSampling() && rollout.getSampling().getPercent() == 100) || getFilter().matches(userId, user.getKey())) {
            return true;
        }
        // Without a segment there is nothing to bucket; otherwise the hash modulo 100 lies in
        // -99..99, its absolute value in 0..99, and a percent of 30 admits buckets 0 to 29.
        if (TextUtils.isEmpty(segment)) {
            return false;
        }
        // Stable percentage bucket derived from the segment's hash
        return Math.abs(segment.hashCode() % 100) < rollout.getSampling().getPercent();
    }

    public final String buildRegionalUrl(String contactId) {
        String region = getSession().getSubdomain(contactId);
        if (!TextUtils.isEmpty(region)) {
            Uri baseUri = Uri.parse(ConfigFlags.uploadBaseUrl.get(null));
            Uri.Builder builder = baseUri.buildUpon();
            // Region r and authority host become r.host, keeping scheme and path; an empty region
            // skips this and returns the base URL unchanged.
            builder.authority(region + "." + baseUri.getAuthority());
            return builder.build().toString();
        }
        String defaultUrl = ConfigFlags.uploadBaseUrl.get(null);
        return defaultUrl;
    }

    public RolloutGate(ServiceHost host) {
        super(host);
    }
}
