/*
 * Holds one DAO per table, each built on its own copy of the master's config, so the identity
 * scope chosen for this session stays private to it. clear() empties those scopes, after which
 * loads build fresh objects.
 */
package com.evnero.geomfrog.model.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evnero.geomfrog.model.bean.CardLocalBean;
import com.evnero.geomfrog.model.bean.DrawHistoryBean;
import com.evnero.geomfrog.model.bean.TrafficFileBean;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trafficFileBeanDaoConfig;
    private final DaoConfig cardLocalBeanDaoConfig;
    private final DaoConfig drawHistoryBeanDaoConfig;

    private final TrafficFileBeanDao trafficFileBeanDao;
    private final CardLocalBeanDao cardLocalBeanDao;
    private final DrawHistoryBeanDao drawHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps the table metadata but gets its own identity scope; without it, sessions
        // would share one cache of entities.
        trafficFileBeanDaoConfig = daoConfigMap.get(TrafficFileBeanDao.class).clone();
        trafficFileBeanDaoConfig.initIdentityScope(type);

        cardLocalBeanDaoConfig = daoConfigMap.get(CardLocalBeanDao.class).clone();
        cardLocalBeanDaoConfig.initIdentityScope(type);

        drawHistoryBeanDaoConfig = daoConfigMap.get(DrawHistoryBeanDao.class).clone();
        drawHistoryBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built after initIdentityScope, so it starts with the scope set above.
        trafficFileBeanDao = new TrafficFileBeanDao(trafficFileBeanDaoConfig, this);
        cardLocalBeanDao = new CardLocalBeanDao(cardLocalBeanDaoConfig, this);
        drawHistoryBeanDao = new DrawHistoryBeanDao(drawHistoryBeanDaoConfig, this);

        // Registering by entity class lets generic session calls such as insert(entity) find the
        // DAO for that class.
        registerDao(TrafficFileBean.class, trafficFileBeanDao);
        registerDao(CardLocalBean.class, cardLocalBeanDao);
        registerDao(DrawHistoryBean.class, drawHistoryBeanDao);
    }

    public void clear() {
        // Drops the cached entities, so objects loaded earlier are no longer the ones that later
        // loads return.
        trafficFileBeanDaoConfig.clearIdentityScope();
        cardLocalBeanDaoConfig.clearIdentityScope();
        drawHistoryBeanDaoConfig.clearIdentityScope();
    }

    public TrafficFileBeanDao getTrafficFileBeanDao() {
        return trafficFileBeanDao;
    }

    public CardLocalBeanDao getCardLocalBeanDao() {
        return cardLocalBeanDao;
    }

    public DrawHistoryBeanDao getDrawHistoryBeanDao() {
        return drawHistoryBeanDao;
    }

}
