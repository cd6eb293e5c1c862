package unnamed

/** The resource repository a symptom list is built with (SymptomLogLoader's first form). */
interface AllowedProvider
