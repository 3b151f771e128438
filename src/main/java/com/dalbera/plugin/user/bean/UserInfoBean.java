package com.dalbera.plugin.user.bean;

public class UserInfoBean {
}
