/*
 * Holds one TaskDownApkDao per session, built from the config the DaoMaster registered and set to
 * the chosen identity scope.
 */
package com.belnelin.huluz.greendao.gen;

import com.belnelin.huluz.db.TaskDownApk;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    private final TaskDownApkDao taskDownApkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set next belongs to this session alone and not to the
        // shared config in the map.
        daoConfig = daoConfigMap.get(TaskDownApkDao.class).clone();
        daoConfig.initIdentityScope(type);

        taskDownApkDao = new TaskDownApkDao(daoConfig, this);

        // Registering lets the session's generic entity methods find this DAO.
        registerDao(TaskDownApk.class, taskDownApkDao);
    }

    public TaskDownApkDao getTaskDownApkDao() {
        return taskDownApkDao;
    }

}
