/*
 * Each pull-down gesture waits half a second, then plays a bundled sound, stops the refresh
 * spinner, hides the instruction text and shows a random picture and caption drawn from two
 * resource-ID arrays. onCreate finds the views, loads a banner ad, creates the single MediaPlayer
 * that every refresh shares and registers the refresh listener. onDestroy releases that player.
 * attachBaseContext wraps the base context with Calligraphy before any layout is inflated.
 */
package com.quararel.FesbukRefreshSound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    SwipeRefreshLayout swipeRefreshLayout;
    TextView textHow;
    ImageView imageView;
    TextView textView;
    MediaPlayer mediaPlayer;

    /**
     * Holds 48 drawable IDs, and any one of them can be shown; the index is drawn from the array
     * length, so entries can be added or removed without other changes.
     */
    int[] pictures = {R.drawable.ic_island, R.drawable.ic_amusement_park, R.drawable.ic_indian,
            R.drawable.ic_london, R.drawable.ic_paris, R.drawable.ic_beach, R.drawable.ic_coast
            , R.drawable.ic_bridge, R.drawable.ic_mountains, R.drawable.ic_forest, R.drawable.ic_forest_night
            , R.drawable.ic_hot_air_balloon, R.drawable.ic_desert, R.drawable.ic_field,
            R.drawable.ic_field_cloud,R.drawable.ic_home,R.drawable.ic_hills,R.drawable.ic_flat,
            R.drawable.ic_park,R.drawable.ic_mountain,R.drawable.ic_mountain_road,R.drawable.ic_camp,
            R.drawable.ic_camping,R.drawable.ic_village,R.drawable.ic_snowing,R.drawable.ic_floral,
            R.drawable.ic_waterfall,R.drawable.ic_cactus,R.drawable.ic_seascape,R.drawable.ic_sea,
            R.drawable.ic_hill,R.drawable.ic_bamboo,R.drawable.ic_marsh,R.drawable.ic_fiord,
            R.drawable.ic_iceberg,R.drawable.ic_night,R.drawable.ic_montain,R.drawable.ic_rainbow,R.drawable.ic_landscape
            ,R.drawable.ic_river,R.drawable.ic_sunshine,R.drawable.ic_beachs,R.drawable.ic_lake,R.drawable.ic_fields,
            R.drawable.ic_ship,R.drawable.ic_parks,R.drawable.ic_lakes,R.drawable.ic_cottage};

    /**
     * Holds 96 string IDs for captions; the caption is drawn separately from the picture, so any
     * caption can appear with any picture.
     */
    int kata[]={R.string.kata1,R.string.kata2,R.string.kata3,R.string.kata4,R.string.kata5,
            R.string.kata6,R.string.kata7,R.string.kata8,R.string.kata9,R.string.kata10
            ,R.string.kata11,R.string.kata12,R.string.kata13,R.string.kata14,R.string.kata15,R.string.kata16,
            R.string.kata17,R.string.kata18,R.string.kata19,R.string.kata20,R.string.kata21,R.string.kata22,
            R.string.kata23,R.string.kata24,R.string.kata25,R.string.kata26,R.string.kata27,R.string.kata28,
            R.string.kata29,R.string.kata30,R.string.kata31,R.string.kata32,R.string.kata33,R.string.kata34,
            R.string.kata35,R.string.kata36,R.string.kata37,R.string.kata38,R.string.kata39,R.string.kata40
            ,R.string.kata41,R.string.kata42,R.string.kata43,R.string.kata44,R.string.kata45,R.string.kata46,
            R.string.kata47,R.string.kata48,R.string.kata49,R.string.kata50,R.string.kata51,R.string.kata52,
            R.string.kata53,R.string.kata54,R.string.kata55,R.string.kata56,R.string.kata57,R.string.kata58,
            R.string.kata59,R.string.kata60,R.string.kata61,R.string.kata62,R.string.kata63,R.string.kata64,
            R.string.kata65,R.string.kata66,R.string.kata67,R.string.kata68,R.string.kata69,R.string.kata70
            ,R.string.kata71,R.string.kata72,R.string.kata73,R.string.kata74,R.string.kata75,R.string.kata76,
            R.string.kata77,R.string.kata78,R.string.kata79,R.string.kata80,R.string.kata81,R.string.kata82,
            R.string.kata83,R.string.kata84,R.string.kata85,R.string.kata86,R.string.kata87,R.string.kata88,
            R.string.kata89,R.string.kata90,R.string.kata91,R.string.kata92,R.string.kata93,R.string.kata94,
            R.string.kata95,R.string.kata96};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The request agent string only tags the ad request; it does not change which view shows
        // the ad.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .setRequestAgent("android_studio:ad_template")
                        .build();
        mAdView.loadAd(adRequest);

        textHow=findViewById(R.id.textHow);
        // Raises the hint above its sibling views so it stays visible on top until the first
        // refresh hides it.
        textHow.bringToFront();

        // The player is created once and shared by every refresh; create() returns a prepared
        // player, so start() can be called on it directly.
        mediaPlayer=MediaPlayer.create(this,R.raw.pull_to_refresh_medium);

        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        imageView =findViewById(R.id.imageView);

        textView=findViewById(R.id.textView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The Handler is built on the main thread, so run() executes there and may touch
                // views; the 500 ms delay keeps the spinner visible briefly before the content
                // changes.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The one player is reused for every refresh. After playback completes,
                        // start() plays again from the beginning; if it is still playing, the call
                        // has no effect. After onDestroy the player is released.
                        if (!isDestroyed()) mediaPlayer.start();

                        // Ends the spinner; while it is still refreshing, SwipeRefreshLayout does
                        // not fire onRefresh for a new pull.
                        swipeRefreshLayout.setRefreshing(false);
                        // INVISIBLE keeps the hint's layout space, so the other views do not
                        // shift. It stays hidden on later refreshes.
                        textHow.setVisibility(View.INVISIBLE);

                        // nextInt(n) returns 0 to n-1, for example 0 to 47 for the 48 pictures, so
                        // the index is always valid. The same picture can appear twice in a row.
                        Random rand=new Random();
                        imageView.setImageResource(pictures[rand.nextInt(pictures.length)]);

                        // setText(int) resolves the string resource ID to its text.
                        textView.setText(kata[rand.nextInt(kata.length)]);
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; the delayed runnable checks isDestroyed() so that
        // it does not start a released player.
        mediaPlayer.release();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout inflated by setContentView goes through the
        // Calligraphy wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
