package com.tencent.bugly.adapter;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = com.tencent.bugly.xxx.R.string.app_name;
    }
}
