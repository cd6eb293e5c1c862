package unnamed

/**
 * The application component's entry point that AuthTokenManager looks up on every access: the
 * token storage (AppModule's getTokenStorage) and the two services its commit() touches.
 */
interface ScreenDependencies2 {
    fun getTokenStorage(): KeyChain

    fun getRecipeService(): Any

    fun getAnalytics(): Any
}
