package unnamed

/**
 * Holds one builder reference and no other state.
 */
class ProviderHolder2(val provider: AnnotatedText.Builder)
