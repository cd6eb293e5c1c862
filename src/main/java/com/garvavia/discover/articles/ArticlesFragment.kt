/*
 * Shows the articles list as Compose content in a fragment. The content collects the view model's
 * articles as state. It feeds the view model's events into an ArticleOpenCollector for this
 * fragment and builds one ArticleListItem per article in a LazyColumn. A click reports that
 * article back to the view model.
 */
package com.garvavia.discover.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.flow.SharedFlow

import unnamed.ArticleListItem
import unnamed.ArticleOpenCollector
import unnamed.ArticlesViewModel
import unnamed.LoadingHolder
import unnamed.NavigationTarget2
import unnamed.ThemeWrapper as RementTheme
import unnamed.HiltArticlesFragmentBase
import unnamed.ToastPresenter

class ArticlesFragment : HiltArticlesFragmentBase() {

    lateinit var viewModel: ToastPresenter
    /**
     * This reads the inherited viewModelFactory on each access and stores nothing of its own.
     */
    val navigator: LoadingHolder get() = viewModelFactory

    private val articlesViewModel: ArticlesViewModel by viewModels()

    companion object {
        /** Collects the given flow into this fragment's event collector; never returns. */
        @JvmStatic
        suspend fun collectEvents(fragment: ArticlesFragment, events: SharedFlow<NavigationTarget2>): Nothing {
            // A SharedFlow's collect never returns normally, hence Nothing; it stops only when the
            // coroutine is cancelled.
            events.collect(ArticleOpenCollector(fragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition, and with it the event collection, to the view lifecycle, so both
        // end when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            RementTheme {
                // No owner is passed, so this uses the composition's default lifecycle owner, and
                // each new list recomposes the column.
                val articles by articlesViewModel.articles.collectAsStateWithLifecycle()

                // Keyed on Unit, this collector starts once and is not restarted by recomposition.
                LaunchedEffect(Unit) { collectEvents(this@ArticlesFragment, articlesViewModel.events) }

                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are built by index: with three articles, indexes 0, 1 and 2 each read
                    // articles[index], and each click lambda captures its own row's article.
                    items(articles.size) { index ->
                        val article = articles[index]
                        ArticleListItem(
                            article = article,
                            onClick = { articlesViewModel.onArticleClicked(article) },
                        )
                    }
                }
            }
        }
    }
}
