/*
 * Holds one configured DAO per entity table for a single unit of work. The constructor copies each
 * DaoConfig from the master's map, gives the copy its own identity scope, builds the DAO on that
 * copy and registers the DAO under its entity class. The getters return these fixed instances, and
 * clear empties every cache at once. Because the configs are copies, two sessions made from one
 * DaoMaster keep separate entity caches while both write to the same database.
 */
package com.zallelin.jclifexd.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.StepDataerror;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.PathRecorderror;
import com.zallelin.jclifexd.model.PhoneRecord;
import com.zallelin.jclifexd.model.TemperatureHistoryData;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.LastActivityData;
import com.zallelin.jclifexd.model.NotifyData;
import com.zallelin.jclifexd.model.EnableData;
import com.zallelin.jclifexd.model.UploadGpsDataError;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.BodyFatData;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs; each one holds this session's identity
     * scope for its table, and clear() empties it.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig stepDataerrorDaoConfig;
    private final DaoConfig stepDetailDataDaoConfig;
    private final DaoConfig pathRecordDaoConfig;
    private final DaoConfig pathRecorderrorDaoConfig;
    private final DaoConfig phoneRecordDaoConfig;
    private final DaoConfig temperatureHistoryDataDaoConfig;
    private final DaoConfig gpsDataDaoConfig;
    private final DaoConfig healthDataDaoConfig;
    private final DaoConfig heartDataDaoConfig;
    private final DaoConfig sleepDataDaoConfig;
    private final DaoConfig lastActivityDataDaoConfig;
    private final DaoConfig notifyDataDaoConfig;
    private final DaoConfig enableDataDaoConfig;
    private final DaoConfig uploadGpsDataErrorDaoConfig;
    private final DaoConfig bindDeviceInfoDaoConfig;
    private final DaoConfig bodyFatDataDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so a getter returns the same
     * DAO for the whole life of the session.
     */
    private final UserInfoDao userInfoDao;
    private final StepDataDao stepDataDao;
    private final StepDataerrorDao stepDataerrorDao;
    private final StepDetailDataDao stepDetailDataDao;
    private final PathRecordDao pathRecordDao;
    private final PathRecorderrorDao pathRecorderrorDao;
    private final PhoneRecordDao phoneRecordDao;
    private final TemperatureHistoryDataDao temperatureHistoryDataDao;
    private final GpsDataDao gpsDataDao;
    private final HealthDataDao healthDataDao;
    private final HeartDataDao heartDataDao;
    private final SleepDataDao sleepDataDao;
    private final LastActivityDataDao lastActivityDataDao;
    private final NotifyDataDao notifyDataDao;
    private final EnableDataDao enableDataDao;
    private final UploadGpsDataErrorDao uploadGpsDataErrorDao;
    private final BindDeviceInfoDao bindDeviceInfoDao;
    private final BodyFatDataDao bodyFatDataDao;

    /**
     * daoConfigMap must hold an entry for all eighteen DAO classes looked up below. If one is
     * missing, get returns null and the clone call throws NullPointerException before any DAO is
     * built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and starts an empty entity-class-to-DAO map, which the
        // registerDao calls below fill.
        super(db);

        // The clone is needed because, without it, initIdentityScope would change the master's
        // shared config, and sessions from that DaoMaster would no longer keep separate caches.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        // With IdentityScopeType.Session this sets up a key-to-object cache for the table; with
        // None the config gets no cache at all.
        userInfoDaoConfig.initIdentityScope(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);

        stepDataerrorDaoConfig = daoConfigMap.get(StepDataerrorDao.class).clone();
        stepDataerrorDaoConfig.initIdentityScope(type);

        stepDetailDataDaoConfig = daoConfigMap.get(StepDetailDataDao.class).clone();
        stepDetailDataDaoConfig.initIdentityScope(type);

        pathRecordDaoConfig = daoConfigMap.get(PathRecordDao.class).clone();
        pathRecordDaoConfig.initIdentityScope(type);

        pathRecorderrorDaoConfig = daoConfigMap.get(PathRecorderrorDao.class).clone();
        pathRecorderrorDaoConfig.initIdentityScope(type);

        phoneRecordDaoConfig = daoConfigMap.get(PhoneRecordDao.class).clone();
        phoneRecordDaoConfig.initIdentityScope(type);

        temperatureHistoryDataDaoConfig = daoConfigMap.get(TemperatureHistoryDataDao.class).clone();
        temperatureHistoryDataDaoConfig.initIdentityScope(type);

        gpsDataDaoConfig = daoConfigMap.get(GpsDataDao.class).clone();
        gpsDataDaoConfig.initIdentityScope(type);

        healthDataDaoConfig = daoConfigMap.get(HealthDataDao.class).clone();
        healthDataDaoConfig.initIdentityScope(type);

        heartDataDaoConfig = daoConfigMap.get(HeartDataDao.class).clone();
        heartDataDaoConfig.initIdentityScope(type);

        sleepDataDaoConfig = daoConfigMap.get(SleepDataDao.class).clone();
        sleepDataDaoConfig.initIdentityScope(type);

        lastActivityDataDaoConfig = daoConfigMap.get(LastActivityDataDao.class).clone();
        lastActivityDataDaoConfig.initIdentityScope(type);

        notifyDataDaoConfig = daoConfigMap.get(NotifyDataDao.class).clone();
        notifyDataDaoConfig.initIdentityScope(type);

        enableDataDaoConfig = daoConfigMap.get(EnableDataDao.class).clone();
        enableDataDaoConfig.initIdentityScope(type);

        uploadGpsDataErrorDaoConfig = daoConfigMap.get(UploadGpsDataErrorDao.class).clone();
        uploadGpsDataErrorDaoConfig.initIdentityScope(type);

        bindDeviceInfoDaoConfig = daoConfigMap.get(BindDeviceInfoDao.class).clone();
        bindDeviceInfoDaoConfig.initIdentityScope(type);

        // Every config is copied and scoped before any DAO is constructed below, so each DAO
        // receives a config that is already fully prepared.
        bodyFatDataDaoConfig = daoConfigMap.get(BodyFatDataDao.class).clone();
        bodyFatDataDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO reach back to the session, while the DAO takes its table,
        // statements and identity scope from its config copy.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        stepDataerrorDao = new StepDataerrorDao(stepDataerrorDaoConfig, this);
        stepDetailDataDao = new StepDetailDataDao(stepDetailDataDaoConfig, this);
        pathRecordDao = new PathRecordDao(pathRecordDaoConfig, this);
        pathRecorderrorDao = new PathRecorderrorDao(pathRecorderrorDaoConfig, this);
        phoneRecordDao = new PhoneRecordDao(phoneRecordDaoConfig, this);
        temperatureHistoryDataDao = new TemperatureHistoryDataDao(temperatureHistoryDataDaoConfig, this);
        gpsDataDao = new GpsDataDao(gpsDataDaoConfig, this);
        healthDataDao = new HealthDataDao(healthDataDaoConfig, this);
        heartDataDao = new HeartDataDao(heartDataDaoConfig, this);
        sleepDataDao = new SleepDataDao(sleepDataDaoConfig, this);
        lastActivityDataDao = new LastActivityDataDao(lastActivityDataDaoConfig, this);
        notifyDataDao = new NotifyDataDao(notifyDataDaoConfig, this);
        enableDataDao = new EnableDataDao(enableDataDaoConfig, this);
        uploadGpsDataErrorDao = new UploadGpsDataErrorDao(uploadGpsDataErrorDaoConfig, this);
        bindDeviceInfoDao = new BindDeviceInfoDao(bindDeviceInfoDaoConfig, this);
        bodyFatDataDao = new BodyFatDataDao(bodyFatDataDaoConfig, this);

        // This maps each entity class to its DAO, so the base class's generic calls, such as
        // insert(entity) or load(Class, key), find the right table from the entity's class. An
        // entity class with no entry here makes those calls fail.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(StepDataerror.class, stepDataerrorDao);
        registerDao(StepDetailData.class, stepDetailDataDao);
        registerDao(PathRecord.class, pathRecordDao);
        registerDao(PathRecorderror.class, pathRecorderrorDao);
        registerDao(PhoneRecord.class, phoneRecordDao);
        registerDao(TemperatureHistoryData.class, temperatureHistoryDataDao);
        registerDao(GpsData.class, gpsDataDao);
        registerDao(HealthData.class, healthDataDao);
        registerDao(HeartData.class, heartDataDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(LastActivityData.class, lastActivityDataDao);
        registerDao(NotifyData.class, notifyDataDao);
        registerDao(EnableData.class, enableDataDao);
        registerDao(UploadGpsDataError.class, uploadGpsDataErrorDao);
        registerDao(BindDeviceInfo.class, bindDeviceInfoDao);
        registerDao(BodyFatData.class, bodyFatDataDao);
    }
    
    /**
     * Empties every table's identity scope in this session. Entity objects already handed out keep
     * their state, but the next load of a row builds a new object from the database, which matters
     * after the data was changed outside this session's DAOs.
     */
    public void clear() {
        // Under IdentityScopeType.None there is no cache, so each call in this method does
        // nothing.
        userInfoDaoConfig.clearIdentityScope();
        stepDataDaoConfig.clearIdentityScope();
        stepDataerrorDaoConfig.clearIdentityScope();
        stepDetailDataDaoConfig.clearIdentityScope();
        pathRecordDaoConfig.clearIdentityScope();
        pathRecorderrorDaoConfig.clearIdentityScope();
        phoneRecordDaoConfig.clearIdentityScope();
        temperatureHistoryDataDaoConfig.clearIdentityScope();
        gpsDataDaoConfig.clearIdentityScope();
        healthDataDaoConfig.clearIdentityScope();
        heartDataDaoConfig.clearIdentityScope();
        sleepDataDaoConfig.clearIdentityScope();
        lastActivityDataDaoConfig.clearIdentityScope();
        notifyDataDaoConfig.clearIdentityScope();
        enableDataDaoConfig.clearIdentityScope();
        uploadGpsDataErrorDaoConfig.clearIdentityScope();
        bindDeviceInfoDaoConfig.clearIdentityScope();
        bodyFatDataDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call, and entities loaded through it share this session's
     * cache.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public StepDataerrorDao getStepDataerrorDao() {
        return stepDataerrorDao;
    }

    public StepDetailDataDao getStepDetailDataDao() {
        return stepDetailDataDao;
    }

    public PathRecordDao getPathRecordDao() {
        return pathRecordDao;
    }

    public PathRecorderrorDao getPathRecorderrorDao() {
        return pathRecorderrorDao;
    }

    public PhoneRecordDao getPhoneRecordDao() {
        return phoneRecordDao;
    }

    public TemperatureHistoryDataDao getTemperatureHistoryDataDao() {
        return temperatureHistoryDataDao;
    }

    public GpsDataDao getGpsDataDao() {
        return gpsDataDao;
    }

    public HealthDataDao getHealthDataDao() {
        return healthDataDao;
    }

    public HeartDataDao getHeartDataDao() {
        return heartDataDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public LastActivityDataDao getLastActivityDataDao() {
        return lastActivityDataDao;
    }

    public NotifyDataDao getNotifyDataDao() {
        return notifyDataDao;
    }

    public EnableDataDao getEnableDataDao() {
        return enableDataDao;
    }

    public UploadGpsDataErrorDao getUploadGpsDataErrorDao() {
        return uploadGpsDataErrorDao;
    }

    public BindDeviceInfoDao getBindDeviceInfoDao() {
        return bindDeviceInfoDao;
    }

    /**
     * Like every getter here, this hands out the instance fixed in the constructor. A new entity
     * type needs its own config field, DAO field, clone-and-scope step, construction, registerDao
     * call, clear call and getter, matching the DaoMaster lists.
     */
    public BodyFatDataDao getBodyFatDataDao() {
        return bodyFatDataDao;
    }

}
