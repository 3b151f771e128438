package com.dalbera.lib.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalbera.lib.app.LibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FCMAppTest {

    @Test
    public void aPushIsHeldAndItsLinkOpensWithTheNextMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle push = new Bundle();
        push.putString("msgType", "official");
        push.putString("msgId", "7");
        push.putString("objType", "outer_link");
        push.putString("objValue", "https://example.org/news");

        LibApplication.instance.handleFcmMessage(activity, push);
        assertNull(shadowOf(activity).getNextStartedActivity());

        LibApplication.instance.handleFcmMessage(activity, new Bundle());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
    }
}
