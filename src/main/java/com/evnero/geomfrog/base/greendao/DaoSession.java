/*
 * Builds per-session copies of the table configs supplied by DaoMaster, one for each of the nine
 * entities, and creates a DAO over each. Every config is cloned before its identity scope is set,
 * so the cache of loaded entities belongs to this session and not to the master's shared map.
 * Registering each entity class with its DAO lets the generic methods of AbstractDaoSession find
 * the right DAO from an entity or its class. clear empties all nine caches, and the getters return
 * the DAOs built in the constructor.
 */
package com.evnero.geomfrog.base.greendao;

import com.evnero.geomfrog.base.bean.FileInfoBean;
import com.evnero.geomfrog.base.bean.LookFileBean;
import com.evnero.geomfrog.base.bean.UserAccountBean;
import com.evnero.geomfrog.base.javabean.AiResultBean;
import com.evnero.geomfrog.base.javabean.CardHistoryBean;
import com.evnero.geomfrog.model.bean.DrawHistoryBean;
import com.evnero.geomfrog.base.javabean.LocalNoteBean;
import com.evnero.geomfrog.base.javabean.LocalSearchBean;
import com.evnero.geomfrog.base.javabean.RequestFolderTime;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; each carries the identity scope its DAO reads and
     * fills.
     */
    private final DaoConfig fileInfoBeanDaoConfig;
    private final DaoConfig lookFileBeanDaoConfig;
    private final DaoConfig userAccountBeanDaoConfig;
    private final DaoConfig aiResultBeanDaoConfig;
    private final DaoConfig cardHistoryBeanDaoConfig;
    private final DaoConfig drawHistoryBeanDaoConfig;
    private final DaoConfig localNoteBeanDaoConfig;
    private final DaoConfig localSearchBeanDaoConfig;
    private final DaoConfig requestFolderTimeDaoConfig;

    /**
     * One DAO per entity, built once in the constructor; DBManager keeps its own references to
     * these same objects.
     */
    private final FileInfoBeanDao fileInfoBeanDao;
    private final LookFileBeanDao lookFileBeanDao;
    private final UserAccountBeanDao userAccountBeanDao;
    private final AiResultBeanDao aiResultBeanDao;
    private final CardHistoryBeanDao cardHistoryBeanDao;
    private final DrawHistoryBeanDao drawHistoryBeanDao;
    private final LocalNoteBeanDao localNoteBeanDao;
    private final LocalSearchBeanDao localSearchBeanDao;
    private final RequestFolderTimeDao requestFolderTimeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and clone then throws
        // NullPointerException, so both lists must match. Cloning before initIdentityScope keeps
        // the scope off the shared config.
        fileInfoBeanDaoConfig = daoConfigMap.get(FileInfoBeanDao.class).clone();
        fileInfoBeanDaoConfig.initIdentityScope(type);

        lookFileBeanDaoConfig = daoConfigMap.get(LookFileBeanDao.class).clone();
        lookFileBeanDaoConfig.initIdentityScope(type);

        userAccountBeanDaoConfig = daoConfigMap.get(UserAccountBeanDao.class).clone();
        userAccountBeanDaoConfig.initIdentityScope(type);

        aiResultBeanDaoConfig = daoConfigMap.get(AiResultBeanDao.class).clone();
        aiResultBeanDaoConfig.initIdentityScope(type);

        cardHistoryBeanDaoConfig = daoConfigMap.get(CardHistoryBeanDao.class).clone();
        cardHistoryBeanDaoConfig.initIdentityScope(type);

        drawHistoryBeanDaoConfig = daoConfigMap.get(DrawHistoryBeanDao.class).clone();
        drawHistoryBeanDaoConfig.initIdentityScope(type);

        localNoteBeanDaoConfig = daoConfigMap.get(LocalNoteBeanDao.class).clone();
        localNoteBeanDaoConfig.initIdentityScope(type);

        localSearchBeanDaoConfig = daoConfigMap.get(LocalSearchBeanDao.class).clone();
        localSearchBeanDaoConfig.initIdentityScope(type);

        requestFolderTimeDaoConfig = daoConfigMap.get(RequestFolderTimeDao.class).clone();
        requestFolderTimeDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs have their scopes, and each also receives this
        // session.
        fileInfoBeanDao = new FileInfoBeanDao(fileInfoBeanDaoConfig, this);
        lookFileBeanDao = new LookFileBeanDao(lookFileBeanDaoConfig, this);
        userAccountBeanDao = new UserAccountBeanDao(userAccountBeanDaoConfig, this);
        aiResultBeanDao = new AiResultBeanDao(aiResultBeanDaoConfig, this);
        cardHistoryBeanDao = new CardHistoryBeanDao(cardHistoryBeanDaoConfig, this);
        drawHistoryBeanDao = new DrawHistoryBeanDao(drawHistoryBeanDaoConfig, this);
        localNoteBeanDao = new LocalNoteBeanDao(localNoteBeanDaoConfig, this);
        localSearchBeanDao = new LocalSearchBeanDao(localSearchBeanDaoConfig, this);
        requestFolderTimeDao = new RequestFolderTimeDao(requestFolderTimeDaoConfig, this);

        // Maps entity classes to DAOs for the session's generic insert, update, delete and load
        // calls, which take only an entity or a class.
        registerDao(FileInfoBean.class, fileInfoBeanDao);
        registerDao(LookFileBean.class, lookFileBeanDao);
        registerDao(UserAccountBean.class, userAccountBeanDao);
        registerDao(AiResultBean.class, aiResultBeanDao);
        registerDao(CardHistoryBean.class, cardHistoryBeanDao);
        registerDao(DrawHistoryBean.class, drawHistoryBeanDao);
        registerDao(LocalNoteBean.class, localNoteBeanDao);
        registerDao(LocalSearchBean.class, localSearchBeanDao);
        registerDao(RequestFolderTime.class, requestFolderTimeDao);
    }

    /**
     * Drops cached entities from every scope, so later loads read rows from the database instead
     * of returning earlier objects; stored data is untouched.
     */
    public void clear() {
        fileInfoBeanDaoConfig.clearIdentityScope();
        lookFileBeanDaoConfig.clearIdentityScope();
        userAccountBeanDaoConfig.clearIdentityScope();
        aiResultBeanDaoConfig.clearIdentityScope();
        cardHistoryBeanDaoConfig.clearIdentityScope();
        drawHistoryBeanDaoConfig.clearIdentityScope();
        localNoteBeanDaoConfig.clearIdentityScope();
        localSearchBeanDaoConfig.clearIdentityScope();
        requestFolderTimeDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; the getters below work the same way for their own
     * tables.
     */
    public FileInfoBeanDao getFileInfoBeanDao() {
        return fileInfoBeanDao;
    }

    public LookFileBeanDao getLookFileBeanDao() {
        return lookFileBeanDao;
    }

    public UserAccountBeanDao getUserAccountBeanDao() {
        return userAccountBeanDao;
    }

    public AiResultBeanDao getAiResultBeanDao() {
        return aiResultBeanDao;
    }

    public CardHistoryBeanDao getCardHistoryBeanDao() {
        return cardHistoryBeanDao;
    }

    public DrawHistoryBeanDao getDrawHistoryBeanDao() {
        return drawHistoryBeanDao;
    }

    public LocalNoteBeanDao getLocalNoteBeanDao() {
        return localNoteBeanDao;
    }

    public LocalSearchBeanDao getLocalSearchBeanDao() {
        return localSearchBeanDao;
    }

    public RequestFolderTimeDao getRequestFolderTimeDao() {
        return requestFolderTimeDao;
    }

}
