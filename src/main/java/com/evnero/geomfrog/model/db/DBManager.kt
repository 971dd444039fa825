package com.evnero.geomfrog.model.db

import com.evnero.geomfrog.model.bean.CardLocalBean
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import me.hgj.jetpackmvvm.base.appContext

/**
 * The program's local greenDAO store "geomfrog_db": the transfer list, recently opened cards and
 * saved drawings. getInstance() hands out one shared instance; the application context comes
 * from appContext.
 */
class DBManager {
    private val daoSession: DaoSession =
        DaoMaster(DaoMaster.DevOpenHelper(appContext, "geomfrog_db").writableDb).newSession()
    private val trafficFileBeanDao = daoSession.trafficFileBeanDao
    private val cardLocalBeanDao = daoSession.cardLocalBeanDao
    private val drawHistoryBeanDao = daoSession.drawHistoryBeanDao

    companion object {
        @Volatile
        private var instance: DBManager? = null

        @JvmStatic
        fun getInstance(): DBManager =
            instance ?: synchronized(this) { instance ?: DBManager().also { instance = it } }
    }

    /**
     * A bean without an id is added and gets one; a bean read back or saved before is replaced,
     * so the same bean can be saved again at each change of state or progress.
     */
    fun insertTrafficFileBean(bean: TrafficFileBean) {
        trafficFileBeanDao.insertOrReplace(bean)
    }

    /** Uploads still queued or running (state 0 or 1), oldest first. */
    fun queryTrafficFileUploadAllList(): MutableList<TrafficFileBean> =
        trafficFileBeanDao.queryBuilder()
            .where(TrafficFileBeanDao.Properties.Type.eq(0), TrafficFileBeanDao.Properties.State.lt(2))
            .orderAsc(TrafficFileBeanDao.Properties.Id)
            .list()

    /** Downloads still queued or running (state 0 or 1), oldest first. */
    fun queryTrafficFileDownloadAllList(): MutableList<TrafficFileBean> =
        trafficFileBeanDao.queryBuilder()
            .where(TrafficFileBeanDao.Properties.Type.eq(1), TrafficFileBeanDao.Properties.State.lt(2))
            .orderAsc(TrafficFileBeanDao.Properties.Id)
            .list()

    /** Finished transfers of both kinds (state 2 done or 3 failed), newest first. */
    fun queryTrafficFileCompleteList(): MutableList<TrafficFileBean> =
        trafficFileBeanDao.queryBuilder()
            .where(TrafficFileBeanDao.Properties.State.ge(2))
            .orderDesc(TrafficFileBeanDao.Properties.Id)
            .list()

    fun deleteAllTrafficBean() {
        trafficFileBeanDao.deleteAll()
    }

    /** Keeps one row per card: an earlier row of the same card is replaced by this one. */
    fun insertCardLocalBean(bean: CardLocalBean) {
        cardLocalBeanDao.queryBuilder()
            .where(CardLocalBeanDao.Properties.CardId.eq(bean.cardId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        cardLocalBeanDao.detachAll()
        bean.id = null
        cardLocalBeanDao.insert(bean)
    }

    /** Recently opened cards, the latest first. */
    fun queryCardLocalList(): MutableList<CardLocalBean> =
        cardLocalBeanDao.queryBuilder().orderDesc(CardLocalBeanDao.Properties.UpdateTime).list()

    fun deleteAllCardLocal() {
        cardLocalBeanDao.deleteAll()
    }

    /** Saved drawings, the latest first. */
    fun queryDrawHistoryList(): MutableList<DrawHistoryBean> =
        drawHistoryBeanDao.queryBuilder().orderDesc(DrawHistoryBeanDao.Properties.UpdateTime).list()

    fun insertDrawHistoryBean(bean: DrawHistoryBean) {
        drawHistoryBeanDao.insert(bean)
    }

    /** The drawing saved at icon, once uploaded, belongs to the card cardId and shows the uploaded picture at url. */
    fun setDrawHistoryCardId(icon: String, cardId: Int, url: String) {
        val rows = drawHistoryBeanDao.queryBuilder().where(DrawHistoryBeanDao.Properties.Icon.eq(icon)).list()
        rows.forEach { it.cardId = cardId; it.icon = url }
        drawHistoryBeanDao.updateInTx(rows)
    }

    /** Deletes the saved drawings of the card cardId. */
    fun deleteDrawHistoryBean(cardId: Int) {
        drawHistoryBeanDao.queryBuilder()
            .where(DrawHistoryBeanDao.Properties.CardId.eq(cardId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        drawHistoryBeanDao.detachAll()
    }

    /** Deletes the one saved drawing of row id id (the older gallery's delete). */
    fun deleteDrawHistoryBeanById(id: Long) {
        drawHistoryBeanDao.deleteByKey(id)
    }
}
