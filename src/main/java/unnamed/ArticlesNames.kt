package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.garvavia.discover.articles.ArticlesFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Names the articles list (ArticlesFragment, ArticleOpenCollector, ArticleCard) is written with.

/**
 * The patient's articles (the content engine's "all" feed, every page of it); an article tapped opens in
 * the discover web view. A failed load leaves the list as it was.
 */
class ArticlesViewModel(
    private val contentApi: ContentApi,
    private val dispatcher: CoroutineDispatcher,
    private val logger: LogWriter,
) : ViewModel() {
    private val list = MutableStateFlow<List<Article>>(emptyList())
    val articles: StateFlow<List<Article>> get() = list

    private val navigation = MutableSharedFlow<NavigationTarget2>(extraBufferCapacity = 1)
    val events: SharedFlow<NavigationTarget2> get() = navigation

    init {
        viewModelScope.launch(dispatcher) {
            try {
                val found = mutableListOf<Article>()
                var cursor: String? = null
                do {
                    val page = contentApi.fetchArticles("all", cursor).requireBody()
                    found += page.items.map { Article(it.id, it.title, it.bannerUrl, it.locale, it.viewUrl) }
                    cursor = page.next
                } while (cursor != null)
                list.value = found
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    fun onArticleClicked(article: Article) {
        navigation.tryEmit(NavigationTarget2.NavigateToLearnWebViewScreen(article.viewUrl, article.id, ContentType.ARTICLE))
    }
}

/** The articles' way on (the fragment component's LoadingHolder): the fragment's NavController. */
class LoadingHolder(navController: NavController) {
    val analytics = ArticlesNavigation(navController)
}

class ArticlesNavigation(private val navController: NavController) : NavigationHandler {
    fun open(directions: NavDirections) = navController.navigate(directions)
}

/** An article opened in the discover web view (its url, id and content type). */
typealias WebViewFragmentAction = ToDiscoverWebViewFragment

/** An article of the list: its card, tapped to open it. */
@Composable
fun ArticleListItem(article: Article, onClick: () -> Unit) =
    androidx.compose.foundation.layout.Box(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        ArticleCard(article) { onClick() }
    }

/** The cards' background. */
val CardBackground: Color
    @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.surfaceVariant

/** The fragment component's injection of the articles (FragmentComponentImpl). */
interface ArticlesFragmentInjector {
    fun inject(articlesFragment: ArticlesFragment)
}

/** ArticlesFragment's generated Hilt base, with the fields the fragment component sets. */
abstract class HiltArticlesFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    lateinit var viewModelFactory: LoadingHolder

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ArticlesFragmentInjector).inject(this as ArticlesFragment)
        }
    }
}
