package com.dalbera.archive.tk.bean.archive;

/**
 * One game archive (a save) shared through the game tool.
 */
public class TkArchiveBean {

    public String id;
    public String name;
    public String desc;
    public String banner;
    public String category;
    /**
     * When it was uploaded, in milliseconds.
     */
    public long time;
    public String nickName;
    public String headIcon;
    public int praiseNum;
    /**
     * Why the archive was turned down by review; empty while it is not.
     */
    public String reason;
}
