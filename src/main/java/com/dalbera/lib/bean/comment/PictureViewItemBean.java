package com.dalbera.lib.bean.comment;

/**
 * One picture of the picture viewer: the address it loads from.
 */
public class PictureViewItemBean {

    public String url;
}
