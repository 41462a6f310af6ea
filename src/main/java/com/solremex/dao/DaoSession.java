/*
 * Builds a DAO for each of the seven entity classes on one database connection, and registers each
 * DAO under its entity type so the base session can route generic calls. For each entity, the
 * constructor copies the configuration from the master's map and gives the copy an identity scope
 * of the requested type. It then wraps the copy in a DAO bound to this session and registers the
 * pair. These steps run in that order because each DAO needs its finished configuration.
 */
package com.solremex.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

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
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; each holds the identity scope set up for
     * this session.
     */
    private final DaoConfig dayDaoConfig;
    private final DaoConfig weekWeatherDaoConfig;
    private final DaoConfig illnessDaoConfig;
    private final DaoConfig illnessPreventDaoConfig;
    private final DaoConfig farmDetailDaoConfig;
    private final DaoConfig askDaoConfig;
    private final DaoConfig nslYhjlDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and fixed for the life of the session.
     */
    private final DayDao dayDao;
    private final weekWeatherDao weekWeatherDao;
    private final IllnessDao illnessDao;
    private final IllnessPreventDao illnessPreventDao;
    private final FarmDetailDao farmDetailDao;
    private final AskDao askDao;
    private final Nsl_yhjlDao nslYhjlDao;

    /**
     * Every DAO class must be a key in daoConfigMap. A missing one makes get return null, and the
     * clone() call then throws NullPointerException before any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The scope is set after clone(), so it goes on this session's copy rather than on the map
        // entry that every new session starts from.
        dayDaoConfig = daoConfigMap.get(DayDao.class).clone();
        dayDaoConfig.initIdentityScope(type);

        weekWeatherDaoConfig = daoConfigMap.get(weekWeatherDao.class).clone();
        weekWeatherDaoConfig.initIdentityScope(type);

        illnessDaoConfig = daoConfigMap.get(IllnessDao.class).clone();
        illnessDaoConfig.initIdentityScope(type);

        illnessPreventDaoConfig = daoConfigMap.get(IllnessPreventDao.class).clone();
        illnessPreventDaoConfig.initIdentityScope(type);

        farmDetailDaoConfig = daoConfigMap.get(FarmDetailDao.class).clone();
        farmDetailDaoConfig.initIdentityScope(type);

        askDaoConfig = daoConfigMap.get(AskDao.class).clone();
        askDaoConfig.initIdentityScope(type);

        nslYhjlDaoConfig = daoConfigMap.get(Nsl_yhjlDao.class).clone();
        nslYhjlDaoConfig.initIdentityScope(type);

        dayDao = new DayDao(dayDaoConfig, this);
        weekWeatherDao = new weekWeatherDao(weekWeatherDaoConfig, this);
        illnessDao = new IllnessDao(illnessDaoConfig, this);
        illnessPreventDao = new IllnessPreventDao(illnessPreventDaoConfig, this);
        farmDetailDao = new FarmDetailDao(farmDetailDaoConfig, this);
        askDao = new AskDao(askDaoConfig, this);
        nslYhjlDao = new Nsl_yhjlDao(nslYhjlDaoConfig, this);

        // registerDao maps the entity class to its DAO, so the base session's generic methods,
        // such as insert(entity), can find the right DAO from the object's class.
        registerDao(Day.class, dayDao);
        registerDao(weekWeather.class, weekWeatherDao);
        registerDao(Illness.class, illnessDao);
        registerDao(IllnessPrevent.class, illnessPreventDao);
        registerDao(FarmDetail.class, farmDetailDao);
        registerDao(Ask.class, askDao);
        registerDao(Nsl_yhjl.class, nslYhjlDao);
    }
    
}
