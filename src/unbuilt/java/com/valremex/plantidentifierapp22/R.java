package com.valremex.plantidentifierapp22;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int zoom_in = 2130772032;
        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099746;
        public static int colorAccent = 2131099765;
        public static int colorPrimary = 2131099768;
        public static int colorPrimaryDark = 2131099769;
        public static int color_exit_no = 2131099773;
        public static int color_exit_yes = 2131099774;
        public static int color_tut_next_button_text = 2131099775;
        public static int color_tut_text = 2131099776;
        public static int color_tut_title = 2131099777;
        public static int rate_submit_bg = 2131100641;
        public static int subs_best_price_bg = 2131100648;
        public static int subs_continue_button_bg = 2131100650;
        public static int text_primary = 2131100658;
        public static int transparent1 = 2131100661;
        public static int transparent2 = 2131100662;
        public static int transparent3 = 2131100663;
        public static int white = 2131100731;
        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165268;
        public static int activity_vertical_margin = 2131165269;
        public static int fab_margin = 2131165420;
        public static int nav_header_height = 2131166079;
        public static int nav_header_vertical_spacing = 2131166080;
        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_botanic_expert = 2131231015;
        public static int bg_botanic_expert_row = 2131231016;
        public static int bg_primary = 2131231017;
        public static int bg_round_settings_row = 2131231018;
        public static int exit_icon = 2131231098;
        public static int home_botanic = 2131231102;
        public static int home_health = 2131231103;
        public static int home_insect_identifier = 2131231104;
        public static int home_mushroom_identifier = 2131231105;
        public static int home_plant_identifier = 2131231106;
        public static int home_tree_identifier = 2131231107;
        public static int home_white_card = 2131231108;
        public static int ic_arrow_down = 2131231110;
        public static int ic_camera = 2131231119;
        public static int ic_diamond_toolbar = 2131231127;
        public static int ic_settings = 2131231144;
        public static int ic_switch_off = 2131231146;
        public static int ic_switch_on = 2131231147;
        public static int ln_ic_health = 2131231159;
        public static int ln_ic_plant = 2131231161;
        public static int ln_ic_qr_code = 2131231162;
        public static int ln_ic_tree = 2131231163;
        public static int onb_1_bg = 2131231394;
        public static int onb_2_bg = 2131231395;
        public static int onb_3_bg = 2131231396;
        public static int onb_button_bg = 2131231397;
        public static int onb_white_card = 2131231398;
        public static int our_apps_button_arrow = 2131231399;
        public static int our_apps_button_bg = 2131231400;
        public static int our_apps_button_icon = 2131231401;
        public static int pay_close_ic = 2131231404;
        public static int pay_premium = 2131231405;
        public static int paywall_selected_card = 2131231406;
        public static int paywall_unselected_card = 2131231407;
        public static int small_icon = 2131231485;
        public static int splash_bg = 2131231486;
        public static int splash_logo_bg = 2131231487;
        public static int subs_bg = 2131231490;
        public static int subs_bg_best_price = 2131231491;
        public static int subs_bg_blue_img = 2131231492;
        public static int subs_bg_overlay = 2131231493;
        public static int tips_dialog_bg = 2131231498;
        public static int tips_dialog_bg_2 = 2131231499;
        public static int watering_reminder_bg = 2131231696;
        public static int watering_reminder_union = 2131231697;
        private drawable() {
        }
    }

    public static final class id {
        public static int action_premium = 2131361876;
        public static int action_qr_code = 2131361877;
        public static int action_settings = 2131361878;
        public static int ad_imageview = 2131361897;
        public static int aglaomorpha_tips = 2131361921;
        public static int app_bar_main = 2131361994;
        public static int boston_fern_tips = 2131362049;
        public static int botanic_expert_imageview = 2131362050;
        public static int botanic_expert_layout = 2131362051;
        public static int description_layout = 2131362171;
        public static int drawer_layout = 2131362210;
        public static int fiddle_leaf_fig_tips = 2131362258;
        public static int insect_identifier_layout = 2131362338;
        public static int insect_imageview = 2131362339;
        public static int ivArrow = 2131362354;
        public static int ivDiamond = 2131362355;
        public static int launcher_notification_layout = 2131362360;
        public static int launcher_notification_switch_image = 2131362361;
        public static int layoutQuestion = 2131362363;
        public static int licences_layout = 2131362379;
        public static int linearLayout = 2131362384;
        public static int mobile_navigation = 2131362612;
        public static int mushroom_identifier_layout = 2131362655;
        public static int mushroom_imageview = 2131362656;
        public static int nav_botanic_expert = 2131362682;
        public static int nav_home = 2131362685;
        public static int nav_host_fragment_content_main = 2131362687;
        public static int nav_settings = 2131362700;
        public static int our_apps_button = 2131362759;
        public static int plant_disease_layout = 2131362809;
        public static int plant_health_imageview = 2131362810;
        public static int plant_identifier_layout = 2131362811;
        public static int plant_imageview = 2131362812;
        public static int premium_dialog_background = 2131362828;
        public static int premium_dialog_close = 2131362830;
        public static int premium_dialog_comment = 2131362831;
        public static int premium_dialog_description = 2131362832;
        public static int premium_dialog_features = 2131362833;
        public static int premium_dialog_google = 2131362834;
        public static int premium_dialog_menu_wrapper = 2131362836;
        public static int premium_dialog_send = 2131362837;
        public static int premium_dialog_subtitle = 2131362838;
        public static int premium_dialog_subtitle_wrapper = 2131362839;
        public static int premium_dialog_title = 2131362840;
        public static int premium_dialog_try_premium = 2131362841;
        public static int psathyrella_tips = 2131362858;
        public static int rate_layout = 2131362868;
        public static int rvFAQ = 2131362902;
        public static int share_layout = 2131362958;
        public static int show_ad_gdpr_layout = 2131362966;
        public static int smaragdina_tips = 2131362976;
        public static int start_app_icon_custom = 2131363009;
        public static int start_app_name = 2131363010;
        public static int start_background_image = 2131363011;
        public static int start_bottom_image = 2131363012;
        public static int start_linear_progress_indicator = 2131363014;
        public static int start_loading_layout = 2131363015;
        public static int start_loading_text = 2131363017;
        public static int subs_dialog_auto_renewable = 2131363037;
        public static int subs_dialog_background = 2131363038;
        public static int subs_dialog_close = 2131363041;
        public static int subs_dialog_comment_pager = 2131363042;
        public static int subs_dialog_continue = 2131363043;
        public static int subs_dialog_diamond_image = 2131363044;
        public static int subs_dialog_features = 2131363045;
        public static int subs_dialog_image = 2131363046;
        public static int subs_dialog_pager_dots = 2131363047;
        public static int subs_dialog_period = 2131363048;
        public static int subs_dialog_period_description = 2131363049;
        public static int subs_dialog_price = 2131363051;
        public static int subs_dialog_product_layout = 2131363054;
        public static int subs_dialog_products = 2131363055;
        public static int subs_dialog_restore = 2131363058;
        public static int subs_dialog_sub_title = 2131363060;
        public static int subs_dialog_subtitle_wrapper = 2131363061;
        public static int subs_dialog_title = 2131363063;
        public static int subs_dialog_video_view = 2131363064;
        public static int subs_imageview = 2131363065;
        public static int subs_management_layout = 2131363066;
        public static int title_textview = 2131363124;
        public static int toolbar = 2131363126;
        public static int tree_identifier_layout = 2131363151;
        public static int tree_imageview = 2131363152;
        public static int tut_banner = 2131363160;
        public static int tutorial_button = 2131363161;
        public static int tutorial_button_container = 2131363162;
        public static int tutorial_button_layout = 2131363163;
        public static int tutorial_dots_indicator = 2131363164;
        public static int tutorial_loading = 2131363166;
        public static int tutorial_page_container = 2131363172;
        public static int tutorial_text_1 = 2131363176;
        public static int tvAnswer = 2131363182;
        public static int tvQuestion = 2131363183;
        public static int watering_reminder_tips = 2131363212;
        private id() {
        }
    }

    public static final class layout {
         public static int activity_main = 2131558434;
         public static int app_bar_main = 2131558487;
         public static int content_main = 2131558506;
         public static int design_activity_start = 2131558520;
         public static int design_dialog_premium = 2131558529;
         public static int design_dialog_subscription = 2131558532;
         public static int design_layout_subscription_product = 2131558540;
         public static int fragment_botanic_expert = 2131558576;
         public static int fragment_home = 2131558577;
         public static int fragment_onboarding = 2131558578;
         public static int fragment_settings = 2131558580;
         public static int item_botanic_expert = 2131558584;
        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131689474;
        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131820545;
        private navigation() {
        }
    }

    public static final class raw {
        public static int appwest_loading_ = 2131951622;
        public static int subs_video = 2131951630;
        private raw() {
        }
    }

    public static final class string {
        public static int adjust_app_token = 2132017255;
        public static int adjust_event_cpm_100 = 2132017256;
        public static int adjust_event_cpm_5 = 2132017257;
        public static int adjust_info_1 = 2132017258;
        public static int adjust_info_2 = 2132017259;
        public static int adjust_info_3 = 2132017260;
        public static int adjust_info_4 = 2132017261;
        public static int adjust_secret_id = 2132017262;
        public static int admob_app_id = 2132017263;
        public static int after_tutorial_desc = 2132017264;
        public static int after_tutorial_do_you_want = 2132017265;
        public static int after_tutorial_skip = 2132017266;
        public static int after_tutorial_tap_here = 2132017267;
        public static int after_tutorial_title = 2132017268;
        public static int after_tutorial_try = 2132017269;
        public static int app_name = 2132017325;
        public static int applovin_key = 2132017332;
        public static int botanic_expert = 2132017343;
        public static int botanic_expert_a_1 = 2132017344;
        public static int botanic_expert_a_10 = 2132017345;
        public static int botanic_expert_a_11 = 2132017346;
        public static int botanic_expert_a_12 = 2132017347;
        public static int botanic_expert_a_13 = 2132017348;
        public static int botanic_expert_a_14 = 2132017349;
        public static int botanic_expert_a_15 = 2132017350;
        public static int botanic_expert_a_16 = 2132017351;
        public static int botanic_expert_a_17 = 2132017352;
        public static int botanic_expert_a_18 = 2132017353;
        public static int botanic_expert_a_19 = 2132017354;
        public static int botanic_expert_a_2 = 2132017355;
        public static int botanic_expert_a_20 = 2132017356;
        public static int botanic_expert_a_21 = 2132017357;
        public static int botanic_expert_a_22 = 2132017358;
        public static int botanic_expert_a_23 = 2132017359;
        public static int botanic_expert_a_24 = 2132017360;
        public static int botanic_expert_a_25 = 2132017361;
        public static int botanic_expert_a_26 = 2132017362;
        public static int botanic_expert_a_27 = 2132017363;
        public static int botanic_expert_a_28 = 2132017364;
        public static int botanic_expert_a_29 = 2132017365;
        public static int botanic_expert_a_3 = 2132017366;
        public static int botanic_expert_a_30 = 2132017367;
        public static int botanic_expert_a_31 = 2132017368;
        public static int botanic_expert_a_32 = 2132017369;
        public static int botanic_expert_a_33 = 2132017370;
        public static int botanic_expert_a_34 = 2132017371;
        public static int botanic_expert_a_35 = 2132017372;
        public static int botanic_expert_a_36 = 2132017373;
        public static int botanic_expert_a_37 = 2132017374;
        public static int botanic_expert_a_38 = 2132017375;
        public static int botanic_expert_a_39 = 2132017376;
        public static int botanic_expert_a_4 = 2132017377;
        public static int botanic_expert_a_40 = 2132017378;
        public static int botanic_expert_a_5 = 2132017379;
        public static int botanic_expert_a_6 = 2132017380;
        public static int botanic_expert_a_7 = 2132017381;
        public static int botanic_expert_a_8 = 2132017382;
        public static int botanic_expert_a_9 = 2132017383;
        public static int botanic_expert_q_1 = 2132017384;
        public static int botanic_expert_q_10 = 2132017385;
        public static int botanic_expert_q_11 = 2132017386;
        public static int botanic_expert_q_12 = 2132017387;
        public static int botanic_expert_q_13 = 2132017388;
        public static int botanic_expert_q_14 = 2132017389;
        public static int botanic_expert_q_15 = 2132017390;
        public static int botanic_expert_q_16 = 2132017391;
        public static int botanic_expert_q_17 = 2132017392;
        public static int botanic_expert_q_18 = 2132017393;
        public static int botanic_expert_q_19 = 2132017394;
        public static int botanic_expert_q_2 = 2132017395;
        public static int botanic_expert_q_20 = 2132017396;
        public static int botanic_expert_q_21 = 2132017397;
        public static int botanic_expert_q_22 = 2132017398;
        public static int botanic_expert_q_23 = 2132017399;
        public static int botanic_expert_q_24 = 2132017400;
        public static int botanic_expert_q_25 = 2132017401;
        public static int botanic_expert_q_26 = 2132017402;
        public static int botanic_expert_q_27 = 2132017403;
        public static int botanic_expert_q_28 = 2132017404;
        public static int botanic_expert_q_29 = 2132017405;
        public static int botanic_expert_q_3 = 2132017406;
        public static int botanic_expert_q_30 = 2132017407;
        public static int botanic_expert_q_31 = 2132017408;
        public static int botanic_expert_q_32 = 2132017409;
        public static int botanic_expert_q_33 = 2132017410;
        public static int botanic_expert_q_34 = 2132017411;
        public static int botanic_expert_q_35 = 2132017412;
        public static int botanic_expert_q_36 = 2132017413;
        public static int botanic_expert_q_37 = 2132017414;
        public static int botanic_expert_q_38 = 2132017415;
        public static int botanic_expert_q_39 = 2132017416;
        public static int botanic_expert_q_4 = 2132017417;
        public static int botanic_expert_q_40 = 2132017418;
        public static int botanic_expert_q_5 = 2132017419;
        public static int botanic_expert_q_6 = 2132017420;
        public static int botanic_expert_q_7 = 2132017421;
        public static int botanic_expert_q_8 = 2132017422;
        public static int botanic_expert_q_9 = 2132017423;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017444;
        public static int default_web_client_id = 2132017465;
        public static int facebook_app_id = 2132017556;
        public static int facebook_client_token = 2132017557;
        public static int firebase_database_url = 2132017563;
        public static int gcm_defaultSenderId = 2132017564;
        public static int google_api_key = 2132017565;
        public static int google_app_id = 2132017566;
        public static int google_crash_reporting_api_key = 2132017567;
        public static int google_storage_bucket = 2132017568;
        public static int launcher_notification = 2132017573;
        public static int ln_health = 2132017589;
        public static int ln_insect = 2132017590;
        public static int ln_insect_identifier = 2132017591;
        public static int ln_mushroom = 2132017593;
        public static int ln_mushroom_identifier = 2132017594;
        public static int ln_plant = 2132017596;
        public static int ln_plant_health = 2132017597;
        public static int ln_plant_identifier = 2132017598;
        public static int ln_qr_code = 2132017599;
        public static int ln_qr_code_reader = 2132017600;
        public static int ln_tree = 2132017601;
        public static int ln_tree_identifier = 2132017602;
        public static int onboarding_title_1 = 2132017813;
        public static int onboarding_title_2 = 2132017814;
        public static int onboarding_title_3 = 2132017815;
        public static int onesignal_app_id = 2132017816;
        public static int project_id = 2132017911;
        public static int rate = 2132017925;
        public static int revenue_sdk_key = 2132017926;
        public static int settings = 2132017961;
        public static int share = 2132017962;
        public static int share_text = 2132017963;
        public static int share_with = 2132017964;
        public static int show_ad_gpdr_dialogue = 2132017965;
        public static int sub_comment_1 = 2132017972;
        public static int sub_comment_2 = 2132017973;
        public static int sub_comment_3 = 2132017974;
        public static int sub_comment_4 = 2132017975;
        public static int sub_comment_5 = 2132017976;
        public static int sub_description_1 = 2132017977;
        public static int sub_description_2 = 2132017978;
        public static int sub_description_3 = 2132017979;
        public static int sub_description_4 = 2132017980;
        public static int sub_description_5 = 2132017981;
        public static int sub_description_6 = 2132017982;
        public static int sub_description_7 = 2132017983;
        public static int sub_shortcut_1_plant_identifier = 2132017986;
        public static int sub_shortcut_2_water_reminder = 2132017987;
        public static int sub_shortcut_3_mushroom_identifier = 2132017988;
        public static int sub_shortcut_4_insect_identifier = 2132017989;
        public static int subs_subscribe = 2132018015;
        public static int subs_subtitle = 2132018017;
        public static int subscription_management = 2132018039;
        public static int toolbar_app_name = 2132018044;
        public static int try_premium = 2132018045;
        public static int tutorial_text_3 = 2132018197;
        public static int tutorial_title_3 = 2132018198;
        public static int watering_reminder = 2132018202;
        private string() {
        }
    }

    public static final class style {
        public static int MyAppTheme = 2132083057;
        public static int MyAppTheme_AppBarOverlay = 2132083058;
        public static int MyAppTheme_FullScreen = 2132083059;
        public static int MyAppTheme_MyActionBar = 2132083060;
        public static int MyAppTheme_PopupOverlay = 2132083061;
        public static int MyAppTheme_ToolbarTitleStyle = 2132083062;
        public static int Toolbar_TitleText = 2132083543;
        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213762;
        private xml() {
        }
    }
}
