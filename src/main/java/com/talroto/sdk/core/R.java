package com.talroto.sdk.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int sdk_splash_land = 2130968576;
        public static int sdk_splash_port = 2130968577;
        public static int sim_baseline_chevron_right_24 = 2130968578;
        public static int sim_close_black = 2130968582;
        public static int sim_close_white = 2130968585;
        public static int sim_fillet_white_bg = 2130968588;
        public static int sim_go_back = 2130968595;
        public static int sim_update_progressbar = 2130968607;
        public static int sim_web_close = 2130968608;
        public static int talroto_loading_progress = 2130968609;
        public static int talroto_mid_b_bg = 2130968610;
        public static int talroto_mid_selector_btn = 2130968611;
        public static int talroto_mid_selector_cancel_btn = 2130968612;
        public static int wk_ad_float_icon = 2130968613;
        public static int wk_loading_bg = 2130968614;

        private drawable() {
        }
    }

    public static final class style {
        public static int sim_Mdialog = 2131296256;
        public static int sim_common_Mdialog = 2131296258;
        public static int sim_progressDialog = 2131296260;
        public static int sim_sdk_base_dialog = 2131296261;

        private style() {
        }
    }

    public static final class xml {
        public static int file_provider_paths = 2131361792;

        private xml() {
        }
    }

    public static final class id {
        public static int bottom = 2131034114;
        public static int cancel = 2131034116;
        public static int confirm = 2131034117;
        public static int header = 2131034124;
        public static int hide_btn = 2131034125;
        public static int hide_view = 2131034126;
        public static int layout_exit_btns = 2131034128;
        public static int layout_title = 2131034130;
        public static int loading = 2131034131;
        public static int message = 2131034135;
        public static int progress = 2131034137;
        public static int progress_view = 2131034138;
        public static int progressbar = 2131034139;
        public static int sim_btn_enter_bbs = 2131034144;
        public static int sim_btn_exit_game = 2131034145;
        public static int sim_float_dialog_line = 2131034150;
        public static int sim_webview_notice = 2131034204;
        public static int stop_start_btn = 2131034205;
        public static int update_notice = 2131034208;
        public static int update_size = 2131034209;
        public static int wk_ad_center_close = 2131034211;
        public static int wk_ad_center_native = 2131034212;
        public static int wk_ad_center_policy = 2131034213;
        public static int wk_ad_center_user_name = 2131034214;
        public static int wk_policy_bg = 2131034215;
        public static int wk_policy_cancel = 2131034216;
        public static int wk_policy_confirm = 2131034217;
        public static int wk_policy_content_tv = 2131034218;
        public static int wk_policy_main_tv = 2131034219;
        public static int xy_img_notice_close = 2131034220;
        public static int xy_layout_webview_title = 2131034221;
        public static int xy_text_notice_title = 2131034222;
        public static int yqgame_item_layout = 2131034223;

        private id() {
        }
    }

    public static final class layout {
        public static int sim_confirm_dialog = 2131099654;
        public static int sim_exit_dialog = 2131099655;
        public static int sim_progress_dialog = 2131099664;
        public static int sim_update_layout = 2131099666;
        public static int wk_ad_float_view = 2131099667;
        public static int wk_common_title_webview = 2131099668;
        public static int wk_privacy_policy_view = 2131099669;

        private layout() {
        }
    }

    public static final class animator {
        public static int sim_objanima = 2130837504;

        private animator() {
        }
    }
}
