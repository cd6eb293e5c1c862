/*
 * Logs out through logoutRepository.handle(false) inside runSafely. PerformBack is sent only when
 * that logout completes without failure.
 */
package com.garvavia.ui.main.mainContainer

class OnLoginFailedCoroutine(private val viewModel: MainContainerViewModel) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { LoginFailedInner(viewModel)() }
        if (result.isSuccess)
            viewModel.navigationEvents.send(MainContainerUiAction.PerformBack)
    }

    class LoginFailedInner(private val viewModel: MainContainerViewModel) {
        suspend operator fun invoke() {
            viewModel.logoutRepository.handle(false)
        }
    }


}
