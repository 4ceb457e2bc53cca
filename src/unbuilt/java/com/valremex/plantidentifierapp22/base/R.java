package com.valremex.plantidentifierapp22.base;

/**
 * Hold resource identifiers of the base module.
 */
public final class R {
    private R() {
        // This class is not publicly instantiable
    }

    /**
     * Hold color resource identifiers of the base module.
     */
    public static final class color {
        private color() {
            // This class is not publicly instantiable
        }

        public static int colorAccent = 2131099765;

        public static int colorAction = 2131099766;

        public static int colorNativeBg = 2131099767;

        public static int colorPrimary = 2131099768;

        public static int colorPrimaryDark = 2131099769;

        public static int colorPrimaryLight = 2131099770;

        public static int design_aw_exit_no_button_color_1 = 2131099804;

        public static int design_aw_exit_no_button_color_2 = 2131099805;

        public static int design_aw_exit_yes_button_color = 2131099807;

        public static int design_aw_open_app_yes_button_color = 2131099809;

        public static int mym_pt_dark_shimmer = 2131100598;

        public static int mym_pt_light_shimmer = 2131100599;

        public static int tutorialColorBlack = 2131100718;

        public static int tutorialColorBlue = 2131100719;

        public static int tutorialColorDarkButtonTextColor = 2131100720;

        public static int tutorialColorDefault = 2131100721;

        public static int tutorialColorGreen = 2131100722;

        public static int tutorialColorGrey = 2131100723;

        public static int tutorialColorLightButtonTextColor = 2131100724;

        public static int tutorialColorLightGrey = 2131100725;

        public static int tutorialColorPurple = 2131100726;

        public static int tutorialColorSapphire = 2131100727;

        public static int tutorialColorSilver = 2131100728;

        public static int tutorialColorWhite = 2131100729;

        public static int tutorial_button_default_color = 2131100730;
    }

    /**
     * Hold dimen resource identifiers of the base module.
     */
    public static final class dimen {
        private dimen() {
            // This class is not publicly instantiable
        }

        public static int native_button_corner_radius = 2131166078;

        public static int tutorial_button_corner_radius = 2131166163;
    }

    /**
     * Hold drawable resource identifiers of the base module.
     */
    public static final class drawable {
        private drawable() {
            // This class is not publicly instantiable
        }

        public static int base_bg_dialog_fragment = 2131231005;

        public static int base_bg_round_bottom = 2131231006;

        public static int base_bg_round_center = 2131231007;

        public static int base_bg_round_count = 2131231008;

        public static int base_btn_no = 2131231009;

        public static int base_btn_yes = 2131231010;

        public static int base_downloaded_icon = 2131231011;

        public static int base_ic_close = 2131231012;

        public static int base_ic_gift_ads = 2131231013;

        public static int base_our_apps_ad_icon = 2131231014;

        public static int design_app_open_img = 2131231051;

        public static int design_redirect_store_img = 2131231086;

        public static int ic_base_back_white = 2131231112;
    }

    /**
     * Hold id resource identifiers of the base module.
     */
    public static final class id {
        private id() {
            // This class is not publicly instantiable
        }

        public static int bg_round_bottom_view = 2131362046;

        public static int bg_round_center_view = 2131362047;

        public static int button_layout = 2131362076;

        public static int close_imageview = 2131362112;

        public static int design_recycler_view_others_apps = 2131362177;

        public static int dialog_exit_cancel = 2131362182;

        public static int dialog_exit_main_icon = 2131362183;

        public static int dialog_exit_no = 2131362184;

        public static int dialog_exit_text = 2131362185;

        public static int dialog_exit_yes = 2131362186;

        public static int dialog_layout = 2131362187;

        public static int dialog_open_app_cancel = 2131362188;

        public static int dialog_open_app_main_icon = 2131362189;

        public static int dialog_open_app_text = 2131362190;

        public static int dialog_open_app_yes = 2131362191;

