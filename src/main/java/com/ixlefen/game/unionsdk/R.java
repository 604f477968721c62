package com.ixlefen.game.unionsdk;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_channel_splash = 2131230754;
        public static final int activity_web_view = 2131230756;
        public static final int dialog_cs_webview = 2131230758;
        public static final int dialog_indulge = 2131230759;
        public static final int layout_web_view = 2131230760;
    }

    public static final class id {
        private id() {
        }

        public static final int bt_sure = 2131099701;
        public static final int cyw_webview = 2131099714;
        public static final int iv_back = 2131099751;
        public static final int tv_alert_text = 2131099866;
        public static final int web_box = 2131099901;
        public static final int ivSplash = 2131099750;
        public static final int iv_close = 2131099753;
        public static final int tv_line_text = 2131099870;
        public static final int tv_title = 2131099892;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_blue_r5 = 2131034182;
        public static final int bg_f5f5f5_tr_r20 = 2131034183;
        public static final int bg_grey_r50 = 2131034184;
        public static final int bg_r5_black_w2 = 2131034185;
        public static final int bg_r5_blue_w2 = 2131034186;
        public static final int bg_white_r5 = 2131034187;
    }

    public static final class color {
        private color() {
        }

        public static final int bg_white = 2130903040;
        public static final int black = 2130903041;
        public static final int bt_bg = 2130903042;
        public static final int bt_blue = 2130903043;
        public static final int bt_text = 2130903044;
        public static final int clear_text = 2130903045;
        public static final int tv_red = 2130903050;
        public static final int tv_yellow = 2130903051;
        public static final int white = 2130903052;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int sdk_close = 2131296260;
        public static final int web_back = 2131296261;
        public static final int web_close = 2131296262;
        public static final int yw_splash = 2131296263;
    }
}
