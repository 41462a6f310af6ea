package com.solremex;

import a.a.a.c.j;
import a.a.a.c.m;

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
    a.a.a.a_2<T, Long> dao;
    private DaoSession session;
    private static EntityDao instance;

    private EntityDao() {
    }


    /**
     * Single shared instance. Each call swaps in the session and dao for cls, so a handle from an
     * earlier call now works on the latest class.
     */
    public static EntityDao getInstance(Activity activity, Class cls) {
        if (instance == null) {
            synchronized (EntityDao.class) {
                if (instance == null) {
                    instance = new EntityDao();
                }
            }
        }
        //获取session 及本实体类的dao
        instance.session = ((SolremexApplication) activity.getApplication()).getDaoSession();
        instance.dao = instance.session.a(cls);
        return instance;
    }

    /***获取记录总数*/
    public long count() {
        return dao.h();
    }

    public T load(long key) {
        return dao.a(key);
    }

    public List<T> query(j cond, j... more) {
        // Goes through instance.dao, which is this object's dao since only one instance exists.
        return instance.dao.f().a(cond, more).b();
    }

    public void save(T entity) {
        dao.b(entity);
    }

    public void saveAll(final List<T> entities) {
        // A null or empty list returns without touching the database.
        if (entities == null || entities.isEmpty())
            return;
        dao.a().a(new Runnable() {
            @Override
            public void run() {
                dao.b(entities);
            }
        });
    }

    public T findLast() {
        // Matches only the row with the largest _id. An empty table matches no row.
        return dao.f().a(new m("_id IN (SELECT MAX(_id) FROM " + dao.b() + ")")).a().b().get(0);
    }

    public List<T> findAll() {
        return dao.e();
    }
}
