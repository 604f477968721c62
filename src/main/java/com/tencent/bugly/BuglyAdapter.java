/*
 * Starts Bugly crash reporting from a Config holder and remembers the context, so later calls can
 * tell whether init has run. init builds a UserStrategy from the config's ANR and device settings,
 * then starts CrashReport with the config's id and debug flag, then enables all-thread stack
 * capture. setUserId does nothing until init has stored a context.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyAdapter {

    /**
     * Non-null only after init has run; setUserId uses it as the initialized marker.
     */
    private static Context scontext = null;
    public static boolean init(Context appContext, final Config config) {
        Log.d("[XSDK]","init normal bugly");
        scontext = appContext;

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setEnableCatchAnrTrace(config.getEnableCatchAnrTrace());
        strategy.setEnableRecordAnrMainStack(config.getEnableRecordAnrMainStack());
        strategy.setDeviceID(config.getDeviceID());
        strategy.setDeviceModel(config.getDeviceModel());
        CrashReport.initCrashReport(appContext, config.getBuglyId(), config.getDebug(), strategy);
        // The ANR-trace flag is passed here too, so turning it off affects both the strategy and
        // this call.
        CrashReport.setAllThreadStackEnable(appContext, true, config.getEnableCatchAnrTrace());
        // Returns true on every path that completes.
        return true;
    }

    /**
     * Calls made before init are dropped rather than queued.
     */
    public static void setUserId(String userId) {
        if (scontext != null) {
            CrashReport.setUserId(userId);
        }
    }


    /**
     * Plain settings holder read by init. Defaults: ANR trace capture and main-stack recording on,
     * debug off, and the id, device id and model empty.
     */
    public static class Config {

        private boolean enableCatchAnrTrace = true;

        private boolean enableRecordAnrMainStack = true;

        private boolean debug = false;

        private String deviceID = "";
        private String deviceModel = "";
        private String buglyId = "";

        public String getBuglyId() {
            return buglyId;
        }

        public boolean getDebug() {
            return debug;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public boolean getEnableCatchAnrTrace() {
            return enableCatchAnrTrace;
        }

        public boolean getEnableRecordAnrMainStack() {
            return enableRecordAnrMainStack;
        }

        public void setBuglyId(String buglyId) {
            this.buglyId = buglyId;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setEnableCatchAnrTrace(boolean enableCatchAnrTrace) {
            this.enableCatchAnrTrace = enableCatchAnrTrace;
        }

        public void setEnableRecordAnrMainStack(boolean enableRecordAnrMainStack) {
            this.enableRecordAnrMainStack = enableRecordAnrMainStack;
        }
    }

}
