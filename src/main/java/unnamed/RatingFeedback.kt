/*
 * Lists three rating feedback outcomes: rate app, liked, not liked.
 */
package unnamed

enum class RatingFeedback {
    RateApp, Liked, NotLiked
}
