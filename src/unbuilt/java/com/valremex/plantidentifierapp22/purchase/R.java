package com.valremex.plantidentifierapp22.purchase;

public final class R {
    private R() {
    }

    public static final class array {
        public static int subs_feature_menu_colors = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099746;
        public static int subs_best_price_text_color = 2131100649;
        public static int subs_most_popular_text_color = 2131100651;
        public static int white = 2131100731;

        private color() {
        }
    }

    public static final class dimen {
        public static int subs_button_corner_radius = 2131166144;
        public static int subs_viewpager_current_item_horizontal_margin = 2131166145;
        public static int subs_viewpager_next_item_visible = 2131166146;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int subs_bg_product_item = 2131231494;
        public static int subs_bg_product_item_selected = 2131231495;
        public static int subs_ic_check = 2131231496;

        private drawable() {
        }
    }

    public static final class id {
        public static int premium_dialog_background = 2131362828;
        public static int premium_dialog_button_no = 2131362829;
        public static int premium_dialog_close = 2131362830;
        public static int premium_dialog_comment = 2131362831;
        public static int premium_dialog_description = 2131362832;
        public static int premium_dialog_features = 2131362833;
        public static int premium_dialog_google = 2131362834;
        public static int premium_dialog_image = 2131362835;
        public static int premium_dialog_menu_wrapper = 2131362836;
        public static int premium_dialog_send = 2131362837;
        public static int premium_dialog_subtitle = 2131362838;
        public static int premium_dialog_title = 2131362840;
        public static int premium_dialog_try_premium = 2131362841;
        public static int subs_comment_background = 2131363028;
        public static int subs_comment_comment = 2131363029;
        public static int subs_comment_date = 2131363030;
        public static int subs_comment_name = 2131363031;
        public static int subs_comment_star1 = 2131363032;
        public static int subs_comment_star2 = 2131363033;
        public static int subs_comment_star3 = 2131363034;
        public static int subs_comment_star4 = 2131363035;
        public static int subs_comment_star5 = 2131363036;
        public static int subs_dialog_auto_renewable = 2131363037;
        public static int subs_dialog_background = 2131363038;
        public static int subs_dialog_background_image = 2131363039;
        public static int subs_dialog_cancel_anytime = 2131363040;
        public static int subs_dialog_close = 2131363041;
        public static int subs_dialog_comment_pager = 2131363042;
        public static int subs_dialog_continue = 2131363043;
        public static int subs_dialog_diamond_image = 2131363044;
        public static int subs_dialog_features = 2131363045;
        public static int subs_dialog_image = 2131363046;
        public static int subs_dialog_pager_dots = 2131363047;
        public static int subs_dialog_period = 2131363048;
        public static int subs_dialog_period_description = 2131363049;
        public static int subs_dialog_period_layout = 2131363050;
        public static int subs_dialog_price = 2131363051;
        public static int subs_dialog_price_per_period = 2131363052;
        public static int subs_dialog_product_image = 2131363053;
        public static int subs_dialog_product_layout = 2131363054;
        public static int subs_dialog_products = 2131363055;
        public static int subs_dialog_reel_price = 2131363056;
        public static int subs_dialog_renew_description = 2131363057;
        public static int subs_dialog_restore = 2131363058;
        public static int subs_dialog_rv = 2131363059;
        public static int subs_dialog_sub_title = 2131363060;
        public static int subs_dialog_timer = 2131363062;
        public static int subs_dialog_title = 2131363063;
        public static int subs_dialog_video_view = 2131363064;
        public static int subs_offer_dialog_subtitle = 2131363067;
        public static int subs_offer_dialog_title = 2131363068;

        private id() {
        }
    }

    public static final class layout {
        public static int subs_dialog_offer_subscription = 2131558768;
        public static int subs_dialog_premium = 2131558769;
        public static int subs_dialog_subscription = 2131558770;
        public static int subs_layout_comment_page = 2131558771;
        public static int subs_layout_subscription_product = 2131558772;
        public static int subs_text_feature = 2131558773;

        private layout() {
        }
    }

    public static final class string {
        public static int sub_2monthly_premium = 2132017969;
        public static int sub_3monthly_premium = 2132017970;
        public static int sub_6monthly_premium = 2132017971;
        public static int sub_lifetime_premium = 2132017984;
        public static int sub_monthly_premium = 2132017985;
        public static int sub_weekly_premium = 2132017990;
        public static int sub_yearly_premium = 2132017991;
        public static int subs_3_comment_can_not_empty = 2132017992;
        public static int subs_3_comment_sent = 2132017993;
        public static int subs_3_restore = 2132017994;
        public static int subs_auto_renewable = 2132017995;
        public static int subs_auto_renewable_cancel_anytime = 2132017996;
        public static int subs_best_price = 2132017997;
        public static int subs_cancel_it_anytime = 2132017998;
        public static int subs_change = 2132017999;
        public static int subs_continue = 2132018000;
        public static int subs_enjoy_ad_free_experience = 2132018001;
        public static int subs_google_play_s_subscription_center = 2132018002;
        public static int subs_most_popular = 2132018003;
        public static int subs_no = 2132018004;
        public static int subs_no_ads = 2132018005;
        public static int subs_no_ads_version = 2132018006;
        public static int subs_offer_will_expire_in = 2132018007;
        public static int subs_please_wait = 2132018008;
        public static int subs_premium = 2132018009;
        public static int subs_premium_experience = 2132018010;
        public static int subs_remove_ads = 2132018011;
        public static int subs_seize_now = 2132018012;
        public static int subs_send = 2132018013;
        public static int subs_something_went_wrong = 2132018014;
        public static int subs_subscription_management = 2132018016;
        public static int subs_successfully_purchased = 2132018018;
        public static int subs_try_these_features_with_a_premium_experience = 2132018019;
        public static int subs_type_annual = 2132018020;
        public static int subs_type_lifetime = 2132018021;
        public static int subs_type_month = 2132018022;
        public static int subs_type_monthly = 2132018023;
        public static int subs_type_six_months = 2132018024;
        public static int subs_type_three_months = 2132018025;
        public static int subs_type_two_months = 2132018026;
        public static int subs_type_week = 2132018027;
        public static int subs_type_weekly = 2132018028;
        public static int subs_type_year = 2132018029;
        public static int subs_use_ads_free_version = 2132018030;
        public static int subs_want_to_go_subscription_page = 2132018031;
        public static int subs_without_ads_lifetime = 2132018032;
        public static int subs_write_here = 2132018033;
        public static int subs_yes = 2132018034;
        public static int subs_you_are_not_a_premium_user = 2132018035;
        public static int subs_you_are_subscriber_of_app = 2132018036;
        public static int subs_you_can_use_premium_features = 2132018037;
        public static int subs_your_opinion_matters_to_us = 2132018038;

        private string() {
        }
    }
}
