package com.garvavia.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import unnamed.BottomSheetDataBase
import unnamed.InAppMessageBottomSheetData
import unnamed.MealStreakBottomSheetData
import unnamed.MealStreakPopup
import unnamed.ModalSheet
import unnamed.StateValue

/** The published state's screen data, under FetchBottomSheetDataCoroutine's name for it. */
internal val StateValue<HomeViewState>.state: HomeViewState
    get() = data

/** The home's sheet (the pop-up PopupManager chose, or the sensitive data hint) over its content. */
@Composable
internal fun HomeScreenSheet(viewModel: HomeViewModel, state: HomeViewState) {
    val sheet = state.homeBottomSheet
    ModalSheet(
        visible = sheet != null,
        canDismissSheet = sheet?.isDismissible ?: true,
        onDismiss = { sheet?.let(viewModel::onSheetDismissed) },
        content = { sheet?.let { HomeBottomSheetContent(viewModel, it) } },
    )
}

@Composable
private fun HomeBottomSheetContent(viewModel: HomeViewModel, sheet: BottomSheetDataBase) {
    val onAction = { viewModel.onBottomSheetAction(sheet) }
    when (sheet) {
        is MealStreakBottomSheetData -> MealStreakPopup(sheet.mealStreak, onAction)
        is InAppMessageBottomSheetData -> Column(Modifier.padding(16.dp).testTag("inAppMessage")) {
            val message = sheet.inAppMessage
            message.headline?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
            message.message?.let { Text(it, Modifier.padding(top = 8.dp)) }
            Button(onClick = onAction, modifier = Modifier.padding(top = 16.dp)) { Text(message.linkText.text) }
        }
        // The other sheets' own content is in no file of the build: their action closes them.
        else -> Button(onClick = onAction, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.ok)) }
    }
}
