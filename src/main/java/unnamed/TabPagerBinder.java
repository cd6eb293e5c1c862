/*
 * Function object with two behaviours picked by mode. Mode 0 binds a view binding: it installs the
 * journey adapter on the pager, registers a page listener, and links the tab header to the pager
 * through a tab layout mediator attached by hand. It then shows either an empty-state card or the
 * pager with one tab per card. Any other mode formats a measurement value for a message view
 * holder, passing the continuation through.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garvavia.chat.model.MeasurementMessageReference;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerBinder implements Function1 {
    public final int mode;
    public final Object adapter;
    public final Object payload;
    public final Object extra;

    /**
     * The meaning of adapter, payload and extra depends on mode. Each branch casts them to the
     * types it needs, so a mismatched combination fails with ClassCastException.
     */
    public TabPagerBinder(Object adapter, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        return transform(value);
    }

    public final Object transform(Object value) {
        switch (this.mode) {
            case 0:
                {
                    BindingScope binding = (BindingScope) value;
                    Intrinsics.checkNotNullParameter(binding, "$this$AndroidViewBinding");
                    ViewPager2 tabPager = binding.pager;
                    YourJourneyAdapter pageAdapter = (YourJourneyAdapter) this.adapter;
                    tabPager.setAdapter(pageAdapter);
                    Function1 listener = (Function1) this.extra;
                    PageSelectedListener pageSelectedListener = new PageSelectedListener(listener);
                    tabPager.g.a.add(pageSelectedListener);
                    JourneyTabStrategy tabStrategy = new JourneyTabStrategy();
                    TabLayout tabHeader = binding.tabLayout;
                    com.google.android.material.tabs.c layoutMediator =
                            new com.google.android.material.tabs.c(tabHeader, tabPager, tabStrategy);
                    // These checks follow the mediator's attach rules. The adapter must already be
                    // on the pager, which is why setAdapter runs first, and the d flag set just
                    // after makes a second attach on this mediator throw.
                    if (layoutMediator.d) {
                        throw new IllegalStateException("TabLayoutMediator is already attached");
                    }
                    if ((layoutMediator.c = tabPager.getAdapter()) == null) {
                        throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                    }
                    layoutMediator.d = true;
                    com.google.android.material.tabs.c.b pageChangeCallback = new com.google.android.material.tabs.c.b(tabHeader);
                    tabPager.g.a.add(pageChangeCallback);
                    com.google.android.material.tabs.c.c_2 tabSelectedListener = new com.google.android.material.tabs.c.c_2(tabPager);
                    ArrayList<TabLayout.c> selectedListeners = tabHeader.a0;
                    if (!selectedListeners.contains(tabSelectedListener)) {
                        selectedListeners.add(tabSelectedListener);
                    }
                    com.google.android.material.tabs.c.a adapterObserver = layoutMediator.new a();
                    layoutMediator.c.a_4.registerObserver(adapterObserver);
                    layoutMediator.a();
                    tabHeader.m(tabPager.getCurrentItem(), 0.0F, true, true, true);
                    CardsState cardsState = (CardsState) this.payload;
                    CardView cardView = binding.cardView;
                    // A failed load swaps the pager and tabs for an empty-state card. Otherwise
                    // the card view is hidden and the pager is shown.
                    if (cardsState.failed) {
                        EmptyState3 emptyState = new EmptyState3(0);
                        binding.cardsView.setViewData(emptyState);
                        ViewVisibilityKt.show(cardView);
                        ViewVisibilityKt.hide(tabPager);
                        ViewVisibilityKt.hide(tabHeader);
                    } else {
                        ViewVisibilityKt.hide(cardView);
                        ViewVisibilityKt.show(tabPager);
                        // The old size is read before items is replaced, so the check below
                        // compares old and new counts. Going from 2 to 4 cards rebuilds the tabs,
                        // while 3 to 3 keeps the existing tabs even if the cards themselves
                        // changed.
                        int previousSize = pageAdapter.items.size();
                        List<NavigatorHolder2> cards = cardsState.cards;
                        Intrinsics.checkNotNullParameter(cards, "cards");
                        pageAdapter.items = cards;
                        pageAdapter.f();
                        // With zero or one card the header is hidden; two or more cards show it.
                        if (cards.size() > 1) {
                            ViewVisibilityKt.show(tabHeader);
                            // Rebuild the tabs only when the number of cards changed
                            if (previousSize != cards.size()) {
                                tabHeader.j();
                                for (NavigatorHolder2 card : cards) {
                                    tabHeader.a(tabHeader.h(), tabHeader.d_3.isEmpty());
                                }
                            }
                        } else {
                            ViewVisibilityKt.hide(tabHeader);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The payload is unboxed from Long, so a null payload throws
                    // NullPointerException. The formatter's result is returned as is.
                    Continuation continuation = (Continuation) value;
                    ReferenceMessageViewHolder holder = (ReferenceMessageViewHolder) this.adapter;
                    long timestamp = (Long) this.payload;
                    long subTypeId = ((MeasurementMessageReference) this.extra).subTypeId;
                    return holder.measurementFormatter.formatValue(timestamp, subTypeId, null, continuation);
                }
        }
    }
}
