package com.talroto.sdk.talroto;

public final class R {

    public static final class animator {
        public static int sim_objanima = 2130837504;

        private animator() {
        }
    }

    public static final class xml {
        public static int file_provider_paths = 2131361792;

        private xml() {
        }
    }

    public static final class color {
        public static int sim_bule_color = 2130903040;
        public static int sim_bule_color_press = 2130903041;
        public static int sim_cancel_color = 2130903042;
        public static int sim_color_black = 2130903043;
        public static int sim_color_white = 2130903044;
        public static int sim_dimgray_color = 2130903045;
        public static int sim_float_title_color = 2130903046;
        public static int sim_gray_color = 2130903047;
        public static int sim_gray_txt_color = 2130903048;

        private color() {
        }
    }

    public static final class layout {
        public static int sim_account_item = 2131099650;
        public static int sim_authentication_tips_dialog = 2131099651;
        public static int sim_auto_login_view = 2131099652;
        public static int sim_certification_view = 2131099653;
        public static int sim_confirm_dialog = 2131099654;
        public static int sim_exit_dialog = 2131099655;
        public static int sim_float_main_layout2023 = 2131099656;
        public static int sim_login_by_phone = 2131099657;
        public static int sim_login_dialog = 2131099658;
        public static int sim_login_find_account = 2131099659;
        public static int sim_login_home_view = 2131099660;
        public static int sim_login_reg = 2131099661;
        public static int sim_login_reg_by_phone = 2131099662;
        public static int sim_phone_binding = 2131099663;
        public static int sim_progress_dialog = 2131099664;
        public static int sim_save_pwd_img = 2131099665;
        public static int sim_update_layout = 2131099666;
        public static int wk_ad_float_view = 2131099667;
        public static int wk_common_title_webview = 2131099668;
        public static int wk_privacy_policy_view = 2131099669;

        private layout() {
        }
    }

    public static final class anim {
        public static int sim_fw_left_in = 2130771968;
        public static int sim_fw_left_out = 2130771969;
        public static int sim_top_in_anim = 2130771970;
        public static int sim_top_out_anim = 2130771971;

        private anim() {
        }
    }

