/*
 * Wraps greenDAO access to the user table, with each method fetching UserInfoDao from the
 * DbManager singleton's session. Inserts and updates pass the entity straight through, and lookups
 * match on phone number or user id.
 */
package com.zallelin.jclifexd.daoManager;

import android.util.Log;

import com.zallelin.jclifexd.dao.DaoSession;
import com.zallelin.jclifexd.dao.UserInfoDao;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoDaoManager {

    private static final String TAG="UserInfoDaoManager";

    //添加一个用户
    public static void insertUser(UserInfo user){

        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        UserInfoDao userInfoDao=session.getUserInfoDao();

        // This is a plain insert, so a user whose key is already stored is not replaced the way
        // insertOrReplace would replace it.
        userInfoDao.insert(user);

    }

    //更新一个用户
    public static void updateUser(UserInfo user){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        UserInfoDao userInfoDao=session.getUserInfoDao();
        // update writes by the entity's key, so the user must already be stored under that key.
        userInfoDao.update(user);
    }

    //根据手机号查这个用户
    public static UserInfo getUser(String userPhone){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        UserInfoDao userInfoDao=session.getUserInfoDao();
        QueryBuilder<UserInfo> qBuilder=userInfoDao.queryBuilder();

        qBuilder.where(UserInfoDao.Properties.Phone.eq(userPhone));
        // The result of this list() call is discarded; unique() below runs the query again.
        qBuilder.list();
        Log.i(TAG, "getUser: ");
        // unique() returns null when no user has this phone number, and throws when more than one
        // does.
        return qBuilder.unique();
    }

    //根据userId查询对应用户
    public static UserInfo getUserByUid(String userId){

        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        UserInfoDao userInfoDao=session.getUserInfoDao();
        QueryBuilder<UserInfo> qBuilder=userInfoDao.queryBuilder();

        qBuilder.where(UserInfoDao.Properties.UserId.eq(userId));

        // unique() behaves as in the phone lookup: null for no match, an exception for several.
        return qBuilder.unique();
    }

    //查询所有用户
    public static List<UserInfo> getUser(){
        DbManager dbManager=DbManager.getInstance();
        DaoSession session=dbManager.getDaoSession();
        UserInfoDao userInfoDao=session.getUserInfoDao();
        QueryBuilder<UserInfo> qBuilder=userInfoDao.queryBuilder();

        List<UserInfo> users = qBuilder.list();
        return users;
    }



}
