/*
 * Holds the three generated DAOs on one database connection. The constructor clones each DAO's
 * config from the shared map, gives the copy its own identity scope, builds the DAO on that copy
 * and registers it by entity class. clear empties those scopes, and the getters hand out the DAOs
 * that the static city helpers use.
 */
package com.galravik.xfuli.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBCityListBeanDaoConfig;
    private final DaoConfig dBCityTicketBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;

    private final DBCityListBeanDao dBCityListBeanDao;
    private final DBCityTicketBeanDao dBCityTicketBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. The map must contain all three DAO classes, or clone is called on null.
        dBCityListBeanDaoConfig = daoConfigMap.get(DBCityListBeanDao.class).clone();
        dBCityListBeanDaoConfig.initIdentityScope(type);

        dBCityTicketBeanDaoConfig = daoConfigMap.get(DBCityTicketBeanDao.class).clone();
        dBCityTicketBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's identity scope has been set up.
        dBCityListBeanDao = new DBCityListBeanDao(dBCityListBeanDaoConfig, this);
        dBCityTicketBeanDao = new DBCityTicketBeanDao(dBCityTicketBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        // Registration lets the base session's generic entity methods find the DAO for each entity
        // class.
        registerDao(DBCityListBean.class, dBCityListBeanDao);
        registerDao(DBCityTicketBean.class, dBCityTicketBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }
    
    /**
     * Drops cached entities from all three scopes so later loads read fresh rows from the
     * database.
     */
    public void clear() {
        dBCityListBeanDaoConfig.clearIdentityScope();
        dBCityTicketBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
    }

    public DBCityListBeanDao getDBCityListBeanDao() {
        return dBCityListBeanDao;
    }

    public DBCityTicketBeanDao getDBCityTicketBeanDao() {
        return dBCityTicketBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

}
