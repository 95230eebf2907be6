/*
 * Robolectric tests for start-up: the splash screen hands off to MainActivity, the first start
 * registers a guest user and loads the novel catalog, and a later start keeps that user and pulls
 * its credits from the server. The static start() helper, also used by NovelTest, builds
 * SplashActivity, waits for the intent it starts, checks that it targets MainActivity and builds
 * MainActivity from that same intent.
 */
package com.solmetro.night.moon;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.novel.lightmusic.R;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.ui.SplashActivity;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    /** Splash to MainActivity, as Android starts the app; returns the started MainActivity. */
    static MainActivity start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Same one-element array pattern as NovelTest.nextIntent: the lambda stores the intent it
        // took from the shadow's queue.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so any extras the splash set are
        // kept.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void firstStartRegistersAGuestAndShowsTheTabsAndTheServersNovels() throws Exception {
        MainActivity main = start();
        // A non-empty uuid shows the guest registration finished during start().
        assertFalse(PreferenceUtils.getString("user_uuid", "").isEmpty());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {main.getString(R.string.novel), main.getString(R.string.sleep), main.getString(R.string.me)};
        for (int i = 0; i < 3; i++) {
            // Each tab title comes from its custom view's tv_text, in the order novel, sleep, me.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text);
            assertEquals(titles[i], title.getText().toString());
        }
        RecyclerView novels = main.findViewById(R.id.rv_novel);
        // At least ten rows means the first catalog page arrived from the server.
        AppTestSupport.waitFor(() -> novels.getAdapter() != null && novels.getAdapter().getItemCount() >= 10);
    }

    @Test
    public void laterStartKeepsTheUserAndFetchesItsCredits() throws Exception {
        start();
        String uuid = PreferenceUtils.getString("user_uuid", "");
        Map<String, String> credits = new HashMap<>();
        credits.put("user_id", uuid);
        credits.put("credits", "40");
        boolean[] told = new boolean[1];
        // Credits are added on the server through the app's own repository; the flag is set when
        // the response body arrives.
        MyApplication.getAppComponent().getDataRepository().updateCredits(credits).subscribe(body -> told[0] = true);
        AppTestSupport.waitFor(() -> told[0]);

        // The second start must fetch the 40 credits into CREDITS and keep the uuid instead of
        // registering a new guest.
        start();
        AppTestSupport.waitFor(() -> PreferenceUtils.getInt("CREDITS", 0) == 40);
        assertEquals(uuid, PreferenceUtils.getString("user_uuid", ""));
    }
}
