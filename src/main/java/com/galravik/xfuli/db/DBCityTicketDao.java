/*
 * Static helpers over the DBCityTicketBeanDao. The DAO is fetched once, when the class loads, from
 * MyApplicaiton's session, so that session must exist before any method here is first called.
 */
package com.galravik.xfuli.db;

import com.galravik.xfuli.MyApplicaiton;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBCityTicketDao {
    private static DBCityTicketBeanDao dao =
            MyApplicaiton.getDaoSession().getDBCityTicketBeanDao();

    public static void insertCity(DBCityTicketBean city) {
        // insert on an id that is already stored is rejected by the primary-key constraint;
        // insertInTx writes the whole list in one transaction.
        dao.insert(city);
    }

    public static void insertCityList(List<DBCityTicketBean> cityList) {
        dao.insertInTx(cityList);
    }

    public static List<DBCityTicketBean> getAllCity(){
        return dao.loadAll();
    }

    public static void deleteAllCity(){
        dao.deleteAll();
    }

    public static DBCityTicketBean getCityByName(String name){
        // Returns the first row whose short_name equals name exactly, or null when none match.
        List<DBCityTicketBean> list= dao.queryRaw("where short_name=?",name);
        if (list!=null&&list.size()>0){
            return list.get(0);
        }else {
            return null;
        }
    }

    public static void deleteOneCity(String id){
        dao.deleteByKey(id);
    }

    public static List<DBCityTicketBean> searchEveryWhere(String keyWords){
        QueryBuilder<DBCityTicketBean> queryBuilder=dao.queryBuilder();
        // Substring match on any of three columns, for example keyWords "an" matches "Wuhan". A %
        // or _ inside keyWords acts as a LIKE wildcard.
        queryBuilder.whereOr(DBCityTicketBeanDao.Properties.Short_name.like("%"+keyWords+"%"),
                DBCityTicketBeanDao.Properties.Name_en.like("%"+keyWords+"%"),
                DBCityTicketBeanDao.Properties.Letter_code.like("%"+keyWords+"%"));

        return queryBuilder.list();

    }
}
