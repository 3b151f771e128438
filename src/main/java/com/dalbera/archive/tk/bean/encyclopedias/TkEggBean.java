package com.dalbera.archive.tk.bean.encyclopedias;

/**
 * One easter egg of the game tool's encyclopedia.
 */
public class TkEggBean {

    public String id;
    public String name;
    public String image;
    public String eggContent;
    /**
     * Where in the game the egg is set off.
     */
    public String triggerLocation;
    public String nickName;
}
