package com.teltetec.blackboard;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034128;
        public static final int common_google_signin_btn_text_dark_default = 2131034112;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034113;
        public static final int common_google_signin_btn_text_dark_focused = 2131034114;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034115;
        public static final int common_google_signin_btn_text_light = 2131034129;
        public static final int common_google_signin_btn_text_light_default = 2131034116;
        public static final int common_google_signin_btn_text_light_disabled = 2131034117;
        public static final int common_google_signin_btn_text_light_focused = 2131034118;
        public static final int common_google_signin_btn_text_light_pressed = 2131034119;
        public static final int common_plus_signin_btn_text_dark = 2131034130;
        public static final int common_plus_signin_btn_text_dark_default = 2131034120;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131034121;
        public static final int common_plus_signin_btn_text_dark_focused = 2131034122;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131034123;
        public static final int common_plus_signin_btn_text_light = 2131034131;
        public static final int common_plus_signin_btn_text_light_default = 2131034124;
        public static final int common_plus_signin_btn_text_light_disabled = 2131034125;
        public static final int common_plus_signin_btn_text_light_focused = 2131034126;
        public static final int common_plus_signin_btn_text_light_pressed = 2131034127;
    }

    public static final class drawable {
        public static final int bg_black = 2130837504;
        public static final int bg_toolbar = 2130837505;
        public static final int blue = 2130837506;
        public static final int blue_long = 2130837507;
        public static final int blue_long_v = 2130837508;
        public static final int blue_short = 2130837509;
        public static final int blue_short_v = 2130837510;
        public static final int c_blue = 2130837511;
        public static final int c_green = 2130837512;
        public static final int c_pink = 2130837513;
        public static final int c_purple = 2130837514;
        public static final int c_white = 2130837515;
        public static final int c_yellow = 2130837516;
        public static final int chalk = 2130837517;
        public static final int clear = 2130837518;
        public static final int clear_long = 2130837519;
        public static final int clear_selected = 2130837520;
        public static final int clear_short = 2130837521;
        public static final int color_blue_2 = 2130837522;
        public static final int color_green_3 = 2130837523;
        public static final int color_purple_6 = 2130837524;
        public static final int color_red_5 = 2130837525;
        public static final int color_white_1 = 2130837526;
        public static final int color_yellow_4 = 2130837527;
        public static final int common_full_open_on_phone = 2130837528;
        public static final int common_google_signin_btn_icon_dark = 2130837529;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837530;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837531;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837532;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837533;
        public static final int common_google_signin_btn_icon_light = 2130837534;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837535;
        public static final int common_google_signin_btn_icon_light_focused = 2130837536;
        public static final int common_google_signin_btn_icon_light_normal = 2130837537;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837538;
        public static final int common_google_signin_btn_text_dark = 2130837539;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837540;
        public static final int common_google_signin_btn_text_dark_focused = 2130837541;
        public static final int common_google_signin_btn_text_dark_normal = 2130837542;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837543;
        public static final int common_google_signin_btn_text_light = 2130837544;
        public static final int common_google_signin_btn_text_light_disabled = 2130837545;
        public static final int common_google_signin_btn_text_light_focused = 2130837546;
        public static final int common_google_signin_btn_text_light_normal = 2130837547;
        public static final int common_google_signin_btn_text_light_pressed = 2130837548;
        public static final int common_ic_googleplayservices = 2130837549;
        public static final int common_plus_signin_btn_icon_dark = 2130837550;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837551;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837552;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837553;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837554;
        public static final int common_plus_signin_btn_icon_light = 2130837555;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837556;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837557;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837558;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837559;
        public static final int common_plus_signin_btn_text_dark = 2130837560;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837561;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837562;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837563;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837564;
        public static final int common_plus_signin_btn_text_light = 2130837565;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837566;
        public static final int common_plus_signin_btn_text_light_focused = 2130837567;
        public static final int common_plus_signin_btn_text_light_normal = 2130837568;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837569;
        public static final int green = 2130837570;
        public static final int green_long = 2130837571;
        public static final int green_long_v = 2130837572;
        public static final int green_short = 2130837573;
        public static final int green_short_v = 2130837574;
        public static final int icon = 2130837575;
        public static final int line1 = 2130837576;
        public static final int line1_selected = 2130837577;
        public static final int line2 = 2130837578;
        public static final int line2_selected = 2130837579;
        public static final int line3 = 2130837580;
        public static final int line3_selected = 2130837581;
        public static final int pink = 2130837582;
        public static final int pink_long = 2130837583;
        public static final int pink_long_v = 2130837584;
        public static final int pink_short = 2130837585;
        public static final int pink_short_v = 2130837586;
        public static final int purple = 2130837587;
        public static final int purple_long = 2130837588;
        public static final int purple_long_v = 2130837589;
        public static final int purple_short = 2130837590;
        public static final int purple_short_v = 2130837591;
        public static final int redchalk = 2130837592;
        public static final int white = 2130837593;
        public static final int white_long = 2130837594;
        public static final int white_long_v = 2130837595;
        public static final int white_short = 2130837596;
        public static final int white_short_v = 2130837597;
        public static final int yellow = 2130837598;
        public static final int yellow_long = 2130837599;
        public static final int yellow_long_v = 2130837600;
        public static final int yellow_short = 2130837601;
        public static final int yellow_short_v = 2130837602;
    }

    public static final class id {
        public static final int adjust_height = 2131296256;
        public static final int adjust_width = 2131296257;
        public static final int ad_layout = 2131296282;
        public static final int auto = 2131296262;
        public static final int bView = 2131296271;
        public static final int clear = 2131296283;
        public static final int dark = 2131296263;
        public static final int ibtn_c_blue = 2131296275;
        public static final int ibtn_c_green = 2131296274;
        public static final int ibtn_c_pink = 2131296277;
        public static final int ibtn_c_purple = 2131296276;
        public static final int ibtn_c_white = 2131296273;
        public static final int ibtn_c_yellow = 2131296278;
        public static final int ibtn_clear = 2131296272;
        public static final int ibtn_color1 = 2131296265;
        public static final int ibtn_color2 = 2131296266;
        public static final int ibtn_color3 = 2131296267;
        public static final int ibtn_color4 = 2131296268;
        public static final int ibtn_color5 = 2131296269;
        public static final int ibtn_color6 = 2131296270;
        public static final int ibtn_line1 = 2131296279;
        public static final int ibtn_line2 = 2131296280;
        public static final int ibtn_line3 = 2131296281;
        public static final int icon_only = 2131296259;
        public static final int light = 2131296264;
        public static final int more = 2131296286;
        public static final int none = 2131296258;
        public static final int save = 2131296284;
        public static final int share = 2131296285;
        public static final int standard = 2131296260;
        public static final int wide = 2131296261;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131099648;
    }

    public static final class layout {
        public static final int chalkcolors = 2130903040;
        public static final int clear_selector = 2130903041;
        public static final int main = 2130903042;
        public static final int main_activity = 2130903043;
        public static final int width800 = 2130903044;
        public static final int width_less_800 = 2130903045;
    }

    public static final class menu {
        public static final int main_activity_menu = 2131230720;
    }

    public static final class string {
        public static final int AGAIN_EXIT = 2130968622;
        public static final int CLEARALL = 2130968618;
        public static final int FEEDBACK = 2130968623;
        public static final int NEED_SD = 2130968613;
        public static final int SAVE_IMAGE = 2130968619;
        public static final int SAVE_POSITION = 2130968614;
        public static final int SD_NO_SPACE = 2130968615;
        public static final int SELECT_SOFTWARE = 2130968616;
        public static final int SHARE = 2130968620;
        public static final int SHARE_IMAGE = 2130968621;
        public static final int accept = 2130968576;
        public static final int app_name = 2130968617;
        public static final int common_google_play_services_api_unavailable_text = 2130968577;
        public static final int common_google_play_services_enable_button = 2130968578;
        public static final int common_google_play_services_enable_text = 2130968579;
        public static final int common_google_play_services_enable_title = 2130968580;
        public static final int common_google_play_services_install_button = 2130968581;
        public static final int common_google_play_services_install_text_phone = 2130968582;
        public static final int common_google_play_services_install_text_tablet = 2130968583;
        public static final int common_google_play_services_install_title = 2130968584;
        public static final int common_google_play_services_invalid_account_text = 2130968585;
        public static final int common_google_play_services_invalid_account_title = 2130968586;
        public static final int common_google_play_services_network_error_text = 2130968587;
        public static final int common_google_play_services_network_error_title = 2130968588;
        public static final int common_google_play_services_notification_ticker = 2130968589;
        public static final int common_google_play_services_resolution_required_text = 2130968590;
        public static final int common_google_play_services_resolution_required_title = 2130968591;
        public static final int common_google_play_services_restricted_profile_text = 2130968592;
        public static final int common_google_play_services_restricted_profile_title = 2130968593;
        public static final int common_google_play_services_sign_in_failed_text = 2130968594;
        public static final int common_google_play_services_sign_in_failed_title = 2130968595;
        public static final int common_google_play_services_unknown_issue = 2130968596;
        public static final int common_google_play_services_unsupported_text = 2130968597;
        public static final int common_google_play_services_unsupported_title = 2130968598;
        public static final int common_google_play_services_update_button = 2130968599;
        public static final int common_google_play_services_update_text = 2130968600;
        public static final int common_google_play_services_update_title = 2130968601;
        public static final int common_google_play_services_updating_text = 2130968602;
        public static final int common_google_play_services_updating_title = 2130968603;
        public static final int common_google_play_services_wear_update_text = 2130968604;
        public static final int common_open_on_phone = 2130968605;
        public static final int common_signin_button_text = 2130968606;
        public static final int common_signin_button_text_long = 2130968607;
        public static final int create_calendar_message = 2130968608;
        public static final int create_calendar_title = 2130968609;
        public static final int decline = 2130968610;
        public static final int more = 2130968624;
        public static final int save_as_success = 2130968625;
        public static final int save_photo = 2130968626;
        public static final int save_photo_failed = 2130968627;
        public static final int share_msg = 2130968628;
        public static final int share_subject = 2130968629;
        public static final int store_picture_message = 2130968611;
        public static final int store_picture_title = 2130968612;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
        public static final int Theme_IAPTheme = 2131165185;
        public static final int customDialog = 2131165186;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = new int[]{attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int[] LoadingImageView = new int[]{attr.imageAspectRatioAdjust, attr.imageAspectRatio, attr.circleCrop};
        public static final int[] SignInButton = new int[]{attr.buttonSize, attr.colorScheme, attr.scopeUris};
    }
}
