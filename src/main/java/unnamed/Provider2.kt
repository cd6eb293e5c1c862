/*
 * Turns annotated text into TTS output; the companion holds one DefaultTtsProvider.
 */
package unnamed

interface Provider2 {
    fun provide(annotatedText: AnnotatedText): TtsOutput

    companion object {
        val instance: Provider2 = DefaultTtsProvider()
    }
}
