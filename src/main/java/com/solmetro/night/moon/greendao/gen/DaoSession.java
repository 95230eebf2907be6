/*
 * Creates one DAO per entity type for a session. It clones the master's per-DAO config so the
 * identity scope set here belongs to this session alone. It also registers each DAO under its
 * entity class, so generic session calls can find it.
 */
package com.solmetro.night.moon.greendao.gen;

import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.module.bean.SoundBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig novelBeanDaoConfig;
    private final DaoConfig soundBeanDaoConfig;

    private final NovelBeanDao novelBeanDao;
    private final SoundBeanDao soundBeanDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
                                                                     DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config, so other
        // sessions are not affected; a class that was never registered gives null here.
        novelBeanDaoConfig = daoConfigMap.get(NovelBeanDao.class).clone();
        novelBeanDaoConfig.initIdentityScope(type);

        soundBeanDaoConfig = daoConfigMap.get(SoundBeanDao.class).clone();
        soundBeanDaoConfig.initIdentityScope(type);

        novelBeanDao = new NovelBeanDao(novelBeanDaoConfig, this);
        soundBeanDao = new SoundBeanDao(soundBeanDaoConfig, this);

        // Maps the entity class to its DAO; generic session operations on a SoundBean or NovelBean
        // go through this lookup.
        registerDao(NovelBean.class, novelBeanDao);
        registerDao(SoundBean.class, soundBeanDao);
    }

    public NovelBeanDao getNovelBeanDao() {    return novelBeanDao;
    }

    public SoundBeanDao getSoundBeanDao() {    return soundBeanDao;
    }

}
