package unnamed

import androidx.lifecycle.MutableLiveData

/** The form view models' observable values: a MutableLiveData under the name they use. */
open class MutableLiveEvent<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
