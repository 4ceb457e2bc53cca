package com.valremex.plantidentifierapp22.image_identifier;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorAccent = 2131099765;

    public static int colorPrimary = 2131099768;

    public static int colorPrimaryDark = 2131099769;

    public static int pid_btn = 2131100626;

    public static int pid_text_primary = 2131100627;

    public static int pid_time_active = 2131100628;

    public static int pid_time_passive = 2131100629;
  }

  public static final class drawable {
    private drawable() {}

    public static int pid_bg_btn = 2131231408;

    public static int pid_bg_day_active = 2131231409;

    public static int pid_bg_day_passive = 2131231410;

    public static int pid_bg_dialog_how_to_take_photo = 2131231411;

    public static int pid_bg_dialog_round_white = 2131231412;

    public static int pid_bg_input_edittext = 2131231413;

    public static int pid_bg_plant_info = 2131231414;

    public static int pid_bg_plant_info_big = 2131231415;

    public static int pid_bg_plant_info_item = 2131231416;

    public static int pid_bg_round_delete = 2131231417;

    public static int pid_bg_round_history = 2131231418;

    public static int pid_bg_round_reminder_1 = 2131231419;

    public static int pid_bg_round_reminder_2 = 2131231420;

    public static int pid_bg_round_reminder_3 = 2131231421;

    public static int pid_bg_round_reminder_4 = 2131231422;

    public static int pid_bg_round_reminder_5 = 2131231423;

    public static int pid_bg_select_photo = 2131231424;

    public static int pid_btn_allow = 2131231425;

    public static int pid_btn_camera = 2131231426;

    public static int pid_btn_gallery = 2131231427;

    public static int pid_btn_green = 2131231428;

    public static int pid_btn_history = 2131231429;

    public static int pid_btn_identifier_insect = 2131231430;

    public static int pid_btn_identifier_mushroom = 2131231431;

    public static int pid_btn_identifier_plant = 2131231432;

    public static int pid_btn_identifier_plant_health = 2131231433;

    public static int pid_btn_identifier_tree = 2131231434;

    public static int pid_btn_later = 2131231435;

    public static int pid_btn_more_info = 2131231436;

    public static int pid_btn_reminder = 2131231437;

    public static int pid_btn_round_cancel = 2131231438;

    public static int pid_btn_round_delete = 2131231439;

    public static int pid_btn_watering_reminder = 2131231440;

    public static int pid_empty_drawable = 2131231441;

    public static int pid_history_placeholder = 2131231442;

    public static int pid_ic_back_black = 2131231443;

    public static int pid_ic_camera = 2131231444;

    public static int pid_ic_chevron = 2131231445;

    public static int pid_ic_chevron_bottom = 2131231446;

    public static int pid_ic_delete_black = 2131231447;

    public static int pid_ic_delete_white = 2131231448;

    public static int pid_ic_edit = 2131231449;

    public static int pid_ic_history = 2131231450;

    public static int pid_ic_img = 2131231451;

    public static int pid_ic_insect = 2131231452;

    public static int pid_ic_mushroom = 2131231453;

    public static int pid_ic_notification = 2131231454;

    public static int pid_ic_notify = 2131231455;

    public static int pid_ic_permission = 2131231456;

    public static int pid_ic_photo = 2131231457;

    public static int pid_ic_photo_edge = 2131231458;

    public static int pid_ic_plant = 2131231459;

    public static int pid_ic_plant_health = 2131231460;

    public static int pid_ic_trash = 2131231461;

    public static int pid_ic_tree = 2131231462;

    public static int pid_ic_watering = 2131231463;

    public static int pid_ic_watering_reminder = 2131231464;
  }

  public static final class id {
    private id() {}

    public static int action_history = 2131361868;

    public static int add_reminder_button = 2131361912;

    public static int alarm_name_edittext = 2131361964;

    public static int allow_button = 2131361969;

    public static int app_bar_plant_identifier = 2131361995;

    public static int background_imageview = 2131362032;

    public static int button_layout = 2131362076;

    public static int camera_button = 2131362079;

    public static int cancel_button = 2131362083;

    public static int date_textview = 2131362161;

    public static int delete_button = 2131362166;

    public static int delete_layout = 2131362167;

    public static int drawer_layout = 2131362210;

    public static int edit_layout = 2131362218;

    public static int firstLayout = 2131362263;

    public static int fourthLayout = 2131362277;

    public static int friday_layout = 2131362280;

    public static int friday_textview = 2131362281;

    public static int gallery_button = 2131362284;

    public static int history_empty_layout = 2131362305;

    public static int history_image = 2131362306;

    public static int history_image_layout = 2131362307;

    public static int history_layout = 2131362308;

    public static int history_recyclerview = 2131362309;

    public static int history_right_imageview = 2131362310;

    public static int history_textview = 2131362311;

    public static int home_button = 2131362314;

    public static int identifier_image_layout = 2131362321;

    public static int identifier_imageview = 2131362322;

    public static int identifier_layout = 2131362323;

    public static int identifier_right_imageview = 2131362324;

    public static int identifier_textview = 2131362325;

    public static int image_layout = 2131362331;

    public static int later_button = 2131362359;

    public static int layout_also_known_as = 2131362364;

    public static int loading_layout = 2131362391;

    public static int message_textview = 2131362609;

    public static int mobile_navigation_plant_identifier = 2131362613;

    public static int monday_layout = 2131362617;

    public static int monday_textview = 2131362618;

    public static int more_info_button = 2131362625;

    public static int name_layout = 2131362675;

    public static int nav_host_fragment_content_plant_identitier = 2131362688;

    public static int nav_pid_add_reminder = 2131362690;

    public static int nav_pid_history = 2131362691;

    public static int nav_pid_home = 2131362692;

    public static int nav_pid_plant_identifier_result = 2131362693;

    public static int nav_pid_plant_list = 2131362694;

    public static int nav_pid_plant_not_found = 2131362695;

    public static int nav_pid_water_reminder = 2131362696;

    public static int no_reminder_layout = 2131362723;

    public static int pid_history_to_plant_result = 2131362790;

    public static int pid_home_to_history = 2131362791;

    public static int pid_home_to_identifier_result = 2131362792;

    public static int pid_home_to_water_reminder = 2131362793;

    public static int pid_plant_identifier_result_to_nav_pid_history = 2131362794;

    public static int pid_plant_identifier_result_to_plant_list = 2131362795;

    public static int pid_plant_identifier_result_to_plant_not_found = 2131362796;

    public static int pid_water_reminder_to_add_reminder = 2131362797;

    public static int plant_2_name = 2131362801;

    public static int plant_2_score = 2131362802;

    public static int plant_3_name = 2131362803;

    public static int plant_3_score = 2131362804;

    public static int plant_4_name = 2131362805;

    public static int plant_4_score = 2131362806;

    public static int plant_5_name = 2131362807;

    public static int plant_5_score = 2131362808;

    public static int plant_imageview = 2131362812;

    public static int plant_imageview_layout = 2131362813;

    public static int plant_layout = 2131362814;

    public static int plant_name = 2131362815;

    public static int plant_name_edittext = 2131362816;

    public static int plant_name_english = 2131362817;

    public static int plant_name_textview = 2131362818;

    public static int plant_recyclerview = 2131362819;

    public static int plant_score = 2131362820;

    public static int plant_score_textview = 2131362821;

    public static int reminder_layout = 2131362880;

    public static int reminder_recyclerview = 2131362881;

    public static int root_layout = 2131362898;

    public static int saturday_layout = 2131362916;

    public static int saturday_textview = 2131362917;

    public static int score_layout = 2131362923;

    public static int secondLayout = 2131362946;

    public static int select_source_button = 2131362952;

    public static int set_button = 2131362955;

    public static int sunday_layout = 2131363070;

    public static int sunday_textview = 2131363071;

    public static int text_layout = 2131363106;

    public static int thirdLayout = 2131363115;

    public static int thursday_layout = 2131363116;

    public static int thursday_textview = 2131363117;

    public static int time_textview = 2131363119;

    public static int title_textview = 2131363124;

    public static int toolbar = 2131363126;

    public static int try_again_button = 2131363155;

    public static int tuesday_layout = 2131363158;

    public static int tuesday_textview = 2131363159;

    public static int tut_banner = 2131363160;

    public static int watering_reminder_image = 2131363207;

    public static int watering_reminder_image_layout = 2131363208;

    public static int watering_reminder_layout = 2131363209;

    public static int watering_reminder_right_imageview = 2131363210;

    public static int watering_reminder_textview = 2131363211;

    public static int wednesday_layout = 2131363214;

    public static int wednesday_textview = 2131363215;
  }

  public static final class layout {
    private layout() {}

    public static int activity_plant_identifier = 2131558438;

    public static int app_bar_plant_identifier = 2131558488;

    public static int content_plant_identifier = 2131558507;

    public static int pid_fragment_add_reminder = 2131558725;

    public static int pid_fragment_dialog_delete = 2131558726;

    public static int pid_fragment_dialog_permission = 2131558727;

    public static int pid_fragment_dialog_select_photo = 2131558728;

    public static int pid_fragment_history = 2131558729;

    public static int pid_fragment_home = 2131558730;

    public static int pid_fragment_not_found = 2131558731;

    public static int pid_fragment_plant_identifier = 2131558732;

    public static int pid_fragment_plant_identifier_result = 2131558733;

    public static int pid_fragment_plant_list = 2131558734;

    public static int pid_fragment_water_reminder = 2131558735;

    public static int pid_list_history = 2131558736;

    public static int pid_list_plant = 2131558737;

    public static int pid_list_reminder = 2131558738;
  }

  public static final class menu {
    private menu() {}

    public static int pid_main = 2131689477;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation_plant_identifier = 2131820546;
  }

  public static final class raw {
    private raw() {}

    public static int anim_start = 2131951617;
  }

  public static final class string {
    private string() {}

    public static int pid_add_reminder = 2132017825;

    public static int pid_alarm_name = 2132017826;

    public static int pid_alarm_name_can_t_blank = 2132017827;

    public static int pid_allow = 2132017828;

    public static int pid_also_known_as = 2132017829;

    public static int pid_an_error_occurred_while_showing_camera = 2132017830;

    public static int pid_are_you_sure_to_delete_history = 2132017831;

    public static int pid_are_you_sure_to_delete_reminder = 2132017832;

    public static int pid_camera = 2132017833;

    public static int pid_cancel = 2132017834;

    public static int pid_delete = 2132017835;

    public static int pid_delete_history = 2132017836;

    public static int pid_delete_reminder = 2132017837;

    public static int pid_do_you_want_to_leave_the_app = 2132017838;

    public static int pid_download_completed = 2132017839;

    public static int pid_download_failure = 2132017840;

    public static int pid_download_success = 2132017841;

    public static int pid_downloading_cancelled = 2132017842;

    public static int pid_exit = 2132017843;

    public static int pid_gallery = 2132017844;

    public static int pid_history = 2132017845;

    public static int pid_home = 2132017846;

    public static int pid_how_to_take_photo = 2132017847;

    public static int pid_how_would_you_like_to_upload_the_photo = 2132017848;

    public static int pid_insect_history = 2132017849;

    public static int pid_insect_identifier = 2132017850;

    public static int pid_insect_list = 2132017851;

    public static int pid_later = 2132017852;

    public static int pid_loading_plant_database = 2132017853;

    public static int pid_more_info = 2132017854;

    public static int pid_more_types = 2132017855;

    public static int pid_mushroom_history = 2132017856;

    public static int pid_mushroom_identifier = 2132017857;

    public static int pid_mushroom_list = 2132017858;

    public static int pid_no_image_found = 2132017859;

    public static int pid_no_result_found = 2132017860;

    public static int pid_ok = 2132017861;

    public static int pid_one_day_must_select = 2132017862;

    public static int pid_other_results = 2132017863;

    public static int pid_permission = 2132017864;

    public static int pid_permission_denied = 2132017865;

    public static int pid_permission_granted = 2132017866;

    public static int pid_photo = 2132017867;

    public static int pid_plant_health = 2132017868;

    public static int pid_plant_health_history = 2132017869;

    public static int pid_plant_health_list = 2132017870;

    public static int pid_plant_history = 2132017871;

    public static int pid_plant_identifier = 2132017872;

    public static int pid_plant_information = 2132017873;

    public static int pid_plant_list = 2132017874;

    public static int pid_plant_name = 2132017875;

    public static int pid_plant_name_can_t_blank = 2132017876;

    public static int pid_reminder_added_successfully = 2132017877;

    public static int pid_reminder_deleted = 2132017878;

    public static int pid_reminder_updated = 2132017879;

    public static int pid_repeat = 2132017880;

    public static int pid_score = 2132017881;

    public static int pid_score_without_dots = 2132017882;

    public static int pid_select_photo_source = 2132017883;

    public static int pid_set_a_reminder = 2132017884;

    public static int pid_set_reminder = 2132017885;

    public static int pid_settings = 2132017886;

    public static int pid_start_to_create_a_reminder_for_your_plants = 2132017887;

    public static int pid_the_best_one = 2132017888;

    public static int pid_there_are_no_records_here_yet = 2132017889;

    public static int pid_time = 2132017890;

    public static int pid_time_can_t_blank = 2132017891;

    public static int pid_to_get_best_result = 2132017892;

    public static int pid_too_big = 2132017893;

    public static int pid_too_small = 2132017894;

    public static int pid_tree_history = 2132017895;

    public static int pid_tree_identifier = 2132017896;

    public static int pid_tree_list = 2132017897;

    public static int pid_try_again = 2132017898;

    public static int pid_try_again_paying_attention_to_the_hints = 2132017899;

    public static int pid_type = 2132017900;

    public static int pid_type_without_dots = 2132017901;

    public static int pid_water_reminder = 2132017902;

    public static int pid_watering_reminder = 2132017903;

    public static int pid_watering_time_notif_message = 2132017904;

    public static int pid_we_are_downloading_all_information_about_vast_species = 2132017905;

    public static int pid_we_need_permission_to_select_gallery = 2132017906;

    public static int pid_we_need_permission_to_take_photos_and_writing_them_into_storage = 2132017907;

    public static int pid_yes = 2132017908;

    public static int pid_you_dont_set_any_reminder_yet = 2132017909;
  }

  public static final class style {
    private style() {}

    public static int DuffhlPlantIdentifierTheme = 2132083027;

    public static int DuffhlPlantIdentifierTheme_AppBarOverlay = 2132083028;

    public static int DuffhlPlantIdentifierTheme_NoActionBar = 2132083029;

    public static int DuffhlPlantIdentifierTheme_PopupOverlay = 2132083030;

    public static int DuffhlPlantIdentifierThemeFullScreen = 2132083031;

    public static int FullScreenDialog = 2132083032;

    public static int ToolbarTitleStyle = 2132083544;

    public static int WrapContentDialog = 2132083929;
  }
}
