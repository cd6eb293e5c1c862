package unnamed

/** The sign-up's view model and repository under the names the sign-up screens and coroutines give them. */
typealias SignUpViewModel = LoginViewModel2
typealias DiGASignUpRepositoryImplementation = DigaSignupRepository
