package unnamed;

import com.garvavia.discover.recipes.search.RecipesSearchFragment;

public interface SearchFragmentListener {
    void onSearchFragmentReady(RecipesSearchFragment recipesSearchFragment);
}