    public static final class id {
        public static int account = 2131034112;
        public static int accountTv = 2131034113;
        public static int bottom = 2131034114;
        public static int btn_changeAccount = 2131034115;
        public static int cancel = 2131034116;
        public static int confirm = 2131034117;
        public static int content = 2131034119;
        public static int delete = 2131034120;
        public static int dialog_bg = 2131034121;
        public static int fw_content = 2131034123;
        public static int header = 2131034124;
        public static int hide_btn = 2131034125;
        public static int hide_view = 2131034126;
        public static int layout_change_account_title = 2131034127;
        public static int layout_exit_btns = 2131034128;
        public static int layout_tips_btns = 2131034129;
        public static int layout_title = 2131034130;
        public static int loading = 2131034131;
        public static int login3 = 2131034132;
        public static int login4 = 2131034133;
        public static int login6 = 2131034134;
        public static int message = 2131034135;
        public static int policy = 2131034136;
        public static int progress = 2131034137;
        public static int progress_view = 2131034138;
        public static int progressbar = 2131034139;
        public static int pwdTv = 2131034140;
        public static int sdkVersion = 2131034141;
        public static int sim_auto_layout = 2131034142;
        public static int sim_bindphone_tips = 2131034143;
        public static int sim_btn_enter_bbs = 2131034144;
        public static int sim_btn_exit_game = 2131034145;
        public static int sim_cert_completeBtn = 2131034146;
        public static int sim_cert_name = 2131034147;
        public static int sim_cert_userId = 2131034148;
        public static int sim_close_btn = 2131034149;
        public static int sim_float_dialog_line = 2131034150;
        public static int sim_float_main_progress = 2131034151;
        public static int sim_fw_ml_container_rl = 2131034152;
        public static int sim_fw_ml_content_rl = 2131034153;
        public static int sim_fw_over_layout = 2131034154;
        public static int sim_login_byphone_loginBtn = 2131034155;
        public static int sim_login_close = 2131034156;
        public static int sim_login_close_btn = 2131034157;
        public static int sim_login_find_pwd_Btn = 2131034158;
        public static int sim_login_find_pwd_eye = 2131034159;
        public static int sim_login_find_pwd_getVerificationCode = 2131034160;
        public static int sim_login_find_pwd_pwd = 2131034161;
        public static int sim_login_find_pwd_userPhone = 2131034162;
        public static int sim_login_find_pwd_verificationCode = 2131034163;
        public static int sim_login_forgetpwd_tv = 2131034164;
        public static int sim_login_getVerificationCode = 2131034165;
        public static int sim_login_home = 2131034166;
        public static int sim_login_home_arrow = 2131034167;
        public static int sim_login_home_arrowR1 = 2131034168;
        public static int sim_login_home_by_phone = 2131034169;
        public static int sim_login_home_fastRegister = 2131034170;
        public static int sim_login_home_forgetPwd = 2131034171;
        public static int sim_login_home_loginBtn = 2131034172;
        public static int sim_login_home_phoneReg = 2131034173;
        public static int sim_login_home_pwd = 2131034174;
        public static int sim_login_home_regaccount = 2131034175;
        public static int sim_login_home_username = 2131034176;
        public static int sim_login_pb_btn = 2131034177;
        public static int sim_login_pb_getVerificationCode = 2131034178;
        public static int sim_login_pb_userPhone = 2131034179;
        public static int sim_login_pb_verificationCode = 2131034180;
        public static int sim_login_phonereg_eye = 2131034181;
        public static int sim_login_phonereg_getVerificationCode = 2131034182;
        public static int sim_login_phonereg_loginBtn = 2131034183;
        public static int sim_login_phonereg_pwd = 2131034184;
        public static int sim_login_phonereg_userPhone = 2131034185;
        public static int sim_login_phonereg_verificationCode = 2131034186;
        public static int sim_login_pwd_eye = 2131034187;
        public static int sim_login_reg_accountCod = 2131034188;
        public static int sim_login_reg_eye = 2131034189;
        public static int sim_login_reg_phoneRegister = 2131034190;
        public static int sim_login_reg_pwd = 2131034191;
        public static int sim_login_reg_registerBtn = 2131034192;
        public static int sim_login_title = 2131034193;
        public static int sim_login_uname_layout = 2131034194;
        public static int sim_login_user_agree = 2131034195;
        public static int sim_login_user_phone = 2131034196;
        public static int sim_login_verificationCode = 2131034197;
        public static int sim_regist_user_aggrement = 2131034198;
        public static int sim_regist_user_policy = 2131034199;
        public static int sim_tips_dialog_cancel = 2131034200;
        public static int sim_tips_dialog_confirm = 2131034201;
        public static int sim_tips_dialog_message = 2131034202;
        public static int sim_tips_title = 2131034203;
        public static int sim_webview_notice = 2131034204;
        public static int stop_start_btn = 2131034205;
        public static int textView2 = 2131034206;
        public static int text_account = 2131034207;
        public static int update_notice = 2131034208;
        public static int update_size = 2131034209;
        public static int user = 2131034210;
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

    public static final class drawable {
        public static int sdk_splash_land = 2130968576;
        public static int sdk_splash_port = 2130968577;
        public static int sim_baseline_chevron_right_24 = 2130968578;
        public static int sim_checkbox_icon = 2130968579;
        public static int sim_checkbox_icon_nike = 2130968580;
        public static int sim_checkbox_white = 2130968581;
        public static int sim_close_black = 2130968582;
        public static int sim_close_eye_icon = 2130968583;
        public static int sim_close_icon_gary = 2130968584;
        public static int sim_close_white = 2130968585;
        public static int sim_drop_down_icon = 2130968586;
        public static int sim_edit_bg = 2130968587;
        public static int sim_fillet_white_bg = 2130968588;
        public static int sim_float_button_icon = 2130968589;
        public static int sim_float_button_icon_tips_l = 2130968590;
        public static int sim_float_button_icon_tips_r = 2130968591;
        public static int sim_float_icon_inleft = 2130968592;
        public static int sim_float_icon_inright = 2130968593;
        public static int sim_float_id_icon = 2130968594;
        public static int sim_go_back = 2130968595;
        public static int sim_loading_out = 2130968596;
        public static int sim_login_bg_n = 2130968597;
        public static int sim_login_pwd_icon = 2130968598;
        public static int sim_login_user_icon = 2130968599;
        public static int sim_logo_progress = 2130968600;
        public static int sim_message_icon = 2130968601;
        public static int sim_open_eye_icon = 2130968602;
        public static int sim_phone_icon = 2130968603;
        public static int sim_selector_btn_bg = 2130968604;
        public static int sim_selector_btn_pure_bg = 2130968605;
        public static int sim_selector_cancel_bg = 2130968606;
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
        public static int sim_MyCheckBox = 2131296257;
        public static int sim_common_Mdialog = 2131296258;
        public static int sim_main_menu_animstyle = 2131296259;
        public static int sim_progressDialog = 2131296260;
        public static int sim_sdk_base_dialog = 2131296261;
        public static int sim_sim_top_animstyle = 2131296262;

        private style() {
        }
    }

    private R() {
    }
}
