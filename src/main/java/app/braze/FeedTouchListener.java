/*
 * Forwards every touch on the attached view to a static feed-fragment helper and returns its
 * answer; true tells Android the event was consumed.
 */
package app.braze;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;

public final class FeedTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        return BrazeFeedFragment.i(view, event);
    }
}
