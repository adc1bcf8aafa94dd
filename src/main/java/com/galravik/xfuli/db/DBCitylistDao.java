/*
 * Static helpers over the DBCityListBeanDao. The DAO is taken from MyApplicaiton's session in a
 * static initializer, so the session has to be set up before this class is first touched.
 */
package com.galravik.xfuli.db;

import com.galravik.xfuli.MyApplicaiton;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBCitylistDao {
    private static DBCityListBeanDao dao =
            MyApplicaiton.getDaoSession().getDBCityListBeanDao();

    public static void insertCity(DBCityListBean city) {
        // A duplicate id fails on the primary key; insertCityList wraps all inserts in one
        // transaction.
        dao.insert(city);
    }

    public static void insertCityList(List<DBCityListBean> cityList) {
        dao.insertInTx(cityList);
    }

    public static List<DBCityListBean> getAllCity(){
        return dao.loadAll();
    }

    public static void deleteAllCity(){
        dao.deleteAll();
    }

    public static DBCityListBean getCityByName(String name){
        // Exact match on short_name; the first result is returned, or null if there are none.
        List<DBCityListBean> list= dao.queryRaw("where short_name=?",name);
        if (list!=null&&list.size()>0){
            return list.get(0);
        }else {
            return null;
        }
    }

    public static void deleteOneCity(String id){
        dao.deleteByKey(id);
    }

    public static List<DBCityListBean> searchEveryWhere(String keyWords){
        QueryBuilder<DBCityListBean> queryBuilder=dao.queryBuilder();
        // Rows match when any one of the three columns contains keyWords; wildcard characters
        // typed into keyWords keep their LIKE meaning.
        queryBuilder.whereOr(DBCityListBeanDao.Properties.Short_name.like("%"+keyWords+"%"),
                DBCityListBeanDao.Properties.Name_en.like("%"+keyWords+"%"),
                DBCityListBeanDao.Properties.Letter_code.like("%"+keyWords+"%"));

        return queryBuilder.list();

    }
}
