/*
 * Presenter that writes SoundBean records through GreenDaoHelper and reads them back by id.
 */
package com.solmetro.night.moon.presenter;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.SleepPresenter;
import com.solmetro.night.moon.contract.SleepView;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.utils.LogUtils;

public class SoundPresenter extends BasePresenter<SleepView> implements SleepPresenter {
    com.solmetro.night.moon.greendao.GreenDaoHelper novelDao;
    DataRepository model;
    public SoundPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void updateSound(SoundBean bean){
        // The caller's bean is changed in place: it is stored with isSelected false whatever it
        // held before.
        bean.setIsSelected(false);
        addDisposable(novelDao.insertSoundBean(bean).subscribe(result -> {
            LogUtils.error("update success");
        }, Throwable::printStackTrace));
    }

    public SoundBean findSound(long id){
        // Synchronous read; novelDao must be set before this or updateSound is called.
        return novelDao.getSoundBean(id);
    }
}
