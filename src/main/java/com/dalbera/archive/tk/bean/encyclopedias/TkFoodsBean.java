package com.dalbera.archive.tk.bean.encyclopedias;

import java.util.ArrayList;
import java.util.List;

/**
 * One recipe of the game tool's encyclopedia, with the goods it is made of.
 */
public class TkFoodsBean {

    public String id;
    public String name;
    public String image;
    public String description;
    public String mapLocation;
    public String building;
    public String nickName;
    /**
     * The goods the recipe is made of.
     */
    public List<TkGoodsBean> list = new ArrayList<>();
}
