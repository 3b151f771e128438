package com.dalbera.lib.settings.bean;

public class GameBoxUpdateBean {
}
