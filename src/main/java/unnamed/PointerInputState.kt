package unnamed

import android.view.MotionEvent

/**
 * State that describes the latest pointer input event.
 */
class PointerInputState(pointers: List<PointerEvent>, motionHolder: FlagStateHolder?) {

    /**
     * A list of [PointerEvent]s relevant to the current input event.
     */
    val pointers = pointers

    /**
     * When this is null, there is no MotionEvent and the type comes from the pointer changes
     * alone.
     */
    val motionHolder = motionHolder

    /**
     * A bitmask of the buttons that are currently pressed.
     */
    val buttons = currentEvent()?.buttonState ?: 0

    /**
     * The type of this event: 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll, 0 otherwise.
     */
    var eventType: Int

    fun currentEvent(): MotionEvent? {
        return if (motionHolder != null) motionHolder.eventHolder.motionEvent as MotionEvent? else null
    }

    init {
        // The result is read and then discarded.
        currentEvent()?.metaState
        val event = currentEvent()
        // Without an event, pointers are scanned in order and each one is checked for up before
        // down. The first match decides: 2 for up, 1 for down. If none matches, the type is 3.
        eventType = if (event == null) {
            // Without a motion event, the first pointer that went up or down decides the type
            var type = 3
            for (pointerInputData in pointers) {
                if (PointerChanges.changedToUp(pointerInputData)) {
                    type = 2
                    break
                }
                if (PointerChanges.changedToDown(pointerInputData)) {
                    type = 1
                    break
                }
            }
            type
        } else {
            // Secondary pointers going down or up count as press or release too; unlisted actions
            // such as CANCEL give 0.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> 1
                MotionEvent.ACTION_UP -> 2
                MotionEvent.ACTION_MOVE -> 3
                MotionEvent.ACTION_POINTER_DOWN -> 1
                MotionEvent.ACTION_POINTER_UP -> 2
                MotionEvent.ACTION_HOVER_MOVE -> 3
                MotionEvent.ACTION_SCROLL -> 6
                MotionEvent.ACTION_HOVER_ENTER -> 4
                MotionEvent.ACTION_HOVER_EXIT -> 5
                else -> 0
            }
        }
    }
}
