/*
 * Maps each named preference to a getter or setter. Each method resolves its key through
 * PreferenceKey and supplies a default for absent keys. Most defaults are 0, false or the empty
 * string; the tenant defaults to -1, and one Boolean getter returns null when the key is unset.
 * The storage's long and int getters, and putLong, take the value before the key, while the string
 * and boolean methods take the key first.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's typed preferences over the DataStorage it is given.
 */
public final class PreferencesRepository {
    public final DataStorage storage;

    public PreferencesRepository(Object obj) {
        // Takes any Object and casts it, so an argument that is not a DataStorage fails here with
        // ClassCastException.
        this.storage = (DataStorage) obj;
    }

    public final void addLoggedSeriesMeasurement(String str) {
        // A null value throws before anything is read.
        Intrinsics.checkNotNullParameter(str, "value");
        String key = PreferenceKey.LOGGED_SERIES_MEASUREMENTS.getKey();
        // Copies the stored set into a new LinkedHashSet, so the set returned by the store is
        // never modified in place. Adding a value already present writes back an unchanged set.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll((Collection) this.storage.getStringSet(key));
        linkedHashSet.add(str);
        this.storage.putStringSet(key, linkedHashSet);
    }

    public final long getAppRatingDate() {
        String key = PreferenceKey.APP_RATING_DATE.getKey();
        return this.storage.getLong(0L, key);
    }

    public final int getAppRatingAttempts() {
        String key = PreferenceKey.APP_RATING_NUMBER_OF_ATTEMPTS.getKey();
        return this.storage.getInt(0, key);
    }

    public final Set getDismissedBanners() {
        String key = PreferenceKey.DISMISSED_BANNERS.getKey();
        return this.storage.getStringSet(key);
    }

    public final Boolean getDailyMealCelebrationToastShown() {
        String key = PreferenceKey.DAILY_MEAL_LOGGING_FEEDBACK_CELEBRATION_TOAST_SHOULD_SHOW.getKey();
        DataStorage dataStorage = this.storage;
        // Returns null when the key was never written, so callers can tell unset apart from false.
        if (!dataStorage.contains(key)) {
            return null;
        }
        return Boolean.valueOf(dataStorage.getBoolean(key, false));
    }

    public final long getDoctorReportCreationDate() {
        String key = PreferenceKey.DOCTOR_REPORT_CREATION_DATE.getKey();
        return this.storage.getLong(0L, key);
    }

    public final String getDoctorReportId() {
        String key = PreferenceKey.DOCTOR_REPORT_ID.getKey();
        return this.storage.getString(key, "");
    }

    public final boolean isGoogleFitConnected() {
        String key = PreferenceKey.GOOGLE_FIT_STATE.getKey();
        return this.storage.getBoolean(key, false);
    }

    public final long getGoogleFitLastSyncTime() {
        String key = PreferenceKey.GOOGLE_FIT_LAST_SYNC_TIME.getKey();
        return this.storage.getLong(0L, key);
    }

    public final boolean isGroupChatIntroDisplayed() {
        String key = PreferenceKey.GROUP_CHAT_INTRO_DISPLAYED.getKey();
        return this.storage.getBoolean(key, false);
    }

    public final boolean isInsecureWarningShown() {
        String key = PreferenceKey.INSECURE_DEVICE_WARNING_SHOWN.getKey();
        return this.storage.getBoolean(key, false);
    }

    public final long getUserId() {
        String key = PreferenceKey.USER_ID.getKey();
        return this.storage.getLong(0L, key);
    }

    public final int getTenant() {
        String key = PreferenceKey.TENANT.getKey();
        // Defaults to -1, whereas the other numeric getters here default to 0.
        return this.storage.getInt(-1, key);
    }

    public final String getUserUuid() {
        String key = PreferenceKey.USER_UUID.getKey();
        return this.storage.getString(key, "");
    }

    public final String getLatestAcceptedTacVersion() {
        String key = PreferenceKey.LATEST_ACCEPTED_TAC_VERSION.getKey();
        return this.storage.getString(key, "");
    }

    public final int getUserImageKey() {
        String key = PreferenceKey.USER_IMAGE_KEY.getKey();
        return this.storage.getInt(0, key);
    }

