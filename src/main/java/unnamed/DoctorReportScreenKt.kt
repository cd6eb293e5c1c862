/*
 * Renders the doctor's report screen from the view model's state flow. The screen is a scaffold:
 * its top bar offers back and, when the state allows, share. Its body chooses a PDF preview, an
 * empty placeholder, an error placeholder or a loading animation by status, and a leave-screen
 * confirmation dialog is overlaid while the state flag asks for it. Every user action is forwarded
 * to a view model method, so the screen keeps no state of its own and recomposes whenever the
 * collected state changes.
 */
@file:JvmName("DoctorReportScreenKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportViewModel
import java.io.File
import java.io.FileInputStream

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun DoctorReportScreen(viewModel: DisplayDoctorsReportViewModel) {
	// Reading .value of the collected state inside composition makes each new emission recompose
	// the whole scaffold.
	val screenState = viewModel.state.collectAsState().value
	Scaffold(
		modifier = Modifier.semantics { testTagsAsResourceId = true },
		topBar = {
			ReportAppBar(
				onBackPressed = viewModel::onBackPressed,
				showShare = screenState.data.showActionButton,
				onSharePressed = viewModel::onSharePressed,
			)
		},
		backgroundColor = ColorPalette.backgroundColor(LocalColorScheme.current),
		content = { padding ->
			when (screenState.status) {
				// Empty and success states share one branch: a present pdfFile is previewed,
				// otherwise the empty placeholder appears, so an UpdateSuccess carrying pdfFile =
				// null still shows EmptyReportState. Only the preview receives the scaffold's
				// inner padding.
				EmptyValues, is UpdateSuccess -> {
					screenState.data.pdfFile?.let { file ->
						PdfPreview(modifier = Modifier.padding(padding), file)
					} ?: EmptyReportState()
				}

				is ErrorState -> ErrorReportState()
				is LoadingState -> LottiePreview()
			}
			if (screenState.data.showLeaveScreenDialog) {
				// Drawn after the status branch, so it sits on top of whichever content was
				// chosen; it stays visible as long as showLeaveScreenDialog remains true in the
				// state.
				ConfirmDialog(
					title = stringResource(R.string.doctors_report_cancel_dialog_title),
					text = stringResource(R.string.doctors_report_cancel_dialog_text),
					primaryButtonText = stringResource(R.string.doctors_report_cancel_dialog_leave_screen),
					secondaryButtonText = stringResource(R.string.doctors_report_cancel_dialog_cancel),
					onPrimaryButtonPressed = viewModel::onLeaveScreenDialogConfirmPressed,
					onDismissButtonPressed = viewModel::onLeaveScreenDialogDismissed,
				)
			}
		},
	)
}

@Composable
private fun PdfPreview(modifier: Modifier, file: File?) {
	// Streams the file's bytes into the viewer; the only caller passes a pdfFile already checked
	// for null.
	PdfViewer(
		inputStream = FileInputStream(file),
		modifier = modifier,
	)
}

@Composable
private fun EmptyReportState() {
	// Full-size centered column painted with the scaffold's background colour, so the placeholder
	// blends into the page.
	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(
				color = ColorPalette.backgroundColor(LocalColorScheme.current),
				shape = RectangleShape,
			)
			.padding(
				horizontal = 16.dp,
				vertical = 24.dp,
			),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		EmptyState(
			image = R.drawable.doctor_report_empty_state,
			title = R.string.doctors_report_no_report_title,
		)
	}
}

@Composable
private fun ErrorReportState() {
	// Same layout as the empty placeholder, differing only in its image and message.
	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(
				color = ColorPalette.backgroundColor(LocalColorScheme.current),
				shape = RectangleShape,
			)
			.padding(
				horizontal = 16.dp,
				vertical = 24.dp,
			),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		EmptyState(
			image = R.drawable.doctors_report_error,
			title = R.string.doctors_report_error_screen_body,
		)
	}
}

@Composable
private fun ReportAppBar(
	onBackPressed: () -> Unit,
	showShare: Boolean,
	onSharePressed: () -> Unit,
) {
	AppBar(
		title = stringResource(R.string.doctors_report_title),
		navigationIcon = {
			AppBarIconButton(iconId = R.drawable.ic_back, onClick = onBackPressed)
		},
		actions = {
			if (showShare) {
				// The share icon is added only while the state's showActionButton flag is true.
				AppBarIconButton(iconId = R.drawable.share, onClick = onSharePressed)
			}
		},
	)
}
