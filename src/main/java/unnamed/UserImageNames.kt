package unnamed

import com.garvavia.ui.userImage.UserImageFragment

// The graph's side of the profile picture screen (UserImageFragment).

/** What the fragment component does for the profile picture screen (FragmentComponentImpl.inject(UserImageFragment)). */
interface UserImageFragmentInjector {
    fun inject(userImageFragment: UserImageFragment)
}

/** The profile picture screen's generated Hilt base: it injects the fragment once, on attach. */
abstract class UserImageBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as UserImageFragmentInjector).inject(this as UserImageFragment)
        }
    }
}
