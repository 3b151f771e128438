package com.dalbera.lib.bean.comment;

public class PictureViewItemBean {
}
