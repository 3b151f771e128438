package com.dalbera.plugin.lib.pay.cache;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.plugin.lib.pay.bean.PayResultBean;

import java.util.Map;

/**
 * What google_pay.cache holds: the pay results not yet settled, by order number.
 */
public class GooglePayCacheBean {

    @JSONField(name = "cacheMap")
    public Map<String, PayResultBean> cacheMap;
}
