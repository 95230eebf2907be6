package com.solmetro.night.moon.contract;

import com.solmetro.night.moon.base.BaseContract.BasePresenter;
import com.solmetro.night.moon.module.bean.SoundBean;

/**
 * Presenter type for the Sleep page; updateSound saves a changed sound.
 */
public interface SleepPresenter extends BasePresenter {
    /**
     * Implementations receive the whole bean, not only the field that changed.
     */
    void updateSound(SoundBean bean);
}
