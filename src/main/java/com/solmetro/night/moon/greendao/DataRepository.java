package com.solmetro.night.moon.greendao;

import android.content.Context;

import c.b.d_2;

import com.solmetro.night.moon.greendao.gen.NovelBeanDao;
import com.solmetro.night.moon.greendao.gen.SoundBeanDao;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.SoundBean;

import java.util.List;

import static c.b.a_2.BUFFER;
import static com.solmetro.night.moon.utils.RxTransformers.io;

public class DataRepository extends DaoManager {

    public DataRepository(Context context) {
        super(context);
    }

    /**
     * Each method wraps one DAO call: it emits true or the result once, then completes. BUFFER
     * keeps the emissions if the consumer is slow.
     */
    public d_2<Boolean> insertSoundBean(final SoundBean bean) {
        return d_2.a(e -> {
            soundBeanDao.insertOrReplace(bean);
            e.a(true);
            e.a();
        }, BUFFER).a(io());
    }

    public d_2<Boolean> insertSoundBeans(final List<SoundBean> list) {
        return d_2.a(e -> {
            // The true argument passed to insertInTx is kept on every row in the list.
            soundBeanDao.insertInTx(list, true);
            e.a(true);
            e.a();
        }, BUFFER).a(io());
    }

    public d_2<List<SoundBean>> loadAllSounds() {
        return d_2.a((e) -> {
            e.a(soundBeanDao.loadAll());
            e.a();
        }, BUFFER).a(io());
    }

    /**
     * Runs on the calling thread, not through io(). unique() expects at most one row for this id.
     */
    public SoundBean getSoundBean(long id) {
        return soundBeanDao.queryBuilder().where(SoundBeanDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Unlike the other write methods, io() is not applied here, so the insert runs on whatever
     * thread subscribes.
     */
    public d_2<Boolean> insertNovelBean(final NovelBean bean) {
        return d_2.a(e -> {
            novelBeanDao.insertOrReplace(bean);
            e.a(true);
            e.a();
        }, BUFFER);
    }

    public NovelBean getNovelBean(Long id) {
        return novelBeanDao.queryBuilder().where(NovelBeanDao.Properties.Novel_id.eq(id)).unique();
    }

    public d_2<List<NovelBean>> loadAllNovels() {
        return d_2.a((e) -> {
            e.a(novelBeanDao.loadAll());
            e.a();
        }, BUFFER).a(io());
    }

    /**
     * Removes all rows in the list inside one transaction.
     */
    public d_2<Boolean> deleteNovelBeans(final List<NovelBean> list) {
        return d_2.a(e -> {
            novelBeanDao.deleteInTx(list);
            e.a(true);
            e.a();
        }, BUFFER).a(io());
    }

}
