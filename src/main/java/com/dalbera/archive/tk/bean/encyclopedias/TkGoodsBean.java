package com.dalbera.archive.tk.bean.encyclopedias;

/**
 * One goods entry of the game tool's encyclopedia.
 */
public class TkGoodsBean {

    public String id;
    public String name;
    public String image;
    public String description;
    /**
     * Where on the game's map the goods are found.
     */
    public String mapLocation;
    /**
     * The building of the map that holds them.
     */
    public String building;
    /**
     * Nickname of the user who provided the entry; empty when none is told.
     */
    public String nickName;
}