    public final String getMotto() {
        String key = PreferenceKey.MOTTO_KEY.getKey();
        return this.storage.getString(key, "");
    }

    public final String getSignUpSessionId() {
        String key = PreferenceKey.SIGN_UP_SESSION_ID.getKey();
        return this.storage.getString(key, "");
    }

    public final String getPreviousRecommendedUpdateVersion() {
        String key = PreferenceKey.PREVIOUS_RECOMMENDED_APP_UPDATE_VERSION.getKey();
        return this.storage.getString(key, "");
    }

    public final boolean isSavePhotosToGallery() {
        String key = PreferenceKey.SAVE_PHOTOS_TO_GALLERY.getKey();
        return this.storage.getBoolean(key, false);
    }

    public final boolean isFlagSet(String str) {
        // Takes a raw key name instead of a PreferenceKey, and reads false when the key is absent.
        return this.storage.getBoolean(str, false);
    }

    public final void setAppRatingDate(long timestamp) {
        String key = PreferenceKey.APP_RATING_DATE.getKey();
        // Value first, key second, matching the long getter's argument order.
        this.storage.putLong(timestamp, key);
    }

    public final void setDailyMealCelebrationToastShown(Boolean bool) {
        String key = PreferenceKey.DAILY_MEAL_LOGGING_FEEDBACK_CELEBRATION_TOAST_SHOULD_SHOW.getKey();
        // Takes a boxed Boolean to match the nullable getter above.
        this.storage.putBoolean(key, bool);
    }

    public final void setDailyMealLoggingFeedback(String str) {
        String key = PreferenceKey.DAILY_MEAL_LOGGING_FEEDBACK.getKey();
        // A null feedback is stored as the empty string, so the key is written in every case.
        if (str == null) {
            str = "";
        }
        this.storage.putString(key, str);
    }

    public final void setDismissedBanners(LinkedHashSet linkedHashSet) {
        String key = PreferenceKey.DISMISSED_BANNERS.getKey();
        // Replaces the whole set. Adding one banner means reading the set, extending a copy and
        // writing it back.
        this.storage.putStringSet(key, linkedHashSet);
    }

    public final void setGoogleFitState(boolean z) {
        String key = PreferenceKey.GOOGLE_FIT_STATE.getKey();
        this.storage.putBoolean(key, Boolean.valueOf(z));
    }

    public final void setAppRatingIgnored() {
        // Only ever writes true, and this class has no getter for the key.
        String key = PreferenceKey.APP_RATING_FLOW_IGNORE.getKey();
        this.storage.putBoolean(key, Boolean.TRUE);
    }

    public final void setInsecureWarningShown() {
        String key = PreferenceKey.INSECURE_DEVICE_WARNING_SHOWN.getKey();
        this.storage.putBoolean(key, Boolean.TRUE);
    }

    public final void setSavePhotosToGallery(boolean z) {
        String key = PreferenceKey.SAVE_PHOTOS_TO_GALLERY.getKey();
        this.storage.putBoolean(key, Boolean.valueOf(z));
    }

    public final void setFlag(String str) {
        // Writes true under a raw key name. Nothing in this class writes false for such a key.
        this.storage.putBoolean(str, Boolean.TRUE);
    }

    public final void setShakeGoalsReviewFirstItem(boolean z) {
        String key = PreferenceKey.SHAKE_GOALS_TO_REVIEW_FIRST_ITEM.getKey();
        this.storage.putBoolean(key, Boolean.valueOf(z));
    }

    public final void setSignUpSessionId(String str) {
        String key = PreferenceKey.SIGN_UP_SESSION_ID.getKey();
        this.storage.putString(key, str);
    }

    public final void setWeightLoggedInOnboarding(boolean z) {
        String key = PreferenceKey.WEIGHT_LOGGED_IN_ONBOARDING.getKey();
        this.storage.putBoolean(key, Boolean.valueOf(z));
    }

    public final void clearSignUpSessionId() {
        String key = PreferenceKey.SIGN_UP_SESSION_ID.getKey();
        // Removes the key instead of storing an empty string, so getSignUpSessionId falls back to
        // its empty default.
        this.storage.remove(key);
    }
}
