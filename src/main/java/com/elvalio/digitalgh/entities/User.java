/*
 * Mutable login record holding the numeric user and company ids, the user name, the display name,
 * a session cookie and a password, each with a plain getter and setter.
 */
package com.elvalio.digitalgh.entities;

/**
 * 登录用户，登录成功后保存在本地数据库（密码置空）
 */
public class User {
    /**
     * userId and companyId are ints, so an instance holds 0 in both until they are set.
     */
    private int userId;
    private String username;
    private String name;
    private int companyId;
    /**
     * The session value is kept as a plain string; nothing here checks or expires it.
     */
    private String cookie;
    /**
     * The password has a setter like every other field, so clearing it before storing is up to the
     * caller.
     */
    private String password;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
