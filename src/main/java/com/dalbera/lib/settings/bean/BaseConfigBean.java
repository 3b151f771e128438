package com.dalbera.lib.settings.bean;

import app.data.model.ShareTarget;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.android.bean.ad.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's config: switches, links and share targets (read through app.config.AppConfig).
 */
public class BaseConfigBean {

    @JSONField(name = "archiveSwitch")
    public boolean archiveSwitch;

    @JSONField(name = "facebookAdSwitch")
    public boolean facebookAdSwitch;

    @JSONField(name = "global_download_share_switch")
    public boolean global_download_share_switch;

    /**
     * "off" hides the Google ranking; anything else shows it.
     */
    @JSONField(name = "googleRankingSwitch")
    public String googleRankingSwitch;

    @JSONField(name = "association_switch")
    public boolean association_switch;

    /**
     * Country of the caller's IP address.
     */
    @JSONField(name = "countryCode")
    public String countryCode;

    @JSONField(name = "discord")
    public String discord;

    @JSONField(name = "email")
    public String email;

    // Empty until the server names the site: the splash shows the line before the first config.
    @JSONField(name = "website")
    public String website = "";

    /**
     * The ad of the main screen's popup (MainAdDialog); none when null.
     */
    @JSONField(name = "mainAd")
    public AdBean mainAd;

    @JSONField(name = "shareUrl")
    public String shareUrl;

    @JSONField(name = "inviteActivityUrl")
    public String inviteActivityUrl;

    @JSONField(name = "hotWord")
    public String hotWord;

    @JSONField(name = "msg_env")
    public String msg_env;

    @JSONField(name = "wap_domain")
    public String wap_domain;

    @JSONField(name = "facebook")
    public ShareTarget facebook;

    @JSONField(name = "twitter")
    public ShareTarget twitter;

    @JSONField(name = "reddit")
    public ShareTarget reddit;

    @JSONField(name = "whatsapp")
    public ShareTarget whatsapp;

    /**
     * Hosts the app may switch its requests to.
     */
    @JSONField(name = "changeHttpList")
    public List<String> changeHttpList;

    /**
     * Hosts whose addresses are real (not to be switched).
     */
    @JSONField(name = "realHttpList")
    public List<String> realHttpList;

    public boolean hasArchive() {
        return archiveSwitch;
    }

    public List<String> getChangeHttpList() {
        return changeHttpList == null ? new ArrayList<>() : changeHttpList;
    }

    public List<String> getRealHttpList() {
        return realHttpList == null ? new ArrayList<>() : realHttpList;
    }
}
