package com.dalbera.android.bean.event;

/**
 * Posted on the event bus when the "mine" page's virtual-space row is tapped: asks the main
 * screen to show its virtual-space tab.
 */
public class SelectVSItemEvent {
}
