/*
 * Wraps one greenDAO session over the local database file bmaster_db and gives the app one place
 * to read and change its nine entity tables. getInstance builds the single instance on first use.
 * Its constructor opens the database, creates a DaoMaster and a session, and caches one DAO per
 * table. Most insert methods load the whole table, delete a row that matches the new bean on a key
 * field, then insert, so each key keeps one row. Matching on fields such as card id, path or uid
 * scans the loaded list in Java rather than using a SQL where clause.
 */
package com.evnero.geomfrog.base.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.evnero.geomfrog.base.bean.FileInfoBean;
import com.evnero.geomfrog.base.bean.LookFileBean;
import com.evnero.geomfrog.base.bean.UserAccountBean;
import com.evnero.geomfrog.base.javabean.AiResultBean;
import com.evnero.geomfrog.base.javabean.CardHistoryBean;
import com.evnero.geomfrog.model.bean.DrawHistoryBean;
import com.evnero.geomfrog.base.javabean.LocalNoteBean;
import com.evnero.geomfrog.base.javabean.LocalSearchBean;
import com.evnero.geomfrog.base.javabean.RequestFolderTime;

import java.util.List;

public class DBManager {
    private static DBManager instance;
    /**
     * The session and the DAOs taken from it share that session's identity scope, so loads through
     * any of them may return the same cached object for a key while this singleton lives.
     */
    DaoSession daoSession;
    CardHistoryBeanDao cardHistoryBeanDao;
    LookFileBeanDao lookFileBeanDao;
    AiResultBeanDao aiResultBeanDao;
    RequestFolderTimeDao folderTimeDao;
    LocalNoteBeanDao localNoteBeanDao;
    LocalSearchBeanDao localSearchBeanDao;
    FileInfoBeanDao fileInfoBeanDao;
    UserAccountBeanDao userAccountBeanDao;
    DrawHistoryBeanDao drawHistoryBeanDao;

    private Context context;

    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;

