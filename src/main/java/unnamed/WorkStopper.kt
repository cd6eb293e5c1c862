package unnamed

interface WorkStopper {
    /**
     * The default stop passes reason -512, so implementers only supply stopWorkWithReason.
     */
    fun stopWork(workSpecId: WorkSpec2) {
        stopWorkWithReason(workSpecId, -512)
    }

    fun stopWorkWithReason(workSpec: WorkSpec2, reason: Int)
}
