package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize;
        public static final int adSizes;
        public static final int adUnitId;
        public static final int buttonSize;
        public static final int circleCrop;
        public static final int colorScheme;
        public static final int imageAspectRatio;
        public static final int imageAspectRatioAdjust;
        public static final int layoutManager;
        public static final int reverseLayout;
        public static final int scopeUris;
        public static final int spanCount;
        public static final int stackFromEnd;

        static {
            adSize = 2130903074;
            adSizes = 2130903075;
            adUnitId = 2130903076;
            buttonSize = 2130903115;
            circleCrop = 2130903122;
            colorScheme = 2130903139;
            imageAspectRatio = 2130903218;
            imageAspectRatioAdjust = 2130903219;
            layoutManager = 2130903243;
            reverseLayout = 2130903364;
            scopeUris = 2130903367;
            spanCount = 2130903381;
            stackFromEnd = 2130903387;
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034158;
        public static final int common_google_signin_btn_text_dark_default = 2131034159;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034160;
        public static final int common_google_signin_btn_text_dark_focused = 2131034161;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034162;
        public static final int common_google_signin_btn_text_light = 2131034163;
        public static final int common_google_signin_btn_text_light_default = 2131034164;
        public static final int common_google_signin_btn_text_light_disabled = 2131034165;
        public static final int common_google_signin_btn_text_light_focused = 2131034166;
        public static final int common_google_signin_btn_text_light_pressed = 2131034167;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100441;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131100442;
        public static final int item_touch_helper_swipe_escape_velocity = 2131100443;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165279;
        public static final int common_google_signin_btn_icon_dark = 2131165280;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131165281;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165282;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165283;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131165284;
        public static final int common_google_signin_btn_icon_light = 2131165285;
        public static final int common_google_signin_btn_icon_light_disabled = 2131165286;
        public static final int common_google_signin_btn_icon_light_focused = 2131165287;
        public static final int common_google_signin_btn_icon_light_normal = 2131165288;
        public static final int common_google_signin_btn_icon_light_pressed = 2131165289;
        public static final int common_google_signin_btn_text_dark = 2131165290;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165291;
        public static final int common_google_signin_btn_text_dark_focused = 2131165292;
        public static final int common_google_signin_btn_text_dark_normal = 2131165293;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165294;
        public static final int common_google_signin_btn_text_light = 2131165295;
        public static final int common_google_signin_btn_text_light_disabled = 2131165296;
        public static final int common_google_signin_btn_text_light_focused = 2131165297;
        public static final int common_google_signin_btn_text_light_normal = 2131165298;
        public static final int common_google_signin_btn_text_light_pressed = 2131165299;
    }

    public static final class id {
        public static final int adjust_height = 2131230752;
        public static final int adjust_width = 2131230753;
        public static final int auto = 2131230759;
        public static final int center = 2131230778;
        public static final int dark = 2131230796;
        public static final int icon_only = 2131230829;
        public static final int item_touch_helper_previous_elevation = 2131230834;
        public static final int light = 2131230837;
        public static final int none = 2131230858;
        public static final int normal = 2131230859;
        public static final int progressBar = 2131230869;
        public static final int radio = 2131230875;
        public static final int standard = 2131230915;
        public static final int text = 2131230926;
        public static final int text2 = 2131230927;
        public static final int wide = 2131230957;
        public static final int wrap_content = 2131230960;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296263;
    }

    public static final class string {
        public static final int accept = 2131492894;
        public static final int common_google_play_services_enable_button = 2131492902;
        public static final int common_google_play_services_enable_text = 2131492903;
        public static final int common_google_play_services_enable_title = 2131492904;
        public static final int common_google_play_services_install_button = 2131492905;
        public static final int common_google_play_services_install_text = 2131492906;
        public static final int common_google_play_services_install_title = 2131492907;
        public static final int common_google_play_services_notification_ticker = 2131492908;
        public static final int common_google_play_services_unknown_issue = 2131492909;
        public static final int common_google_play_services_unsupported_text = 2131492910;
        public static final int common_google_play_services_update_button = 2131492911;
        public static final int common_google_play_services_update_text = 2131492912;
        public static final int common_google_play_services_update_title = 2131492913;
        public static final int common_google_play_services_updating_text = 2131492914;
        public static final int common_google_play_services_wear_update_text = 2131492915;
        public static final int common_open_on_phone = 2131492916;
        public static final int common_signin_button_text = 2131492917;
        public static final int common_signin_button_text_long = 2131492918;
        public static final int create_calendar_message = 2131492919;
        public static final int create_calendar_title = 2131492920;
        public static final int debug_menu_ad_information = 2131492921;
        public static final int debug_menu_creative_preview = 2131492922;
        public static final int debug_menu_title = 2131492923;
        public static final int debug_menu_troubleshooting = 2131492924;
        public static final int decline = 2131492925;
        public static final int store_picture_message = 2131492942;
        public static final int store_picture_title = 2131492943;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131558687;
    }

    public static final class styleable {
        public static final int[] AdsAttrs;
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        static {
            int[] iArr = new int[3];
            iArr[0] = R.attr.adSize;
            iArr[1] = R.attr.adSizes;
            iArr[2] = R.attr.adUnitId;
            AdsAttrs = iArr;
            iArr = new int[3];
            iArr[0] = R.attr.circleCrop;
            iArr[1] = R.attr.imageAspectRatio;
            iArr[2] = R.attr.imageAspectRatioAdjust;
            LoadingImageView = iArr;
            iArr = new int[11];
            iArr[0] = 16842948;
            iArr[1] = 16842993;
            iArr[2] = 2130903187;
            iArr[3] = 2130903188;
            iArr[4] = 2130903189;
            iArr[5] = 2130903190;
            iArr[6] = 2130903191;
            iArr[7] = R.attr.layoutManager;
            iArr[8] = R.attr.reverseLayout;
            iArr[9] = R.attr.spanCount;
            iArr[10] = R.attr.stackFromEnd;
            RecyclerView = iArr;
            iArr = new int[3];
            iArr[0] = R.attr.buttonSize;
            iArr[1] = R.attr.colorScheme;
            iArr[2] = R.attr.scopeUris;
            SignInButton = iArr;
        }
    }
}
