package com.solmetro.night.moon;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.greendao.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.module.bean.UserLoginResponce;
import com.solmetro.night.moon.module.login_bean.UserGoodNight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The object graph, the local database and the bus, as the app builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @Test
    public void databaseKeepsSoundsAndNovels() throws Exception {
        DataRepository db = MyApplication.getAppComponent().getDaoSession();
        SoundBean sound = new SoundBean();
        sound.setTitle("Rain");
        sound.setSoundUrl("sound1.wav");
        sound.setIsCached(true);
        first(db.insertSoundBeans(Arrays.asList(sound)));
        List<SoundBean> sounds = first(db.loadAllSounds());
        assertEquals(1, sounds.size());
        assertEquals("sound1.wav", db.getSoundBean(sounds.get(0).getId()).getSoundUrl());

        NovelBean novel = new NovelBean();
        novel.setNovel_id(7L);
        novel.setTitle("Moon Bakery");
        novel.setRead_chapters(2);
        first(db.insertNovelBean(novel));
        novel.setRead_chapters(3);
        first(db.insertNovelBean(novel));
        assertEquals(1, first(db.loadAllNovels()).size());
        assertEquals(3, (int) db.getNovelBean(7L).getRead_chapters());
        first(db.deleteNovelBeans(new ArrayList<>(first(db.loadAllNovels()))));
        assertNull(db.getNovelBean(7L));
    }

    @Test
    public void graphReachesTheServer() throws Exception {
        com.solmetro.night.moon.module.DataRepository api = MyApplication.getAppComponent().getDataModule();
        List<StoryBean> stories = first(api.getStoryList("1", "-1", "0"));
        assertFalse(stories.isEmpty());
        assertTrue(stories.get(0).getFile_url().length() > 0);

        Map<String, String> params = new HashMap<>();
        params.put("user_name", "guest-1");
        params.put("pass_word", "guest-1");
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2}));
        UserLoginResponce created = first(api.login(params, avatar));
        assertEquals(1, created.getCode());
        UserLoginResponce again = first(api.login(params, avatar));
        assertTrue(again.getMsg().contains("用户已存在"));
        assertEquals(created.getUuid(), again.getUuid());

        Map<String, String> credits = new HashMap<>();
        credits.put("user_id", created.getUuid());
        credits.put("credits", "30");
        first(api.updateCredits(credits));
        credits.put("credits", "-10");
        first(api.updateCredits(credits));
        UserGoodNight user = first(api.getUserInfo(created.getUuid()));
        assertEquals(20, user.getCredit());
    }

    /** The app's streams deliver on the main thread, so the test runs its looper while it waits. */
    private static <T> T first(Flowable<T> flowable) throws Exception {
        return first(flowable.toObservable());
    }

    private static <T> T first(Observable<T> observable) throws Exception {
        List<T> got = new ArrayList<>();
        Disposable subscription = observable.subscribe(got::add);
        AppTestSupport.waitFor(() -> !got.isEmpty());
        subscription.dispose();
        return got.get(0);
    }

    @Test
    public void busDeliversEvents() throws Exception {
        List<Event> got = new ArrayList<>();
        Disposable subscription = RxBus.getInstance().subscribe((code, event) -> got.add(event));
        // The subscription is made on an io thread, so posting goes on until it is in place.
        AppTestSupport.waitFor(() -> {
            RxBus.getInstance().post("not an event");
            RxBus.getInstance().post(new Event(2052, 1));
            return !got.isEmpty();
        });
        for (Event event : got) {
            assertEquals(2052, event.getCode());
        }
        assertEquals(1, got.get(0).arg);
        subscription.dispose();
    }
}
