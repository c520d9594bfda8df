/*
 * Binds a feed fragment and its ListView so that each feed update delivered to trigger is passed
 * on, together with both, to a static fragment helper.
 */
package app.braze;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.BrazeFeedFragment;

public final class FeedUpdateSubscriber implements IEventSubscriber {

    public final ListView listView;

    public final BrazeFeedFragment feedFragment;

    public FeedUpdateSubscriber(final BrazeFeedFragment feedFragment, final ListView listView) {
        this.feedFragment = feedFragment;
        this.listView = listView;
    }

    @Override
    public final void trigger(final Object event) {
        // The cast throws ClassCastException if anything other than a FeedUpdatedEvent is
        // delivered.
        BrazeFeedFragment.f(listView, (FeedUpdatedEvent) event, feedFragment);
    }
}
