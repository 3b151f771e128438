package com.dalbera.lib.annotation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * What the Android/data access page asks for, sent as JSON by its opener: the folder (relative to
 * the external storage, e.g. "Android/data/com.example.game") and whether it is for an archive.
 */
public class AndroidDataPermissionBean {

    public String path;

    public boolean isArchive;

    /**
     * Takes the fields from the JSON text; a missing or empty text leaves them as they are.
     */
    public void writeJson(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        JSONObject object = JSON.parseObject(json);
        if (object.containsKey("path")) {
            path = object.getString("path");
        }
        if (object.containsKey("isArchive")) {
            isArchive = object.getBooleanValue("isArchive");
        }
    }
}
