/*
 * Keeps login and user profile values in the private SharedPreferences file "app_sp". Each setter
 * writes through one shared Editor and commits at once. Getters fall back to "" or false, so a
 * missing key never comes back as null. The login password is the one exception: it lives only in
 * this object and is also removed from the file.
 */
package com.prirefen.jingxiaoshang.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String APP_SP = "app_sp";//SP文件名
    private static final String LOGIN_ID = "login_id";//登录ID
    private static final String LOGIN_PWD = "login_pwd";//登录密码
    private static final String REMEMBER_PWD = "remember_pwd";
    private static final String FIRST_LOGIN = "first_login";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    /**
     * The stored key is the literal "address", the same value as the field name.
     */
    private final static String address = "address";
    private static final String USER_AVATAR = "user_avatar";
    private static final String TOKEN = "token";

    private SharedPreferences sharedPreferences;
    /**
     * One Editor is reused for every write. Each write commits at once, which blocks the calling
     * thread until the disk write ends.
     */
    private SharedPreferences.Editor editor;
    /**
     * Each SPUtil instance has its own copy, so a new SPUtil(context) returns "" until setLoginPwd
     * is called on that instance.
     */
    private String loginPwd = "";//登录密码只留在内存里，不写进 SP

    public SPUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(APP_SP, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * A missing key yields "", so callers test for emptiness rather than null.
     */
    private String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    private boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * The boolean that commit returns is ignored, so a failed write goes unnoticed here.
     */
    private void save(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void setLoginId(String loginId) {
        save(LOGIN_ID, loginId);
    }

    public String getLoginId() {
        return getString(LOGIN_ID);
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
        editor.remove(LOGIN_PWD);//旧版本存下的明文密码一并删掉
        editor.commit();
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void rememberPwd(boolean isRemember) {
        editor.putBoolean(REMEMBER_PWD, isRemember);
        editor.commit();
    }

    /**
     * Returns false until firstLogin(true) has been stored, because getBoolean defaults to false.
     */
    public boolean isFirstLogin() {
        return getBoolean(FIRST_LOGIN);
    }

    public boolean isRememberPwd() {
        return getBoolean(REMEMBER_PWD);
    }

    public void setUserId(String userId) {
        save(USER_ID, userId);
    }

    public String getUserId() {
        return getString(USER_ID);
    }

    public void setUserName(String userName) {
        save(USER_NAME, userName);
    }

    public void setAddress(String addre) {
        save(address, addre);
    }

    public String getUserName() {
        return getString(USER_NAME);
    }

    public String getAddress() {
        return getString(address);
    }

    public void setUserAvatar(String userAvatar) {
        save(USER_AVATAR, userAvatar);
    }

    public String getUserAvatar() {
        return getString(USER_AVATAR);
    }

    public void setToken(String token) {
        save(TOKEN, token);
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public void firstLogin(boolean firstLogin) {
        editor.putBoolean(FIRST_LOGIN, firstLogin);
        editor.commit();
    }
}
