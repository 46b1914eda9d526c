/*
 * Profile shown for the signed-in user. The avatar is an image address string that the reader
 * still has to load.
 */
package com.prirefen.jingxiaoshang.BEAN;

/**
 * 用户信息
 */
public class UserInfo {
    private String avatar_url;
    private String username;
    private String address;

    public String getAvatar_url() { return avatar_url; }

    public String getUsername() { return username; }

    public String getAddress() { return address; }
}
