package unnamed

import androidx.work.Logger

/** The default Tag for a WorkerFactory **/
val WORKER_FACTORY_TAG: String = Logger.tagWithPrefix("WorkerFactory")
