/*
 * Stand-in for the Unity engine's activity (the engine itself is not rebuilt here). It does what
 * the app relies on: onCreate hands the intent's "unity" extra (the engine's command line) to
 * updateUnityCommandLineArguments and keeps the result as that extra.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().putExtra("unity", updateUnityCommandLineArguments(getIntent().getStringExtra("unity")));
    }
}
