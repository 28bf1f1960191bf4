/*
 * Declares the database entry point as an abstract class that exposes thirteen data-access
 * getters, one for each DAO or repository type imported above. A concrete subclass must implement
 * every getter, and callers get each data-access object through it rather than constructing one.
 */
package ru.pelveza.data.db;

import h0.w_2;

import app.account.dao.AccountDao;
import app.account.dao.AccountDao2;
import app.account.dao.CounterDao;
import app.account.dao.CounterHistoryDao;
import app.account.dao.CounterValueDao;
import app.account.dao.MessageDao;
import app.account.dao.PaymentDao;
import app.account.dao.PushSettingDao;
import app.account.dao.InboxDao;
import app.account.dao.ItemDao;
import app.account.dao.UserMessageRepository;
import app.account.dao.CacheVersionRepository;
import app.account.dao.NotificationDao;

public abstract class AppDataBase extends w_2 {

    /**
     * Each getter is abstract and takes no arguments, so adding a new data-access type means
     * adding a getter here and an implementation in the subclass.
     */
    public abstract AccountDao getAccountDao();
    public abstract AccountDao2 getAccountDao2();
    public abstract CounterDao getCounterDao();
    public abstract CounterHistoryDao getCounterHistoryDao();
    public abstract CounterValueDao getCounterValueDao();
    public abstract MessageDao getMessageDao();
    public abstract PushSettingDao getPushSettingDao();
    public abstract InboxDao getInboxDao();
    public abstract ItemDao getItemDao();
    public abstract UserMessageRepository getUserMessageRepository();
    public abstract CacheVersionRepository getCacheVersionDao();
    public abstract NotificationDao getNotificationDao();
    public abstract PaymentDao getPaymentDao();
}
