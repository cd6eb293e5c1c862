package unnamed;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.n {
	public final LocalQuestionSource pageTitles;
	public final ArrayList fragments = new ArrayList();

	public TabPagerAdapter(androidx.fragment.app.i fragmentManager, LocalQuestionSource pageTitles) {
		super(fragmentManager);
		this.pageTitles = pageTitles;
	}

	@Override
	public final int c() {
		return this.fragments.size();
	}
}