    public Context getContext() {
        return context;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance is built, and
     * the inner test stops two threads that both saw null from each building one. Only the first
     * caller's context is kept; later context arguments are ignored.
     */
    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: the helper opens or creates the file, running DevOpenHelper's create or
     * drop-and-recreate, the DaoMaster needs that open database, the session needs the master's
     * registered configs, and each DAO comes from the session.
     */
    private DBManager(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, "bmaster_db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        daoSession = mDaoMaster.newSession();
        cardHistoryBeanDao = daoSession.getCardHistoryBeanDao();
        lookFileBeanDao = daoSession.getLookFileBeanDao();
        aiResultBeanDao = daoSession.getAiResultBeanDao();
        folderTimeDao = daoSession.getRequestFolderTimeDao();
        localNoteBeanDao = daoSession.getLocalNoteBeanDao();
        localSearchBeanDao = daoSession.getLocalSearchBeanDao();
        fileInfoBeanDao = daoSession.getFileInfoBeanDao();
        userAccountBeanDao = daoSession.getUserAccountBeanDao();
        drawHistoryBeanDao = daoSession.getDrawHistoryBeanDao();
    }

    /**
     * Keeps card history unique per card id by deleting a stored row with the same id before
     * inserting. The list is read once, newest UpdateTime first, before either change, so the size
     * check sees the old count: with 101 stored rows, the last element, the oldest, is deleted
     * after the insert. Exceptions are logged and swallowed, so callers get no failure signal.
     */
    public void insertCardHistoryBean(CardHistoryBean cardHistoryBean) {
        try {
            List<CardHistoryBean> list = cardHistoryBeanDao.queryBuilder()
                    .orderDesc(CardHistoryBeanDao.Properties.UpdateTime)
                    .list();
            for (CardHistoryBean bean : list) {
                if (bean.getCardId() == cardHistoryBean.getCardId()) {
                    cardHistoryBeanDao.delete(bean);
                    break;
                }
            }
            cardHistoryBeanDao.insert(cardHistoryBean);
            Log.i("---list---", list.size() + "--");
            if (list.size() > 100) {
                cardHistoryBeanDao.delete(list.get(list.size() - 1));
            }

        } catch (Exception e) {
            Log.i("----", e.getMessage());
        }
    }

    /**
     * Newest first by UpdateTime, capped at totalCount rows by a SQL limit.
     */
    public List<CardHistoryBean> queryHistoryCard(int totalCount) {
        return cardHistoryBeanDao.queryBuilder()
                .orderDesc(CardHistoryBeanDao.Properties.UpdateTime)
                .limit(totalCount).list();
    }

    public List<LookFileBean> queryLookFileBean() {
        return lookFileBeanDao.queryBuilder().list();
    }

    /**
     * Replaces any stored row with the same oid. Unlike card history, there is no ordering or size
     * cap, and exceptions are only logged.
     */
    public void insertLookCardBean(LookFileBean bean) {
        try {
            List<LookFileBean> list = lookFileBeanDao.queryBuilder().list();
            for (LookFileBean lookFileBean : list) {
                if (lookFileBean.getOid() == bean.getOid()) {
                    lookFileBeanDao.delete(lookFileBean);
                    break;
                }
            }
            lookFileBeanDao.insert(bean);
        } catch (Exception e) {
            Log.i("----", e.getMessage());
        }
    }

    public void cleanLookFileBean() {
        lookFileBeanDao.deleteAll();
    }

    public List<AiResultBean> queryAiResultBean() {
        return aiResultBeanDao.queryBuilder().list();
    }

    /**
     * Same replace pattern, keyed on the numeric value of getResult; longValue() compares values,
     * not boxed objects. When the table is not empty, a null result throws before the insert and
     * the exception is only logged.
     */
    public void insertAiResultBean(AiResultBean bean) {
        try {
            List<AiResultBean> list = aiResultBeanDao.queryBuilder().list();
            for (AiResultBean aiResultBean : list) {
                if (aiResultBean.getResult().longValue() == bean.getResult().longValue()) {
                    aiResultBeanDao.delete(aiResultBean);
                    break;
                }
            }
            aiResultBeanDao.insert(bean);
        } catch (Exception e) {
            Log.i("----", e.getMessage());
        }
    }

    /**
     * Keeps one stored time per folder id by deleting a match before inserting; queryFolderTime
     * reads it back.
     */
    public void insertFolderTimeBean(RequestFolderTime folderTime) {
        try {
            List<RequestFolderTime> list = folderTimeDao.queryBuilder().list();
            for (RequestFolderTime time : list) {
                if (time.getFolderId() == folderTime.getFolderId()) {
                    folderTimeDao.delete(time);
                    break;
                }
            }
            folderTimeDao.insert(folderTime);
        } catch (Exception e) {
            Log.i("----", e.getMessage());
        }
    }

    /**
     * Returns the stored time for folderId, or the current time when the table is empty or has no
     * row for it. For example, with rows only for folders 3 and 5, asking for 7 yields
     * System.currentTimeMillis(). The first matching row wins.
     */
    public long queryFolderTime(int folderId) {
        List<RequestFolderTime> list = folderTimeDao.queryBuilder().list();
        if (list == null || list.size() == 0) {
            return System.currentTimeMillis();
        } else {
            long time = System.currentTimeMillis();
            for (int i = 0; i < list.size(); i++) {
                RequestFolderTime folderTime = list.get(i);
                if (folderTime.getFolderId() == folderId) {
                    time = folderTime.getTime();
                    break;
                }
            }
            return time;
        }
    }

    public List<LocalNoteBean> queryLocalNootes() {
        return localNoteBeanDao.queryBuilder().orderDesc(LocalNoteBeanDao.Properties.Id).list();
    }

    public void deleteLocalNootes(Long id) {
        localNoteBeanDao.deleteByKey(id);
    }

    /**
     * Removes the note with the highest Id, which is the first row of the descending query; an
     * empty table does nothing.
     */
    public void deleteLocalLastNotes() {
        List<LocalNoteBean> list = localNoteBeanDao.queryBuilder().orderDesc(LocalNoteBeanDao.Properties.Id).list();
        if (list != null && list.size() > 0) {
            localNoteBeanDao.deleteByKey(list.get(0).getId());
        }
    }

    public void deleteAllLocalNootes() {
        localNoteBeanDao.deleteAll();
    }

    /**
     * Replaces a stored note with an equal Id. equals is called on the stored Id, so a new bean
     * whose Id is null never matches and is simply inserted.
     */
    public void insertLocalNoteBean(LocalNoteBean localNoteBean) {
        Log.i("--insertLocalNoteBean--", "------");
        try {
            List<LocalNoteBean> list = localNoteBeanDao.queryBuilder().list();
            for (LocalNoteBean localNote : list) {
                if (localNote.getId().equals(localNoteBean.getId())) {
                    localNoteBeanDao.delete(localNote);
                    break;
                }
            }
            localNoteBeanDao.insert(localNoteBean);
        } catch (Exception e) {
            Log.i("----", e.getMessage());
        }
    }

    public void cleanAiResultBean() {
        aiResultBeanDao.deleteAll();
    }

    /**
     * Keeps search history near 15 entries with unique content. At 15 or more rows, the first row
     * of the unordered result, the oldest, is deleted first. Then a row with equal content is
     * removed, so one repeated search can drop two rows.
     */
    public void insertLocalSearchBean(LocalSearchBean bean) {
        try {
            List<LocalSearchBean> list = localSearchBeanDao.queryBuilder().list();
            if (list.size() >= 15) {
                localSearchBeanDao.delete(list.get(0));
            }
            for (LocalSearchBean localSearch : list) {
                if (localSearch.getContent().equals(bean.getContent())) {
                    localSearchBeanDao.delete(localSearch);
                    break;
                }
            }
            localSearchBeanDao.insert(bean);
        } catch (Exception e) {
            Log.i("----", e.getMessage());
        }

    }

    public List<LocalSearchBean> getLocalSearchList() {
        return localSearchBeanDao.queryBuilder().list();
    }

    public void cleanAllSearchBean() {
        localSearchBeanDao.deleteAll();
    }

    public void cleanSearchBean(Long id) {
        localSearchBeanDao.deleteByKey(id);
    }

    /**
     * Clears the card, look-file, AI result, folder time and account tables only; notes, search
     * history, file info and draw history rows remain.
     */
    public void clearAllData() {
        cardHistoryBeanDao.deleteAll();
        lookFileBeanDao.deleteAll();
        aiResultBeanDao.deleteAll();
        folderTimeDao.deleteAll();
        userAccountBeanDao.deleteAll();
    }

    public List<FileInfoBean> queryFiles() {
        return fileInfoBeanDao.queryBuilder().orderDesc(FileInfoBeanDao.Properties.UpdateTime).list();
    }

    /**
     * Only inserts, never updates. It returns true and writes nothing when a stored row has the
     * same non-empty path, otherwise it inserts and returns false. Stored rows with an empty path
     * never match, so a bean with an empty or null path is always inserted.
     */
    public boolean insertOrUpdate(FileInfoBean fileInfo) {
        List<FileInfoBean> list = fileInfoBeanDao.queryBuilder().list();
        boolean isContaint = false;
        for (FileInfoBean info : list) {
            if (!TextUtils.isEmpty(info.getPath()) && info.getPath().equals(fileInfo.getPath())) {
                isContaint = true;
                break;
            }
        }
        if (!isContaint)
            fileInfoBeanDao.insert(fileInfo);

        return isContaint;
    }

    /**
     * Deletes the first stored row whose non-empty path equals path; an empty path or no match
     * leaves the table unchanged.
     */
    public void deleteFileInfoBean(String path) {
        List<FileInfoBean> infoBeans = fileInfoBeanDao.queryBuilder().list();
        for (FileInfoBean info : infoBeans) {
            if (!TextUtils.isEmpty(info.getPath()) && info.getPath().equals(path)) {
                fileInfoBeanDao.delete(info);
                break;
            }
        }
    }

    /**
     * Passes the bean to update when a stored account has the same uid, and to insert otherwise.
     * greenDAO's update writes the row matching the bean's primary key.
     */
    public void insertOrUpdate(UserAccountBean userAccountBean) {
        List<UserAccountBean> list = userAccountBeanDao.queryBuilder().list();
        boolean isContaint = false;
        for (UserAccountBean accountBean : list) {
            if (accountBean.getUid().equals(userAccountBean.getUid())) {
                isContaint = true;
                break;
            }
        }
        if (isContaint)
            userAccountBeanDao.update(userAccountBean);
        else
            userAccountBeanDao.insert(userAccountBean);
    }

    public List<UserAccountBean> getAccountList() {
        return userAccountBeanDao.queryBuilder().list();
    }

    public void deleteUserAccount(Long uid) {
        List<UserAccountBean> accountBeans = userAccountBeanDao.queryBuilder().list();
        for (UserAccountBean bean : accountBeans) {
            if (bean.getUid().equals(uid)) {
                userAccountBeanDao.delete(bean);
                break;
            }
        }
    }

    /**
     * Plain insert with no duplicate check or size cap.
     */
    public void addDrawHistoryBean(DrawHistoryBean bean) {
        drawHistoryBeanDao.insert(bean);
    }

    public List<DrawHistoryBean> getDrawHistoryList() {
        return drawHistoryBeanDao.queryBuilder().list();
    }

    public void deleteDrawHistoryBean(Long id) {
        drawHistoryBeanDao.deleteByKey(id);
    }
}
