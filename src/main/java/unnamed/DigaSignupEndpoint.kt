package unnamed

/** Marks the calls of DigaSignupApi that go to the DiGA sign-up service (the /digasignup paths and the onboarding). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DigaSignupEndpoint
