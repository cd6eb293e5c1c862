package unnamed

import androidx.fragment.app.FragmentActivity

/** The activity that hosts the screens (what a fragment's activity is). */
typealias HostActivity = FragmentActivity
