package unnamed

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import java.io.FileInputStream

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(title: String, navigationIcon: @Composable () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(title = { Text(title) }, navigationIcon = navigationIcon, actions = actions)
}

@Composable
fun AppBarIconButton(iconId: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(painterResource(iconId), contentDescription = null) }
}

/** A question with a primary answer and one that dismisses it. */
@Composable
fun ConfirmDialog(
    title: String,
    text: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    onPrimaryButtonPressed: () -> Unit,
    onDismissButtonPressed: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissButtonPressed,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onPrimaryButtonPressed) { Text(primaryButtonText) } },
        dismissButton = { TextButton(onClick = onDismissButtonPressed) { Text(secondaryButtonText) } },
    )
}

/** Work in progress (the Lottie animation's place). */
@Composable
fun LottiePreview() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.testTag("reportInProgress"))
    }
}

/**
 * A PDF's pages, one below the other: rendered by [renderPdfPages] to page images in the cache directory.
 * A document the device can't render (or a PdfRenderer that fails with an error, not an exception, as on the JVM)
 * shows no pages.
 */
@Composable
fun PdfViewer(inputStream: FileInputStream, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val pages = remember(inputStream) {
        runCatching { renderPdfPages({ _, _, _ -> }, context, inputStream) }.getOrNull().orEmpty()
            .mapNotNull(BitmapFactory::decodeFile)
    }
    LazyColumn(modifier.testTag("reportPdf")) {
        items(pages) { Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth()) }
    }
}
