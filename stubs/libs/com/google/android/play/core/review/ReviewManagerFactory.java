// Stand-in for Google Play In-App Review (com.google.android.play:review), which no registry here
// serves. See ReviewManager.
package com.google.android.play.core.review;

import android.content.Context;

/** Creates the review manager for a context. */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
        };
    }
}
