/*
 * Builds the per-session PhoneDao. The constructor clones the PhoneDao config registered by
 * DaoMaster, gives the clone an identity scope of the requested type, and registers the DAO for
 * Phone entities.
 */
package com.qy13.express.db;

import com.qy13.express.bean.Phone;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of DAOs, in the shape greenDAO's generator emits.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig phoneDaoConfig;
    private final PhoneDao phoneDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning gives each session its own identity scope; if PhoneDao were not registered, get
        // would return null and clone would throw here.
        phoneDaoConfig = daoConfigMap.get(PhoneDao.class).clone();
        phoneDaoConfig.initIdentityScope(type);
        phoneDao = new PhoneDao(phoneDaoConfig, this);
        registerDao(Phone.class, phoneDao);
    }

    public PhoneDao getPhoneDao() {
        return phoneDao;
    }
}
