package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.RefreshContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.NovelDetailBean;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's presenter: chapters come from the downloaded novel file, the reading position is
 * kept in the database, and credits buy the novel free.
 */
public class NovelPresenter extends BasePresenter<RefreshContract.View> implements RefreshContract.Presenter {
    DataRepository apiService;
    com.solmetro.night.moon.greendao.GreenDaoHelper novelDao;

    public NovelPresenter(DataRepository repository) {
        apiService = repository;
    }

    /**
     * The novel file, downloaded to <external storage>/<package>/<novel_address>, is a JSON array
     * of chapters, each an array of rows {"tag","name","content"}. Chapters count from 1; one out
     * of range (or an unreadable file) gives an empty list.
     */
    public ArrayList<NovelDetailBean> readChapter(String novel_address, int chapter) {
        try (Reader reader = new InputStreamReader(
                new FileInputStream(FileUtils.getCacheFile(view.provideContext(), novel_address)), "UTF-8")) {
            List<ArrayList<NovelDetailBean>> chapters = new Gson().fromJson(reader,
                    new TypeToken<List<ArrayList<NovelDetailBean>>>() {}.getType());
            if (chapters != null && chapter >= 1 && chapter <= chapters.size()) {
                return chapters.get(chapter - 1);
            }
        } catch (IOException | JsonParseException e) {
            LogUtils.error("readChapter " + e);
        }
        return new ArrayList<>();
    }

    /**
     * Saves the reading position and locks; the insert runs at once on the calling thread.
     */
    public void updateNovel(NovelBean bean) {
        addSubscribe(novelDao.insertNovelBean(bean).subscribe(result -> LogUtils.error("update novel success")));
    }

    public void updateCredits(int i){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString("user_uuid",""));
        params.put("credits",i+"");
        addSubscribe(apiService.updateCredits(params)
                .compose(RxTransformers.ioMainTransformer())
                .subscribe(response -> LogUtils.error("update success!!!!"), Throwable::printStackTrace));
    }

    /**
     * Saves the unlocked novel, then the view shows the exchange success.
     */
    public void exchangeNovel(NovelBean bean) {
        addSubscribe(novelDao.insertNovelBean(bean).subscribe(result -> view.refresh()));
    }
}
