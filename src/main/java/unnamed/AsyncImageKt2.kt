/*
 * Renders a list of content items read from a file stream. loadImage runs the supplied suspend
 * loader once in a LaunchedEffect, appends its results to a remembered snapshot list and draws
 * each entry through the itemContent lambda inside a LazyColumn. loadImageWithDefaults fills in
 * the colors, arrangement, placeholder and loader, and sends every item to drawBoxContent, which
 * wraps ItemContentLambda in a Surface painted with the per-item background.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import java.io.FileInputStream
import java.io.IOException

/**
 * Wraps a single item in a Surface whose rectangular background is painted with backgroundColor,
 * and hands the shared list state down together with the item.
 */
@Composable
fun drawBoxContent(
    item: ContentItem,
    listState: LazyListState,
    backgroundColor: Color
) {
    Surface(
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
    ) {
        ItemContentLambda(item, listState)
    }
}

/** Shows the items loaded from [stream] in a lazy column; [placeholder] is shown instead once loading has failed. */
@Composable
fun loadImage(
    stream: FileInputStream,
    modifier: Modifier,
    backgroundColor: Color,
    verticalArrangement: Arrangement.Vertical,
    placeholder: @Composable () -> Unit
    ,
    loader: suspend (Context, FileInputStream) -> List<ContentItem>,
    itemContent: @Composable (ContentItem, LazyListState) -> Unit
) {
    val context = LocalContext.current
    val loadedItems = remember { mutableStateListOf<ContentItem>() }
    var loadFailed by remember { mutableStateOf(false) }

    // The constant key makes the loader run once, when this composable enters composition, and
    // recomposition does not restart it; only an IOException switches to the placeholder, and
    // other exceptions are not caught here.
    LaunchedEffect(true) {
        try {
            loadedItems.addAll(loader(context, stream))
        } catch (e: IOException) {
            loadFailed = true
        }
    }

    // Until the loader returns, loadedItems is empty, so the column is composed with no rows
    // rather than showing the placeholder.
    if(loadFailed) placeholder()
    else {
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = modifier
                .background(backgroundColor, RectangleShape),
            state = listState,
            verticalArrangement = verticalArrangement
        ) {
            items(loadedItems) { item ->
                itemContent(item, listState)
            }
        }
    }
}

/**
 * The default loader returns an empty list, so unless a loader is passed the column stays empty.
 */
@Composable
fun loadImageWithDefaults(
    stream: FileInputStream,
    modifier: Modifier,
    backgroundColor: Color = ColorPalette.getPaletteColorA(LocalColorScheme.current),
    itemBackgroundColor: Color = DefaultColors.itemBackground,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    placeholder: @Composable () -> Unit = PreviewComposables.defaultPlaceholder,
    loader: suspend (Context, FileInputStream) -> List<ContentItem> = { _, _ -> emptyList() }
){
    loadImage(
        stream = stream,
        modifier = modifier,
        backgroundColor = backgroundColor,
        verticalArrangement = verticalArrangement,
        placeholder = placeholder,
        loader = loader,
        itemContent = { item, listState ->
            drawBoxContent(item, listState, itemBackgroundColor)
        }
    )
}
