/*
 * Lists the string keys used for stored preferences. Each key is paired with a deleteOnLogout flag
 * that defaults to true when a constant passes no second argument.
 */
package unnamed

/**
 * The key and the constant name often differ, for example GOOGLE_FIT_STATE carries google_fit_stat
 * and FEATURES_KEY_IN_KEY_VALUE_STORAGE carries features_json.
 */
enum class PreferenceKey(val key: String, val deleteOnLogout: Boolean = true) {
    /**
     * This first group passes no flag, so each has deleteOnLogout set to true.
     */
    USER_ID("userId"),
    SIGN_UP_SESSION_ID("signUpSessionId"),
    USER_UUID("userUuid"),
    TENANT("tenant"),
    FEATURES_KEY_IN_KEY_VALUE_STORAGE("features_json"),


    WEIGHT_LOGGED_IN_ONBOARDING("weightLoggedInOnboarding"),

    LOGGED_SERIES_MEASUREMENTS("loggedMeasurements"),

    LATEST_SAXENDA_DOSAGE_LEVEL("latestSaxendaDosageLevel"),
    LATEST_WEGOVY_DOSAGE_LEVEL("latestWegovyDosageLevel"),
    FUTURE_APPOINTMENTS("futureAppointments"),

    /**
     * MOTTO_KEY is the first entry that sets deleteOnLogout to false.
     */
    MOTTO_KEY("mottoKey", false),

    GOOGLE_FIT_STATE("google_fit_stat"),
    GOOGLE_FIT_LAST_SYNC_TIME("googleFitLastTimeSync", false),
    GOOGLE_FIT_INTERVAL("googleFitInterval"),

    GROUP_CHAT_INTRO_DISPLAYED("groupChatIntroDisplayed"),
    CHAT_REACTION_POPUP_SHOWN("chatReactionPopupShown"),

    /**
     * These two keys start with an underscore, unlike every other key here.
     */
    INITIAL_CALL_BOOKING_BANNER_SHOWN_POSTFIX("_icBanner"),
    INITIAL_CALL_BOOKING_REMINDER_SHOWN_POSTFIX("_icReminder"),

    DOCTOR_REPORT_ID("doctorReportId"),
    DOCTOR_REPORT_CREATION_DATE("doctorReportCreationDate"),

    DAILY_MEAL_LOGGING_FEEDBACK("dailyMealLoggingFeedback"),
    /**
     * Of the three meal-logging feedback keys, only the first keeps the default true flag.
     */
    DAILY_MEAL_LOGGING_FEEDBACK_CELEBRATION_TOAST_SHOULD_SHOW(
        "dailyMealLoggingFeedbackCelebrationToastShouldShow",
        false
    ),
    DAILY_MEAL_LOGGING_FEEDBACK_INTRO_OPENED("dailyMealLoggingFeedbackIntroOpened", false),

    /**
     * All three unit keys set deleteOnLogout to false.
     */
    WEIGHT_UNIT_KEY("weightUnit", false),
    BLOOD_SUGAR_UNIT_KEY("bloodSugarUnit", false),
    LENGTH_UNIT_KEY("waistCircumferenceUnit", false),


    APP_RATING_DATE("appRatingDate", false),
    APP_RATING_FLOW_IGNORE("ignoreAppRatingFlow", false),
    APP_RATING_NUMBER_OF_ATTEMPTS("numberOfAttemptsToShowAppRatingDialog", false),

    MEAL_INSIGHTS_POPUP_SHOWN("mealInsightsPopupShown", false),
    MEAL_AI_ACCURACY_POPUP_SHOWN("mealAiAccuracyPopupShown", false),
    MEAL_STREAK_POPUP_DATE("mealStreakPopupDate", false),

    DAILY_GOAL_EXPLAINER_REVIEWED("dailyGoalExplainerReviewed", false),

    /**
     * The goal explainer and hint keys from DAILY_GOAL_EXPLAINER_REVIEWED through
     * SHOW_EDIT_GOAL_BANNER all set false.
     */
    GOALS_EXPLAINER_START_DATE("goalsExplainerStartDate", false),

    ACTIVE_GOALS_EXPLAINER_START_DATE("activeGoalsExplainerStartDate", false),

    REVIEW_GOAL_EXPLAINER_REVIEWED("reviewGoalExplainerReviewed", false),

    SHAKE_GOALS_TO_REVIEW_FIRST_ITEM("shakeGoalsToReviewFirstItem", false),

    SHOW_EDIT_GOAL_BANNER("showEditGoalBanner", false),

    // diga
    DIGA_HALF_OF_PROGRAMME_SHOWN("DigaHalfOfProgrammeShown"),
    DIGA_END_OF_PROGRAMME_SHOWN("DigaEndOfProgrammeShown"),


    /**
     * These two keys repeat the constant names exactly, in upper case.
     */
    LATEST_ACCEPTED_TAC_VERSION("LATEST_ACCEPTED_TAC_VERSION"),
    TERMS_AND_CONDITIONS_URL("TERMS_AND_CONDITIONS_URL"),

    DISMISSED_BANNERS("DismissedBanners", false),

    SAVE_PHOTOS_TO_GALLERY("savePhotosToExternalGallery"),
    FEATURES_CONFIG_LAST_FETCHED_AT("featuresConfigLastFetchedAt"),
    FEATURES_CONFIG("featuresConfig"),

    CHATS("chats"),
    DEVICE_PROFILE("deviceProfile"),
    /**
     * DEVICE_ID sets false, while its neighbours CHATS, DEVICE_PROFILE and USER_IMAGE_KEY keep
     * true.
     */
    DEVICE_ID("deviceId", false),
    USER_IMAGE_KEY("userImageKey"),

    DEV_SELECTED_ENVIRONMENT("devSelectedEnvironment", false),
    SIGN_UP_EMAIL("signUpEmail"),
    UNREAD_CHAT_COUNTS("unreadChatCounts"),

    PREFERRED_MEASUREMENTS("preferredMeasurementsForQuickAcccess", false),
    MOST_POPULAR_ACTIVITIES("mostPopularActivities", false),
    IS_APP_SUBSEQUENT_LAUNCH("isAppSubsequentLaunch"),
    RECIPES_SEEN("recipesFeatureVisited", false),
    RECENT_MEALS_NUDGE_SHOWN("recentMealLogsNudgeShown", false),
    EDIT_GOAL_HINT_SHOWN("editGoalHintShown", false),

    VIEWED_NEW_FEATURES_IDENTIFIERS("viewedNewFeaturesIdentifiers", false),
    /**
     * INSECURE_DEVICE_WARNING_SHOWN keeps the default true, unlike the false entries around it.
     */
    INSECURE_DEVICE_WARNING_SHOWN("insecureDeviceWarningShown"),

    PREVIOUS_RECOMMENDED_APP_UPDATE_VERSION("previousRecommendedAppUpdateVersion", false),
}
