package com.dalbera.android.bean.ad;

/**
 * What an AdBean points at; AdBean.type holds the constant's name.
 */
public enum AdType {
    /**
     * A game: objValue is the game id.
     */
    game,
    /**
     * A game collection: objId is its id, name its title.
     */
    compilation,
    /**
     * A topic: objValue is its id.
     */
    topic,
    /**
     * A page shown inside the app: objValue is its URL.
     */
    inner_link,
    /**
     * A page opened in the browser: objValue is its URL.
     */
    outer_link,
    /**
     * A section of the home page: objValue is its code, whose mini games the mini games page
     * lists.
     */
    area
}
