/*
 * Defines a tree of screen callback interfaces that share onMessage. There are progress, value and
 * goal groups; GoalAndDetailCallbacks joins progress and goal, and FullCallbacks adds the value
 * group and onFinish.
 */
package unnamed

interface ScreenCallbacks {
    fun onMessage(m: String)
}

interface ProgressCallbacks : ScreenCallbacks {
    fun onProgressIndex(idx: Int)
    fun onProgressQ(s: SpacingMode)
    fun onProgressF(s: SpacingMode)
    fun onProgressE(s: SpacingMode)
}

interface ValueCallbacks : ScreenCallbacks {
    fun onValueT(s: SpacingMode)
    fun onValueM(s: SpacingMode)
    fun onValueB(s: SpacingMode)
}

interface GoalCallbacks : ScreenCallbacks {
    fun onDone()
    fun onSetGoal(s: SpacingMode)
    fun onIncrease(s: SpacingMode)
    fun onSave(s: SpacingMode)
    fun onReset(s: SpacingMode)
}

interface FullCallbacks : GoalAndDetailCallbacks, ValueCallbacks {
    fun onFinish()
}

interface GoalAndDetailCallbacks : ProgressCallbacks, GoalCallbacks

/**
 * Extension shorthands that pass SpacingMode.ZERO; as members of an object, they can be used after
 * importing them or inside with(ValueCallbackDefaults).
 */
object ValueCallbackDefaults {
    fun ValueCallbacks.onZeroT() {
        onValueT(SpacingMode.ZERO)
    }

    fun ValueCallbacks.onZeroM() {
        onValueM(SpacingMode.ZERO)
    }

    fun ValueCallbacks.onZeroB() {
        onValueB(SpacingMode.ZERO)
    }
}

/**
 * Same pattern for GoalCallbacks; onDone and onSave have no zero shorthand.
 */
object GoalCallbackDefaults {
    fun GoalCallbacks.onZeroIncrease() {
        onIncrease(SpacingMode.ZERO)
    }

    fun GoalCallbacks.onZeroReset() {
        onReset(SpacingMode.ZERO)
    }

    fun GoalCallbacks.onZeroGoal() {
        onSetGoal(SpacingMode.ZERO)
    }
}
