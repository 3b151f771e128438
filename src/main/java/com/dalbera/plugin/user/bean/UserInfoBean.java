package com.dalbera.plugin.user.bean;

/**
 * A user of the app's server, as it answers the sign-in and the user's own data.
 */
public class UserInfoBean {

    public String userId;

    public String token;

    public String nickName;

    public String headIcon;

    public boolean vipFlag;

    /**
     * When the premium subscription ends, in milliseconds since the epoch.
     */
    public long subscriptionExpire;
}
