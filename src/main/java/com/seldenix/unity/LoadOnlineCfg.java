/*
 * Fetches a JSON config from the game's CDN and applies it. It can point the QoS reporter at a URL
 * and send its start step. It can start crash reporting with a stored per-install device id,
 * posted to the UI thread. It can trigger an apk download when the installed version compares
 * below the config's fix version. load starts the request, and both success and error end in
 * onLoaded; an error passes an empty object, so only local values apply.
 */
package com.seldenix.unity;

import android.os.Build;

import com.fy.utils.HttpCallback;
import com.fy.utils.HttpUtil;
import com.fy.utils.ResUtil;
import com.fy.utils.apkdownloader.DownLoader;
import com.fy.utils.common.VersionUtil;
import com.ixlefen.game.tools.MD5Utils;
import com.ixlefen.game.tools.SPUtils;
import com.tencent.bugly.BuglyAdapter;
import com.seldenix.base.AppCfg;
import com.seldenix.base.LogUtil;

import java.util.Random;

import org.json.JSONObject;

public class LoadOnlineCfg {

    private MainActivity mainActivity;
    private QosReport qosReport;

    public LoadOnlineCfg(MainActivity mainActivity, QosReport qosReport) {
        this.mainActivity = mainActivity;
        this.qosReport = qosReport;
    }

    private void onLoaded(JSONObject onlinecfg) {

        JSONObject cfg = AppCfg.getCfg(mainActivity);
        // Without the local app config, nothing from the online file is applied, not even the
        // upgrade check.
        if (cfg == null) {
            return;
        }

        String qosUrl = onlinecfg.optString("qosUrl");
        if (!qosUrl.isEmpty()) {
            qosReport.setUrl(qosUrl);
            qosReport.report(QosReport.Step.Start);
        }

        // The online id wins over the local one; an empty value or one starting with "${" counts
        // as unset and skips crash reporting.
        String buglyId = onlinecfg.optString(AppCfg.buglyId, cfg.optString(AppCfg.buglyId));
        if (!buglyId.isEmpty() && !buglyId.startsWith("${")) {
            LogUtil.v("buglyId:" + buglyId);
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String deviceID = SPUtils.getInstance().getValueByKey(mainActivity, "bugly-deviceid", "");
                    // The device id is made once, as the MD5 of four random ints, and stored under
                    // bugly-deviceid, so later launches reuse the same id.
                    if (deviceID.isEmpty()) {
                        Random random = new Random();
                        deviceID = MD5Utils.code(String.format("%d:%d:%d:%d", random.nextInt(), random.nextInt(),
                                random.nextInt(), random.nextInt()));
                        SPUtils.getInstance().putData(mainActivity, "bugly-deviceid", deviceID);
                    }
                    // ANR tracing is enabled on roughly one launch out of "onePerXOpenAnr"; 0 or less: never
                    int onePerXOpenAnr = onlinecfg.optInt("onePerXOpenAnr", 10);
                    // With the default of 10, nextInt(10) is 0 for one value in ten, so ANR
                    // tracing is on for about 10% of launches.
                    boolean enable = onePerXOpenAnr > 0 && new Random().nextInt(onePerXOpenAnr) == 0;
                    BuglyAdapter.Config config = new BuglyAdapter.Config();
                    config.setBuglyId(buglyId);
                    config.setDebug(false);
                    config.setDeviceID(deviceID);
                    config.setEnableCatchAnrTrace(enable);
                    config.setEnableRecordAnrMainStack(enable);
                    config.setDeviceModel(Build.MODEL);
                    boolean ret = BuglyAdapter.init(mainActivity, config);
                    LogUtil.v("init bugly result:" + ret);
                }
            });
        }

        upgradeApk(onlinecfg);
    }

    private void upgradeApk(JSONObject onlinecfg) {
        // The upgrade entry is looked up along apks, then the game id, then the channel id; if any
        // level is missing there is no upgrade.
        final String gameId = ResUtil.getInstance(mainActivity).getString("fygameId");
        final String channelId = mainActivity.GetValueBySdk("getChannelId", null);
        JSONObject apks = onlinecfg.optJSONObject("apks");
        if (apks == null)
            return;
        JSONObject upGame = apks.optJSONObject(gameId);
        if (upGame == null)
            return;
        JSONObject upChannel = upGame.optJSONObject(channelId);
        if (upChannel == null)
            return;

        final String fixver = upChannel.optString("fixver", "0.0.0.0");

        String ver = VersionUtil.getVersionName(mainActivity);
        LogUtil.d("gameId:" + gameId + ", channelId:" + channelId + ", appver:" + ver + ", fixver:" + fixver);
        // The download starts only when the app version compares below fixver and both url and
        // desc are present; a missing fixver defaults to 0.0.0.0.
        if (VersionUtil.compare(ver, fixver) < 0) {
            String url = upChannel.optString("url");
            JSONObject desc = upChannel.optJSONObject("desc");
            if (!url.isEmpty() && desc != null)
                DownLoader.getInstance().download(url, desc);
        }
    }


    public void load(String cdn) {
        // An empty or "${"-prefixed CDN skips the request, so onLoaded and the upgrade check never
        // run.
        if (!cdn.isEmpty() && !cdn.startsWith("${")) {
            // The timestamp query makes every request URL distinct, so a cached copy is not
            // served.
            String url = cdn + "/assets/android/onlinecfg.json" + "?v=" + System.currentTimeMillis();
            HttpUtil.httpGet(url, "json", new HttpCallback() {
                @Override
                public void onError(String err) {
                    LogUtil.w("get app online cfg error:" + err);
                    onLoaded(new JSONObject());
                }

                @Override
                public void onSuccJson(JSONObject json) {
                    onLoaded(json);
                }

                @Override
                public void onSuccText(String text) {
                }
            });
        }
    }

}
