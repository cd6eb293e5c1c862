/*
 * Lists fifteen mood tags, each with a stored lowercase tag string, a label string resource and a
 * drawable icon, offered through TagItem2.
 */
package unnamed

import com.garvavia.diga.R

enum class MoodFeeling(
    override val tag: String,
    override val tagLabelId: Int,
    override val iconId: Int?,
) : TagItem2 {
    /**
     * Declaration order sets ordinals and the order of entries, with Stressed through Unmotivated
     * listed before Relaxed through Confident. Reordering the entries changes both.
     */
    Stressed("stressed", R.string.label_stressed, R.drawable.mood_stressed),
    Sad("sad", R.string.label_sad, R.drawable.mood_sad),
    Angry("angry", R.string.label_angry, R.drawable.mood_angry),
    Anxious("anxious", R.string.label_anxious, R.drawable.mood_anxious),
    Afraid("afraid", R.string.label_afraid, R.drawable.mood_afraid),
    Tired("tired", R.string.label_tired, R.drawable.mood_tired),
    Bored("bored", R.string.label_bored, R.drawable.mood_bored),
    Guilty("guilty", R.string.label_guilty, R.drawable.mood_guilty),
    Unmotivated("unmotivated", R.string.label_unmotivated, R.drawable.mood_unmotivated),
    Relaxed("relaxed", R.string.label_relaxed, R.drawable.mood_relaxed),
    Happy("happy", R.string.label_happy, R.drawable.mood_happy),
    Loved("loved", R.string.label_loved, R.drawable.mood_loved),
    Proud("proud", R.string.label_proud, R.drawable.mood_proud),
    Excited("excited", R.string.label_excited, R.drawable.mood_excited),
    Confident("confident", R.string.label_confident, R.drawable.mood_confident),
}
