package unnamed

/** The JSON key of a field, as PageDetails names its fields by (Moshi's Json takes no key by position). */
annotation class JsonKey(val name: String)
