package com.garvavia.ui.progress

import java.util.UUID

/** Marks one presentation of a screen: each navigation to it carries a new key. */
data class AccessKey(val id: String) : java.io.Serializable {
    companion object {
        fun newPresentationInstance() = AccessKey(UUID.randomUUID().toString())
    }
}
