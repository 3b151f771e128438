package com.dalbera.lib.bean.setting;

import com.dalbera.lib.bean.BaseBean;

/**
 * What the app-permissions page is asked for, sent as JSON by its opener.
 */
public class PermissionBean extends BaseBean {
}
