package com.seldenix;

import static org.junit.Assert.assertTrue;

import com.seldenix.unity.MainActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launchReachesMainActivityAndInitSucceeds() {
        MainActivity main = startGame();
        String init = gameMessages(MsgTypes.INIT).get(0);
        assertTrue(init, init.contains("\"code\":0"));
        assertTrue(main.GetValueBySdk("isInited", null).equals("true"));
    }
}
