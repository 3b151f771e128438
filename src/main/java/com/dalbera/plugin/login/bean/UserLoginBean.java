package com.dalbera.plugin.login.bean;

import com.dalbera.plugin.user.bean.UserInfoBean;

/**
 * The server's answer to a sign-in or sign-up: the signed-in user with its token.
 */
public class UserLoginBean extends UserInfoBean {
}