        public static int left_button = 2131362367;

        public static int message_textview = 2131362609;

        public static int native_root = 2131362681;

        public static int our_apps_description = 2131362760;

        public static int our_apps_description_sub = 2131362761;

        public static int our_apps_item_ad_icon = 2131362762;

        public static int our_apps_item_app_download_card = 2131362763;

        public static int our_apps_item_app_download_text = 2131362765;

        public static int our_apps_item_app_downloaded_icon = 2131362766;

        public static int our_apps_item_app_icon = 2131362767;

        public static int our_apps_item_app_name = 2131362770;

        public static int our_apps_toolbar_ad = 2131362772;

        public static int our_apps_toolbar_back = 2131362773;

        public static int our_apps_toolbar_title = 2131362774;

        public static int right_button = 2131362894;

        public static int start_app_icon = 2131363008;

        public static int start_app_name = 2131363010;

        public static int start_background_image = 2131363011;

        public static int start_bottom_image = 2131363012;

        public static int start_circular_progress_indicator = 2131363013;

        public static int start_linear_progress_indicator = 2131363014;

        public static int start_loading_layout = 2131363015;

        public static int start_loading_lottie = 2131363016;

        public static int start_loading_text = 2131363017;

        public static int text_layout = 2131363106;

        public static int title_textview = 2131363124;

        public static int top_imageview = 2131363133;

        public static int tutorial_button = 2131363161;

        public static int tutorial_button_container = 2131363162;

        public static int tutorial_button_layout = 2131363163;

        public static int tutorial_dots_indicator = 2131363164;

        public static int tutorial_image = 2131363165;

        public static int tutorial_loading = 2131363166;

        public static int tutorial_lottie_view = 2131363167;

        public static int tutorial_native_container = 2131363168;

        public static int tutorial_native_wrapper = 2131363169;

        public static int tutorial_page_background = 2131363170;

        public static int tutorial_page_constraintlayout = 2131363171;

        public static int tutorial_page_container = 2131363172;

        public static int tutorial_page_view_pager = 2131363173;

        public static int tutorial_progress_container = 2131363174;

        public static int tutorial_root = 2131363175;

        public static int tutorial_text_1 = 2131363176;

        public static int tutorial_text_2 = 2131363177;

        public static int tutorial_text_3 = 2131363178;

        public static int tutorial_text_4 = 2131363179;

        public static int tutorial_text_layout = 2131363180;

        public static int tutorial_warning = 2131363181;
    }

    /**
     * Hold layout resource identifiers of the base module.
     */
    public static final class layout {
        private layout() {
            // This class is not publicly instantiable
        }

        public static int activity_base_onboarding = 2131558428;

        public static int activity_base_others_apps = 2131558429;

        public static int activity_base_start = 2131558430;

        public static int activity_base_tutorial = 2131558431;

        public static int activity_base_tutorial_without_native = 2131558432;

        public static int dialog_base_common = 2131558558;

        public static int dialog_base_exit = 2131558559;

        public static int dialog_base_open_app = 2131558560;

        public static int fragment_base_onboarding = 2131558573;

        public static int fragment_base_tutorial = 2131558574;

        public static int fragment_base_tutorial_without_native = 2131558575;

        public static int item_others_apps = 2131558585;
    }

    /**
     * Hold string resource identifiers of the base module.
     */
    public static final class string {
        private string() {
            // This class is not publicly instantiable
        }

        public static int design_continue = 2132017476;

        public static int design_download = 2132017477;

        public static int design_next = 2132017482;

        public static int design_open = 2132017484;

        public static int design_open_app_store_text = 2132017485;

        public static int design_open_app_text = 2132017486;

        public static int design_start = 2132017493;
    }

    /**
     * Hold style resource identifiers of the base module.
     */
    public static final class style {
        private style() {
            // This class is not publicly instantiable
        }

        public static int BaseStartActivityTheme = 2132083022;
    }
}
