// Stand-in for Google Play In-App Review (com.google.android.play:review), which no registry here
// serves. The app's graph only builds the manager; no review flow is asked for or shown.
package com.google.android.play.core.review;

/** Requests and launches the in-app review flow. */
public interface ReviewManager {
}
