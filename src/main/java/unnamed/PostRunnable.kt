package unnamed

class PostRunnable(
        val value: ResumeDispatcher,
        val handler: CancellableContinuation2
    ) : Runnable {
        /**
         * Resumes the continuation with Unit through the given dispatcher.
         */
        override fun run() {
            handler.resumeOn(value, Unit)
        }
    }
