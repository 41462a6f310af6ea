package com.solremex.dao;

import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import com.solremex.bean.Ask;
import com.solremex.bean.Day;
import com.solremex.bean.FarmDetail;
import com.solremex.bean.Illness;
import com.solremex.bean.IllnessPrevent;
import com.solremex.bean.Nsl_yhjl;
import com.solremex.bean.weekWeather;

import java.util.Map;

/**
 * Shared session holding one DAO per entity.
 */
public class DaoSession extends c_2 {

    private final a.a.a.b.a_2 dayDaoConfig;
    private final a.a.a.b.a_2 weekWeatherDaoConfig;
    private final a.a.a.b.a_2 illnessDaoConfig;
    private final a.a.a.b.a_2 illnessPreventDaoConfig;
    private final a.a.a.b.a_2 farmDetailDaoConfig;
    private final a.a.a.b.a_2 askDaoConfig;
    private final a.a.a.b.a_2 nslYhjlDaoConfig;

    private final DayDao dayDao;
    private final weekWeatherDao weekWeatherDao;
    private final IllnessDao illnessDao;
    private final IllnessPreventDao illnessPreventDao;
    private final FarmDetailDao farmDetailDao;
    private final AskDao askDao;
    private final Nsl_yhjlDao nslYhjlDao;

    /**
     * Every DAO class must be a key in daoConfigMap. A missing one makes get return null, and the
     * a() call then throws NullPointerException before any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, a.a.a.a.d type, Map<Class<? extends a.a.a.a_2<?, ?>>, a.a.a.b.a_2> daoConfigMap) {
        super(db);

        // Each config receives the session's type before a DAO is built from it.
        dayDaoConfig = daoConfigMap.get(DayDao.class).a();
        dayDaoConfig.a(type);

        weekWeatherDaoConfig = daoConfigMap.get(weekWeatherDao.class).a();
        weekWeatherDaoConfig.a(type);

        illnessDaoConfig = daoConfigMap.get(IllnessDao.class).a();
        illnessDaoConfig.a(type);

        illnessPreventDaoConfig = daoConfigMap.get(IllnessPreventDao.class).a();
        illnessPreventDaoConfig.a(type);

        farmDetailDaoConfig = daoConfigMap.get(FarmDetailDao.class).a();
        farmDetailDaoConfig.a(type);

        askDaoConfig = daoConfigMap.get(AskDao.class).a();
        askDaoConfig.a(type);

        nslYhjlDaoConfig = daoConfigMap.get(Nsl_yhjlDao.class).a();
        nslYhjlDaoConfig.a(type);

        // DAOs are created only after all seven configs are set, and each one is given this
        // session.
        dayDao = new DayDao(dayDaoConfig, this);
        weekWeatherDao = new weekWeatherDao(weekWeatherDaoConfig, this);
        illnessDao = new IllnessDao(illnessDaoConfig, this);
        illnessPreventDao = new IllnessPreventDao(illnessPreventDaoConfig, this);
        farmDetailDao = new FarmDetailDao(farmDetailDaoConfig, this);
        askDao = new AskDao(askDaoConfig, this);
        nslYhjlDao = new Nsl_yhjlDao(nslYhjlDaoConfig, this);

        // Each entity class is paired here with the DAO for its own table.
        a(Day.class, dayDao);
        a(weekWeather.class, weekWeatherDao);
        a(Illness.class, illnessDao);
        a(IllnessPrevent.class, illnessPreventDao);
        a(FarmDetail.class, farmDetailDao);
        a(Ask.class, askDao);
        a(Nsl_yhjl.class, nslYhjlDao);
    }
    
}
