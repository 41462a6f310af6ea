package com.solremex;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import android.app.Activity;

import com.cytetor.solremex.application.SolremexApplication;
import com.solremex.dao.DaoSession;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个实体类一个静态实例，每次获取时换上数据库连接session及该类的DAO
 * 由getInstance这个入口获取单例
 * 1. 通过application传递session
 * 2. 根据实体类型选择dao
 * 3. 增删改查
 * @param <T> 实体类型
 */
public class EntityDao<T> {
    AbstractDao<T, Long> dao;
    private DaoSession session;
    private static final Map<Class, EntityDao> instances = new ConcurrentHashMap<Class, EntityDao>();

    private EntityDao() {
    }


    /**
     * One shared instance per entity class. Each call swaps in the current session and the dao for
     * cls, so a handle from an earlier call keeps working on its own class.
     */
    public static <T> EntityDao<T> getInstance(Activity activity, Class<T> cls) {
        EntityDao instance = instances.get(cls);
        if (instance == null) {
            synchronized (EntityDao.class) {
                instance = instances.get(cls);
                if (instance == null) {
                    instance = new EntityDao();
                    instances.put(cls, instance);
                }
            }
        }
        //获取session 及本实体类的dao
        instance.session = ((SolremexApplication) activity.getApplication()).getDaoSession();
        instance.dao = instance.session.getDao(cls);
        return instance;
    }

    /***获取记录总数*/
    public long count() {
        return dao.count();
    }

    public T load(long key) {
        return dao.load(key);
    }

    public List<T> query(WhereCondition cond, WhereCondition... more) {
        return dao.queryBuilder().where(cond, more).list();
    }

    public void save(T entity) {
        dao.insertOrReplace(entity);
    }

    public void saveAll(final List<T> entities) {
        // A null or empty list returns without touching the database.
        if (entities == null || entities.isEmpty())
            return;
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplaceInTx(entities);
            }
        });
    }

    public T findLast() {
        // Matches only the row with the largest _id. An empty table matches no row, which gives null.
        return dao.queryBuilder().where(new WhereCondition.StringCondition("_id IN (SELECT MAX(_id) FROM " + dao.getTablename() + ")")).build().unique();
    }

    public List<T> findAll() {
        return dao.loadAll();
    }
}
