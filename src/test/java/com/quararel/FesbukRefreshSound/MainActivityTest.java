/*
 * Robolectric tests of MainActivity. Setup fakes media loading, records the MediaPlayer shadow and
 * builds the activity through its full lifecycle. One test checks the state right after start. The
 * other fires three simulated pulls and checks what each refresh ends with.
 */
package com.quararel.FesbukRefreshSound;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ShadowMediaPlayer player;
    private MainActivity activity;

    @Before
    public void launch() {
        // Every source reports a 10000 ms duration and a zero preparation delay, so prepare
        // finishes at once and the state checks need no waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Registered before the activity is built, so player catches the MediaPlayer shadow
        // created during setup. A later creation would replace it.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheHintOnTopAndReadiesTheSound() {
        ViewGroup parent = (ViewGroup) activity.textHow.getParent();
        // The hint must be the last child of its parent, which is drawn above its siblings.
        assertEquals(activity.textHow, parent.getChildAt(parent.getChildCount() - 1));
        assertEquals(View.VISIBLE, activity.textHow.getVisibility());
        assertEquals(R.raw.pull_to_refresh_medium, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
    }

    @Test
    public void eachPullPlaysTheSoundAndShowsAPictureAndAText() throws Exception {
        SwipeRefreshLayout swipe = activity.swipeRefreshLayout;
        // The listener is read from a private field so the test can call onRefresh itself, the way
        // a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int pull = 1; pull <= 3; pull++) {
            // As a pull does.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // Idling 499 ms and then 1 ms more pins the end of refreshing to exactly 500 ms after
            // onRefresh.
            idleMainLooper(499, MILLISECONDS);
            assertTrue(swipe.isRefreshing());
            idleMainLooper(1, MILLISECONDS);

            assertFalse(swipe.isRefreshing());
            assertEquals(View.INVISIBLE, activity.textHow.getVisibility());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            int picture = shadowOf(activity.imageView.getDrawable()).getCreatedFromResId();
            // The shown drawable must come from one of the ids in pictures, and the text must
            // match one of the kata strings.
            assertTrue(Arrays.stream(activity.pictures).anyMatch(id -> id == picture));
            String text = activity.textView.getText().toString();
            assertTrue(Arrays.stream(activity.kata).anyMatch(id -> activity.getString(id).equals(text)));
            System.out.println("Pull " + pull + ": hint hidden, picture "
                    + activity.getResources().getResourceEntryName(picture) + ", text " + text);
        }
    }
}
