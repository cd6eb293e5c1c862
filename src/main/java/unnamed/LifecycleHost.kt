package unnamed

import androidx.lifecycle.LifecycleOwner

/** The lifecycle owner handed to the lifecycle callbacks. */
typealias LifecycleHost = LifecycleOwner
