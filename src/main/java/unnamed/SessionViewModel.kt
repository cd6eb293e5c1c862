/*
 * View model holding session, storage, logout, config, auth and navigation dependencies; the
 * logger is passed to BaseViewModel.
 */
package unnamed

class SessionViewModel(
    logger: TimberLogger,
    val repository: SessionRepository,
    val userDataStorage: UserDataStorage,
    val logoutRepository: LogoutRepository,
    val remoteConfig: FeatureConfigRepository,
    val authenticationHelper: AuthenticationHelper,
    val navigator: Navigator
) : BaseViewModel<Any>(logger) {

    val channel: EventChannel = EventChannels.create(7, null)
}
