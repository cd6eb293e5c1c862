package unnamed

import androidx.annotation.StringRes
import java.time.ZonedDateTime

/**
 * State of the log weight screen UI
 */
data class LogWeightViewState(
    // <editor-fold desc="Instance Data">

    val dateTime: ZonedDateTime,
    val isUnsavedChangesDialogShown: Boolean,
    val thirdPartySource: String,

    val isInputEnabled: Boolean,
    val isThirdParty: Boolean,
    val showProgress: Boolean,
    val isOfflineBannerShown: Boolean,

    val isDeleteShown: Boolean,
    val isDeleteEnabled: Boolean,
    val isDeleteDialogShown: Boolean,

    val weightUnit: TextDisplayBase,
    val mainValue: String,
    val secondaryValue: String,

    val primaryInputErrorShown: Boolean,
    @StringRes val primaryInputErrorText: Int,
    val secondaryInputErrorShown: Boolean,
    @StringRes val secondaryInputErrorText: Int,

    @StringRes val primaryButtonText: Int,
    val showActionButton: Boolean
    // </editor-fold>

)
