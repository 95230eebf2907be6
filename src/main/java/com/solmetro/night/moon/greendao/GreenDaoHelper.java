/*
 * Wraps the sound and novel DAOs opened by DaoManager in RxJava Flowables. Each Flowable runs its
 * database call only when subscribed, then on success emits one value and completes. getSoundBean
 * and getNovelBean instead query directly on the calling thread.
 */
package com.solmetro.night.moon.greendao;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import com.solmetro.night.moon.greendao.gen.NovelBeanDao;
import com.solmetro.night.moon.greendao.gen.SoundBeanDao;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.SoundBean;

import java.util.List;

import static com.solmetro.night.moon.utils.RxTransformers.io;

public class GreenDaoHelper extends DaoManager {

    public GreenDaoHelper(Context context) {
        super(context);
    }

    public Flowable<Boolean> insertSoundBean(final SoundBean bean) {
        return Flowable.<Boolean>create(e -> {
            // insertOrReplace overwrites any row with the same primary key instead of failing.
            soundBeanDao.insertOrReplace(bean);
            e.onNext(true);
            e.onComplete();
        }, BackpressureStrategy.BUFFER).compose(io());
    }

    public Flowable<Boolean> insertSoundBeans(final List<SoundBean> list) {
        return Flowable.<Boolean>create(e -> {
            // One transaction covers the whole list; true writes the generated keys back into the
            // beans.
            soundBeanDao.insertInTx(list, true);
            e.onNext(true);
            e.onComplete();
        }, BackpressureStrategy.BUFFER).compose(io());
    }

    public Flowable<List<SoundBean>> loadAllSounds() {
        return Flowable.<List<SoundBean>>create((e) -> {
            // An empty table emits an empty list rather than nothing.
            e.onNext(soundBeanDao.loadAll());
            e.onComplete();
        }, BackpressureStrategy.BUFFER).compose(io());
    }

    public SoundBean getSoundBean(long id) {
        // unique() returns null when no row matches and throws if more than one does.
        return soundBeanDao.queryBuilder().where(SoundBeanDao.Properties.Id.eq(id)).unique();
    }

    public Flowable<Boolean> insertNovelBean(final NovelBean bean) {
        // No io() transformer is applied here, so the insert runs on whichever thread subscribes.
        return Flowable.create(e -> {
            novelBeanDao.insertOrReplace(bean);
            e.onNext(true);
            e.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    public NovelBean getNovelBean(Long id) {
        // Novel_id maps to the _id primary key column, so at most one row can match.
        return novelBeanDao.queryBuilder().where(NovelBeanDao.Properties.Novel_id.eq(id)).unique();
    }

    public Flowable<List<NovelBean>> loadAllNovels() {
        return Flowable.<List<NovelBean>>create((e) -> {
            e.onNext(novelBeanDao.loadAll());
            e.onComplete();
        }, BackpressureStrategy.BUFFER).compose(io());
    }

    public Flowable<Boolean> deleteNovelBeans(final List<NovelBean> list) {
        return Flowable.<Boolean>create(e -> {
            // Deletes each bean by its key inside one transaction.
            novelBeanDao.deleteInTx(list);
            e.onNext(true);
            e.onComplete();
        }, BackpressureStrategy.BUFFER).compose(io());
    }

}
