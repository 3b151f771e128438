package com.dalbera.lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: the items and the page counters.
 */
public class ArrayDataBean<T> {

    @JSONField(name = "list")
    public List<T> list = new ArrayList<>();

    @JSONField(name = "currentPage")
    public int currentPage = 1;

    @JSONField(name = "totalPage")
    public int totalPage = 1;

    @JSONField(name = "totalCount")
    public int totalCount;
}
