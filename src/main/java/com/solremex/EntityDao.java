package com.solremex;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import android.app.Activity;

import com.cytetor.solremex.application.SolremexApplication;
import com.solremex.dao.DaoSession;

import java.util.List;

/**
 * 单一静态实例，每次获取时换成实体类的DAO和数据库连接session
 * 由getInstance这个入口获取单例
 * 1. 通过application传递session
 * 2. 根据实体类型选择dao
 * 3. 增删改查
 * @param <T> 实体类型
 */
public class EntityDao<T> {
    AbstractDao<T, Long> dao;
    private DaoSession session;
    private static EntityDao instance;

    private EntityDao() {
    }


    /**
     * Single shared instance. Each call swaps in the session and dao for cls, so a handle from an
     * earlier call now works on the latest class.
     */
    public static <T> EntityDao<T> getInstance(Activity activity, Class<T> cls) {
        if (instance == null) {
            synchronized (EntityDao.class) {
                if (instance == null) {
                    instance = new EntityDao();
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
        // Goes through instance.dao, which is this object's dao since only one instance exists.
        return instance.dao.queryBuilder().where(cond, more).list();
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
        // Matches only the row with the largest _id. An empty table matches no row.
        return dao.queryBuilder().where(new WhereCondition.StringCondition("_id IN (SELECT MAX(_id) FROM " + dao.getTablename() + ")")).build().list().get(0);
    }

    public List<T> findAll() {
        return dao.loadAll();
    }
}
