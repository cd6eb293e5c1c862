package unnamed

import com.garvavia.diga.R

/**
 * Navigation graph destinations with their resource ids.
 */
enum class NavigationDestination(val id: Int) {
    /**
     * Only destination; its id is the signup navigation graph resource.
     */
    Signup(id = R.id.signup_navigation)
}
