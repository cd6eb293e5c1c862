/*
 * Supplies onboarding slides to a ViewPager: static lists hold image, title and subtitle resource
 * ids, and the base adapter receives them at construction. instantiateItem inflates the slide
 * layout, lets the base class fill it for the position and attaches the result to the pager.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvavia.diga.R;

import java.util.ArrayList;

public final class OnboardingCarouselAdapter extends BaseCarouselAdapter {
    public final Context context;
    public static final ArrayList imageResIds = new ArrayList();
    public static final ArrayList titleResIds;
    public static final ArrayList subtitleResIds;

    static {
        imageResIds.add(R.drawable.onboarding_carousel_1);
        imageResIds.add(R.drawable.onboarding_carousel_2);
        imageResIds.add(R.drawable.onboarding_carousel_3);
        titleResIds = new ArrayList();
        titleResIds.add(R.string.onboarding_carousel_title_1);
        titleResIds.add(R.string.onboarding_carousel_title_2);
        titleResIds.add(R.string.onboarding_carousel_title_3);
        subtitleResIds = new ArrayList();
        subtitleResIds.add(R.string.onboarding_carousel_subtitle_1);
        subtitleResIds.add(R.string.onboarding_carousel_subtitle_2);
        subtitleResIds.add(R.string.onboarding_carousel_subtitle_3);
    }
    
    public OnboardingCarouselAdapter(Context context) {
        super(imageResIds,titleResIds,subtitleResIds);
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewPager container, int position) {
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.diga_intro_slide_fragment, container, false);
        View slide = createSlideView(view, position);
        // When createSlideView returns null nothing is attached and the container itself is
        // returned as the page object.
        if (slide == null) {
            return container;
        }
        container.addView(slide);
        return slide;
    }
}
