package com.dalbera.lib.settings.bean;

import java.util.List;

/**
 * What ModsCacheManager keeps on disk: the mods types.
 */
public class GameModsCacheBean {

    public List<String> modsTypeList;
}
