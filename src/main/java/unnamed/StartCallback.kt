package unnamed

class StartCallback(val continuation: CancellableContinuation2) : LifecycleCallbacks {
    override fun onStart(owner: LifecycleSource) {
        // Resumes the waiting continuation with Unit whenever the owner reaches onStart.
        continuation.resume(Unit)
    }
}
