package com.app.yjy.game;

import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InitTest extends AppTestBase {

    @Test
    public void startInitsTheSdk() {
        assertEquals("[init 1]", results.toString());
        assertEquals("185", BTSDKConstants.channelId);
        assertTrue(HttpUrls.getLogin().endsWith("/sdk/login"));
    }
}
