/*
 * Loads the saved sounds from the local greenDAO helper and shows them. When the table is empty,
 * it first fills it with twenty default entries built from bundled resources, stores them, and
 * shows them once the insert finishes.
 */
package com.solmetro.night.moon.presenter;


import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.SoundListContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.utils.LogUtils;
import com.novel.lightmusic.R;

public class SoundListPresenter extends BasePresenter<SoundListContract.View> implements SoundListContract.Presenter {
    DataRepository apiService;
    com.solmetro.night.moon.greendao.GreenDaoHelper dao;

    public SoundListPresenter(DataRepository repository) {
        apiService = repository;
    }

    public void loadSounds() {
        addSubscribe(dao.loadAllSounds().subscribe(list -> {
                    // Empty table: seed it with the 20 bundled default sounds
                    if (list.size() <= 0) {
                        for (int i = 0; i < 20; i++) {
                            SoundBean soundBean = new SoundBean();
                            // Defaults 0 to 3 are marked cached and defaults 4 to 19 are not.
                            if (i < 4) {
                                soundBean.setIsCached(true);
                            } else {
                                soundBean.setIsCached(false);
                            }
                            // Index i names the drawable, so i = 5 gives tabber_sound_default5,
                            // and it also picks the matching items of sound_name and sound_url.
                            // Both arrays need at least 20 items, or the lookup throws.
                            soundBean.setDrawableId("tabber_sound_default" + i);
                            soundBean.setTitle(view.provideContext().getResources().getStringArray(R.array.sound_name)[i]);
                            soundBean.setSoundUrl(view.provideContext().getResources().getStringArray(R.array.sound_url)[i]);
                            list.add(soundBean);
                        }
                        // The view gets the list only after the insert emits, so what it shows is
                        // what was stored.
                        dao.insertSoundBeans(list).subscribe(v -> {
                            LogUtils.error("insert success");
                            view.showSounds(list);
                        });
                    } else {
                        view.showSounds(list);

                    }

                }, Throwable::printStackTrace
        ));
    }
}
