/*
 * Keeps the greenDAO DaoSession passed to its constructor as its only state.
 */
package com.solmetro.night.moon.data;

import com.solmetro.night.moon.greendao.gen.DaoSession;

public class LocalDataSourceImpl implements LocalDataSource {
    private DaoSession session;

    public LocalDataSourceImpl(DaoSession session) {

        this.session = session;
    }
}
