package com.dalbera.lib.bean.game;

public class GameInfo {
}
