package unnamed

/** The default Tag for a WorkerFactory **/
val WORKER_FACTORY_TAG: String = Logger2.tagWithPrefix("WorkerFactory")
