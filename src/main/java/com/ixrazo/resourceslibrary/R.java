package com.ixrazo.resourceslibrary;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int bg_qrcode = 0x7f0f0016;

        public static final int c_user_info_center_chat_logo = 0x7f0f0018;

        public static final int c_user_info_center_feedback_logo = 0x7f0f0019;

        public static final int c_user_info_center_my_favorites_logo = 0x7f0f001a;

        public static final int c_user_info_center_notification_logo = 0x7f0f001b;

        public static final int c_user_info_center_setting_logo = 0x7f0f001c;

        public static final int cc_vote_interest_group_def = 0x7f0f001d;

        public static final int cc_vote_interest_group_hot = 0x7f0f001e;

        public static final int cc_vote_interest_group_special = 0x7f0f001f;

        public static final int ic_activity_open_spin_popout_bg = 0x7f0f0022;

        public static final int ic_adapter_item_limited_pic = 0x7f0f0023;

        public static final int ic_add_friend = 0x7f0f0024;

        public static final int ic_avatar_default_1 = 0x7f0f0025;

        public static final int ic_avatar_default_2 = 0x7f0f0026;

        public static final int ic_avatar_default_3 = 0x7f0f0027;

        public static final int ic_avatar_default_4 = 0x7f0f0028;

        public static final int ic_bounty_prepaid_refill_beta_no_select_logo = 0x7f0f0029;

        public static final int ic_bounty_prepaid_refill_beta_select_logo = 0x7f0f002a;

        public static final int ic_cash_out_coin_logo = 0x7f0f002b;

        public static final int ic_cash_out_dana_logo = 0x7f0f002c;

        public static final int ic_cash_out_gcash_logo = 0x7f0f002d;

        public static final int ic_cash_out_gopay_logo = 0x7f0f002e;

        public static final int ic_cash_out_ovo_logo = 0x7f0f002f;

        public static final int ic_cash_out_paymaya_logo = 0x7f0f0030;

        public static final int ic_cash_out_paypal_logo = 0x7f0f0031;

        public static final int ic_cash_withdrawal_completed_logo = 0x7f0f0032;

        public static final int ic_cash_withdrawal_completing_logo = 0x7f0f0033;

        public static final int ic_cash_withdrawal_failure_logo = 0x7f0f0034;

        public static final int ic_cash_withdrawal_progress_logo = 0x7f0f0035;

        public static final int ic_cash_withdrawal_start_logo = 0x7f0f0036;

        public static final int ic_cc_guide_video_arrow_indication = 0x7f0f0037;

        public static final int ic_cc_interest_group_go_black_logo = 0x7f0f0038;

        public static final int ic_cc_interest_group_go_red_logo = 0x7f0f0039;

        public static final int ic_cc_interest_group_go_white_logo = 0x7f0f003a;

        public static final int ic_cc_interest_group_go_yellow_logo = 0x7f0f003b;

        public static final int ic_cc_logon_bg = 0x7f0f003c;

        public static final int ic_cc_logon_static_bg = 0x7f0f003d;

        public static final int ic_cc_notification_announcement_def_logo = 0x7f0f003e;

        public static final int ic_cc_notification_c_money_logo = 0x7f0f003f;

        public static final int ic_cc_notification_clapteam_def_logo = 0x7f0f0040;

        public static final int ic_cc_notification_clips_def_logo = 0x7f0f0041;

        public static final int ic_cc_notification_copper_logo = 0x7f0f0042;

        public static final int ic_cc_notification_diamonds_logo = 0x7f0f0043;

        public static final int ic_cc_notification_gold_logo = 0x7f0f0044;

        public static final int ic_cc_notification_more_def_logo = 0x7f0f0045;

        public static final int ic_cc_notification_silver_logo = 0x7f0f0046;

        public static final int ic_cc_notification_u_money_logo = 0x7f0f0047;

        public static final int ic_cc_other_login_facebook_logo = 0x7f0f0048;

        public static final int ic_cc_other_login_google_logo = 0x7f0f0049;

        public static final int ic_cc_review_back_logo = 0x7f0f004a;

        public static final int ic_cc_review_first_description_pic = 0x7f0f004b;

        public static final int ic_cc_review_first_description_pic_text_bg = 0x7f0f004c;

        public static final int ic_cc_review_guide_next_pic = 0x7f0f004d;

        public static final int ic_cc_review_guide_rectangle_pic = 0x7f0f004e;

        public static final int ic_cc_review_guide_tips_pic = 0x7f0f004f;

        public static final int ic_cc_review_question_logo = 0x7f0f0050;

        public static final int ic_cc_review_tips_logo = 0x7f0f0051;

        public static final int ic_cc_video_guide_compatible_logo = 0x7f0f0052;

        public static final int ic_challenge_cash = 0x7f0f0053;

        public static final int ic_challenge_cash_disable = 0x7f0f0054;

        public static final int ic_challenge_fragment_progress = 0x7f0f0055;

        public static final int ic_challenge_fragment_progress_full = 0x7f0f0056;

        public static final int ic_challenge_game_center_task_complete = 0x7f0f0057;

        public static final int ic_challenge_join_video_pic = 0x7f0f0058;

        public static final int ic_challenge_my_ranking_back_logo = 0x7f0f0059;

        public static final int ic_challenge_record_user_champion_logo = 0x7f0f005a;

        public static final int ic_challenge_v_back = 0x7f0f005b;

        public static final int ic_chest_card_chuanqi_type_bg_pic = 0x7f0f005c;

        public static final int ic_chest_card_coins_type_bg_pic = 0x7f0f005d;

        public static final int ic_chest_card_copper_type_bg_pic = 0x7f0f005e;

        public static final int ic_chest_card_gold_type_bg_pic = 0x7f0f005f;

        public static final int ic_chest_card_green_type_bg_pic = 0x7f0f0060;

        public static final int ic_chest_card_place_coins_type_bg_pic = 0x7f0f0061;

        public static final int ic_chest_card_silver_type_bg_pic = 0x7f0f0062;

        public static final int ic_chest_chash_type_tag_pic = 0x7f0f0063;

        public static final int ic_chest_continuous_opening_bg = 0x7f0f0064;

        public static final int ic_chest_guide_money_pic = 0x7f0f0065;

        public static final int ic_chest_guide_raffle_pic = 0x7f0f0066;

        public static final int ic_chest_last_tail_pic = 0x7f0f0067;

        public static final int ic_chest_notification_prompt_icon = 0x7f0f0068;

        public static final int ic_chest_novice_tips_bronze = 0x7f0f0069;

        public static final int ic_chest_novice_tips_diamond = 0x7f0f006a;

        public static final int ic_chest_novice_tips_gold = 0x7f0f006b;

        public static final int ic_chest_novice_tips_silver = 0x7f0f006c;

        public static final int ic_choose_anguage_en = 0x7f0f006d;

        public static final int ic_choose_anguage_es = 0x7f0f006e;

        public static final int ic_choose_anguage_id = 0x7f0f006f;

        public static final int ic_choose_anguage_pt = 0x7f0f0070;

        public static final int ic_choose_anguage_ru = 0x7f0f0071;

        public static final int ic_choose_anguage_th = 0x7f0f0072;

        public static final int ic_choose_anguage_tl = 0x7f0f0073;

        public static final int ic_choose_anguage_vi = 0x7f0f0074;

        public static final int ic_choose_anguage_zh = 0x7f0f0075;

        public static final int ic_clapteam_logo = 0x7f0f0076;

        public static final int ic_column_more_logo_report = 0x7f0f0077;

        public static final int ic_commodity_details_close_pic = 0x7f0f0078;

        public static final int ic_common_dialog_mute_logo = 0x7f0f0079;

        public static final int ic_common_dialog_no_mute_logo = 0x7f0f007a;

        public static final int ic_common_error_no_network_logo = 0x7f0f007b;

        public static final int ic_common_error_no_recommand_logo = 0x7f0f007c;

        public static final int ic_common_unknown_error_detected_logo = 0x7f0f007d;

        public static final int ic_common_video_empty_layout_logo = 0x7f0f007e;

        public static final int ic_content_revenue_details_empty_logo = 0x7f0f007f;

        public static final int ic_count_down_point_logo = 0x7f0f0080;

        public static final int ic_daily_clips_more2 = 0x7f0f0081;

        public static final int ic_daily_clips_share = 0x7f0f0082;

        public static final int ic_daily_task_logo_coins = 0x7f0f0083;

        public static final int ic_dialog_1st_bg = 0x7f0f0084;

        public static final int ic_dialog_2nd_bg = 0x7f0f0085;

        public static final int ic_dialog_3rd_bg = 0x7f0f0086;

        public static final int ic_dialog_cash_bg_img = 0x7f0f0087;

        public static final int ic_dialog_close = 0x7f0f0088;

        public static final int ic_dialog_cooper_bg_img = 0x7f0f0089;

        public static final int ic_dialog_gold_bg_img = 0x7f0f008a;

        public static final int ic_dialog_legend_bg_img = 0x7f0f008b;

        public static final int ic_dialog_save = 0x7f0f008c;

        public static final int ic_dialog_share = 0x7f0f008d;

        public static final int ic_dialog_silver_bg_img = 0x7f0f008e;

        public static final int ic_dialog_tip_win_rate_text_pic = 0x7f0f008f;

        public static final int ic_dislike_pop_window_logo = 0x7f0f0090;

        public static final int ic_dollar_withdrawal_dialog_header_logo = 0x7f0f0091;

        public static final int ic_dollar_wthdraw_exchenge_logo = 0x7f0f0092;

        public static final int ic_dollar_wthdraw_exchenge_people_logo = 0x7f0f0093;

        public static final int ic_earth_launch = 0x7f0f0094;

        public static final int ic_exchange_cash_seekbar_logo = 0x7f0f0095;

        public static final int ic_exchange_done_header_bg = 0x7f0f0096;

        public static final int ic_exchange_money_change_logo = 0x7f0f0097;

        public static final int ic_exchange_money_loading_logo = 0x7f0f0098;

        public static final int ic_exchange_succeeded_dialog_logo = 0x7f0f0099;

        public static final int ic_favorite_pop_window_show_logo = 0x7f0f009c;

        public static final int ic_feed_pic_tips_logo = 0x7f0f009d;

        public static final int ic_find_contacts = 0x7f0f009e;

        public static final int ic_friend_setting = 0x7f0f009f;

        public static final int ic_fund_list_item_exchange_logo = 0x7f0f00a0;

        public static final int ic_fund_list_item_exchange_pau_logo = 0x7f0f00a1;

        public static final int ic_fund_list_item_exchange_withe_logo = 0x7f0f00a2;

        public static final int ic_fund_view_line_pic = 0x7f0f00a3;

        public static final int ic_game_center_back = 0x7f0f00a4;

        public static final int ic_game_center_cash = 0x7f0f00a5;

        public static final int ic_game_center_cash_disable = 0x7f0f00a6;

        public static final int ic_game_center_ccoin = 0x7f0f00a7;

        public static final int ic_game_center_ccoin_disable = 0x7f0f00a8;

        public static final int ic_game_center_chest_gold = 0x7f0f00a9;

        public static final int ic_game_center_chest_wood = 0x7f0f00aa;

        public static final int ic_game_center_chset_silver = 0x7f0f00ab;

        public static final int ic_game_center_classification_head_bg = 0x7f0f00ac;

        public static final int ic_game_center_head_bg = 0x7f0f00ad;

        public static final int ic_game_center_hot = 0x7f0f00ae;

        public static final int ic_game_center_img_title_dec = 0x7f0f00af;

        public static final int ic_game_center_more_arrow = 0x7f0f00b0;

        public static final int ic_game_center_new = 0x7f0f00b1;

        public static final int ic_game_center_next = 0x7f0f00b2;

        public static final int ic_game_center_recent_more_arrow = 0x7f0f00b3;

        public static final int ic_game_center_star = 0x7f0f00b4;

        public static final int ic_game_center_task_anim_00 = 0x7f0f00b5;

        public static final int ic_game_center_task_anim_01 = 0x7f0f00b6;

        public static final int ic_game_center_task_anim_02 = 0x7f0f00b7;

        public static final int ic_game_center_task_anim_03 = 0x7f0f00b8;

        public static final int ic_game_center_task_anim_04 = 0x7f0f00b9;

        public static final int ic_game_center_task_anim_05 = 0x7f0f00ba;

        public static final int ic_game_center_task_anim_06 = 0x7f0f00bb;

        public static final int ic_game_center_task_anim_07 = 0x7f0f00bc;

        public static final int ic_game_center_task_anim_08 = 0x7f0f00bd;

        public static final int ic_game_center_task_anim_09 = 0x7f0f00be;

        public static final int ic_game_center_task_anim_10 = 0x7f0f00bf;

        public static final int ic_game_center_task_anim_11 = 0x7f0f00c0;

        public static final int ic_game_center_task_anim_12 = 0x7f0f00c1;

        public static final int ic_game_center_task_anim_13 = 0x7f0f00c2;

        public static final int ic_game_center_task_anim_14 = 0x7f0f00c3;

        public static final int ic_game_center_task_day_active_bg = 0x7f0f00c4;

        public static final int ic_game_center_task_day_future_bg = 0x7f0f00c5;

        public static final int ic_game_center_tast_tri = 0x7f0f00c6;

        public static final int ic_game_clap_cc_logo = 0x7f0f00c7;

        public static final int ic_game_clap_cc_logo_disable = 0x7f0f00c8;

        public static final int ic_game_clap_cc_white_logo = 0x7f0f00c9;

        public static final int ic_game_free_gift_bg = 0x7f0f00ca;

        public static final int ic_game_free_gift_logo_img = 0x7f0f00cb;

        public static final int ic_game_list_bootom_bf = 0x7f0f00cc;

        public static final int ic_game_list_lock_logo = 0x7f0f00cd;

        public static final int ic_game_maintaining_logo = 0x7f0f00ce;

        public static final int ic_game_maintaining_tips_logo = 0x7f0f00cf;

        public static final int ic_game_specific_item_bg = 0x7f0f00d0;

        public static final int ic_game_task_reward_bg = 0x7f0f00d1;

        public static final int ic_game_web_close_logo = 0x7f0f00d2;

        public static final int ic_get_reward_coins_style_bg = 0x7f0f00d3;

        public static final int ic_get_reward_copper_style_bg = 0x7f0f00d4;

        public static final int ic_get_reward_gold_style_bg = 0x7f0f00d5;

        public static final int ic_get_reward_green_style_bg = 0x7f0f00d6;

        public static final int ic_get_reward_legend_style_bg = 0x7f0f00d7;

        public static final int ic_get_reward_silver_style_bg = 0x7f0f00d8;

        public static final int ic_gold_coin_value_income_clap_income_logo = 0x7f0f00d9;

        public static final int ic_gold_coin_value_income_popularity_income_logo = 0x7f0f00da;

        public static final int ic_gold_coin_value_income_question_logo = 0x7f0f00db;

        public static final int ic_gold_coin_value_income_question_tips_bg = 0x7f0f00dc;

        public static final int ic_gold_coin_value_rule_feature_logo = 0x7f0f00dd;

        public static final int ic_gold_coin_value_rule_new_logo = 0x7f0f00de;

        public static final int ic_gold_coin_value_rule_rejected_logo = 0x7f0f00df;

        public static final int ic_gold_coin_value_rule_upgrade_logo = 0x7f0f00e0;

        public static final int ic_gold_coin_value_rule_voting_logo = 0x7f0f00e1;

        public static final int ic_gold_conversion_old_users_bg = 0x7f0f00e2;

        public static final int ic_gold_conversion_old_users_next_btn = 0x7f0f00e3;

        public static final int ic_guide_logo_christmas = 0x7f0f00e4;

        public static final int ic_guide_page_logo = 0x7f0f00e5;

        public static final int ic_head_chest_copper_img = 0x7f0f00e6;

        public static final int ic_head_chest_gold_img = 0x7f0f00e7;

        public static final int ic_head_chest_legend_img = 0x7f0f00e8;

        public static final int ic_head_chest_silver_img = 0x7f0f00e9;

        public static final int ic_head_chest_special = 0x7f0f00ea;

        public static final int ic_head_treasure_chest_cash_bg = 0x7f0f00eb;

        public static final int ic_head_treasure_chest_copper_bg = 0x7f0f00ec;

        public static final int ic_head_treasure_chest_gold_bg = 0x7f0f00ed;

        public static final int ic_head_treasure_chest_seize_bg = 0x7f0f00ee;

        public static final int ic_head_treasure_chest_silver_bg = 0x7f0f00ef;

        public static final int ic_head_treasure_chest_special_bg = 0x7f0f00f0;

        public static final int ic_head_treasure_chest_special_bg_tag = 0x7f0f00f1;

        public static final int ic_head_treasure_chest_special_bg_tag2 = 0x7f0f00f2;

        public static final int ic_head_treasure_special = 0x7f0f00f3;

        public static final int ic_icon_log_item_logo_cash = 0x7f0f00f4;

        public static final int ic_icon_log_item_logo_coins = 0x7f0f00f5;

        public static final int ic_info_man_disenable = 0x7f0f00f6;

        public static final int ic_info_man_enable = 0x7f0f00f7;

        public static final int ic_info_woman_disenable = 0x7f0f00f8;

        public static final int ic_info_woman_enable = 0x7f0f00f9;

        public static final int ic_input_clear = 0x7f0f00fa;

        public static final int ic_input_search = 0x7f0f00fb;

        public static final int ic_interest_group_black_go_logo = 0x7f0f00fc;

        public static final int ic_interest_group_def_logo = 0x7f0f00fd;

        public static final int ic_interest_group_hot_logo = 0x7f0f00fe;

        public static final int ic_interest_group_icon_logo = 0x7f0f00ff;

        public static final int ic_interest_group_white_go_logo = 0x7f0f0100;

        public static final int ic_lack_gold_coins_dialog_logo = 0x7f0f0101;

        public static final int ic_lack_gold_us_dialog_logo = 0x7f0f0102;

        public static final int ic_launcher = 0x7f0f0103;

        public static final int ic_launcher_round = 0x7f0f0104;

        public static final int ic_locked_tips_show_money_bg = 0x7f0f0105;

        public static final int ic_luck_time_ad = 0x7f0f0106;

        public static final int ic_luck_time_game_replace_img = 0x7f0f0107;

        public static final int ic_luck_time_player_count_logo = 0x7f0f0108;

        public static final int ic_main_head_new_d_money_logo = 0x7f0f0109;

        public static final int ic_main_head_redeem_pic_logo_1 = 0x7f0f010a;

        public static final int ic_main_head_redeem_pic_logo_2 = 0x7f0f010b;

        public static final int ic_maybe_like_play_logo = 0x7f0f010c;

        public static final int ic_my_clapcoins_fund_banner_pic = 0x7f0f010d;

        public static final int ic_my_clapcoins_fund_banner_pic_bg = 0x7f0f010e;

        public static final int ic_my_clapcoins_fund_banner_pic_line = 0x7f0f010f;

        public static final int ic_my_clapcoins_fund_bg = 0x7f0f0110;

        public static final int ic_my_clip_promotion_tips_pop_pic = 0x7f0f0111;

        public static final int ic_my_load_play_logo = 0x7f0f0112;

        public static final int ic_my_ranking_empty_logo_pic = 0x7f0f0113;

        public static final int ic_my_ranking_top_1_header_bg = 0x7f0f0114;

        public static final int ic_my_ranking_top_1_label_logo = 0x7f0f0115;

        public static final int ic_my_ranking_top_1_no_bg = 0x7f0f0116;

        public static final int ic_my_ranking_top_2_header_bg = 0x7f0f0117;

        public static final int ic_my_ranking_top_2_label_logo = 0x7f0f0118;

        public static final int ic_my_ranking_top_2_no_bg = 0x7f0f0119;

        public static final int ic_my_ranking_top_3_header_bg = 0x7f0f011a;

        public static final int ic_my_ranking_top_3_label_logo = 0x7f0f011b;

        public static final int ic_my_ranking_top_3_no_bg = 0x7f0f011c;

        public static final int ic_my_upload_clap_logo_pic = 0x7f0f011d;

        public static final int ic_my_upload_in_logo_bottom = 0x7f0f011e;

        public static final int ic_my_upload_in_logo_top = 0x7f0f011f;

        public static final int ic_my_upload_new_logo = 0x7f0f0120;

        public static final int ic_my_upload_no_clap_logo_pic = 0x7f0f0121;

        public static final int ic_my_upload_voting_logo = 0x7f0f0122;

        public static final int ic_my_wallet_exchange_close_layout_logo = 0x7f0f0123;

        public static final int ic_my_wallet_head_coins_logo = 0x7f0f0124;

        public static final int ic_my_wallet_head_logo = 0x7f0f0125;

        public static final int ic_new_friend = 0x7f0f0126;

        public static final int ic_new_login = 0x7f0f0127;

        public static final int ic_no_friend_common_empty_layout_logo = 0x7f0f0128;

        public static final int ic_no_reward_empty_layout_logo = 0x7f0f0129;

        public static final int ic_notice_authority_application_pic = 0x7f0f012a;

        public static final int ic_notice_pic_default_logo = 0x7f0f012b;

        public static final int ic_notification_center_box_def_image = 0x7f0f012c;

        public static final int ic_notification_center_def_image = 0x7f0f012d;

        public static final int ic_notification_view_arrow = 0x7f0f012e;

        public static final int ic_open_box_dialog_sound_off = 0x7f0f012f;

        public static final int ic_open_box_dialog_sound_on = 0x7f0f0130;

        public static final int ic_open_chest_close_logo = 0x7f0f0131;

        public static final int ic_paypal_no_select_icon = 0x7f0f0132;

        public static final int ic_paypal_select_icon = 0x7f0f0133;

        public static final int ic_perfect_info_profile_pic_bg_1 = 0x7f0f0134;

        public static final int ic_perfect_info_profile_pic_bg_2 = 0x7f0f0135;

        public static final int ic_personal_head_follow_logo = 0x7f0f0136;

        public static final int ic_personal_head_following_logo = 0x7f0f0137;

        public static final int ic_personal_info_follow_logo = 0x7f0f0138;

        public static final int ic_personal_info_following_withe_logo = 0x7f0f0139;

        public static final int ic_personal_information_came_logo = 0x7f0f013a;

        public static final int ic_personal_information_edit_logo = 0x7f0f013b;

        public static final int ic_pk_choose_funny_logo = 0x7f0f013c;

        public static final int ic_pk_choose_not_logo = 0x7f0f013d;

        public static final int ic_pop_window_show_dialog_bar = 0x7f0f013e;

        public static final int ic_pop_window_show_dialog_bottom_bar = 0x7f0f013f;

        public static final int ic_prepaid_refill_def_pic = 0x7f0f0140;

        public static final int ic_prepaid_refill_no_select_icon = 0x7f0f0141;

        public static final int ic_prepaid_refill_select_area_code = 0x7f0f0142;

        public static final int ic_prepaid_refill_select_icon = 0x7f0f0143;

        public static final int ic_progress_running_to_paused_bg = 0x7f0f0144;

        public static final int ic_progress_running_to_paused_progress_snow = 0x7f0f0145;

        public static final int ic_qr_scan = 0x7f0f0146;

        public static final int ic_qrcode = 0x7f0f0147;

        public static final int ic_right_go = 0x7f0f0148;

        public static final int ic_scratch_card_content_back = 0x7f0f0149;

        public static final int ic_second_confirmation_phone_logo = 0x7f0f014a;

        public static final int ic_select_area_code_tips_pic = 0x7f0f014b;

        public static final int ic_select_interest_group_coin_logo = 0x7f0f014c;

        public static final int ic_select_interest_group_fire_logo = 0x7f0f014d;

        public static final int ic_selector_picker_sanjiao = 0x7f0f014e;

        public static final int ic_server_down_prompt_logo = 0x7f0f014f;

        public static final int ic_setting_version_dialog_ = 0x7f0f0150;

        public static final int ic_setting_version_dialog_close = 0x7f0f0151;

        public static final int ic_setting_version_dialog_code_bg = 0x7f0f0152;

        public static final int ic_setting_version_dialog_rocket = 0x7f0f0153;

        public static final int ic_share_custom_dialog_logo = 0x7f0f0154;

        public static final int ic_share_facebook = 0x7f0f0155;

        public static final int ic_share_messages = 0x7f0f0156;

        public static final int ic_share_new_share_download = 0x7f0f0157;

        public static final int ic_share_new_share_downloadic_copylink = 0x7f0f0158;

        public static final int ic_share_new_share_more = 0x7f0f0159;

        public static final int ic_share_whatapp = 0x7f0f015a;

        public static final int ic_special_spin_wheel_lucky_logo = 0x7f0f015b;

        public static final int ic_special_spin_wheel_mega_logo = 0x7f0f015c;

        public static final int ic_store_cash_pic = 0x7f0f015d;

        public static final int ic_store_coins_pic = 0x7f0f015e;

        public static final int ic_store_copper_chest_pic = 0x7f0f015f;

        public static final int ic_store_gold_chest_pic = 0x7f0f0160;

        public static final int ic_store_item_exchange_bg = 0x7f0f0161;

        public static final int ic_store_legend_chest_pic = 0x7f0f0162;

        public static final int ic_store_silver_chest_pic = 0x7f0f0163;

        public static final int ic_store_special_spin = 0x7f0f0164;

        public static final int ic_successful_purchase_pic = 0x7f0f0165;

        public static final int ic_timer_blue_complete = 0x7f0f0166;

        public static final int ic_timer_blue_tag_snow = 0x7f0f0167;

        public static final int ic_timer_clock_normal = 0x7f0f0168;

        public static final int ic_timer_clock_pause = 0x7f0f0169;

        public static final int ic_timer_clock_shadow = 0x7f0f016a;

        public static final int ic_timer_coins_box_gold = 0x7f0f016b;

        public static final int ic_timer_coins_cash_cash = 0x7f0f016c;

        public static final int ic_timer_coins_cash_fish = 0x7f0f016d;

        public static final int ic_timer_coins_cash_gold = 0x7f0f016e;

        public static final int ic_timer_coins_cash_pearl = 0x7f0f016f;

        public static final int ic_timer_coins_open_box_gold = 0x7f0f0170;

        public static final int ic_timer_complete = 0x7f0f0171;

        public static final int ic_timer_complete_shadow = 0x7f0f0172;

        public static final int ic_treasure_box_reward_finish_logo = 0x7f0f0173;

        public static final int ic_treasure_chest_chuanqi_type_bg_pic = 0x7f0f0174;

        public static final int ic_treasure_chest_copper_type_bg_pic = 0x7f0f0175;

        public static final int ic_treasure_chest_gold_type_bg_pic = 0x7f0f0176;

        public static final int ic_treasure_chest_green_type_bg_pic = 0x7f0f0177;

        public static final int ic_treasure_chest_reward_num_bg = 0x7f0f0178;

        public static final int ic_treasure_chest_silver_type_bg_pic = 0x7f0f0179;

        public static final int ic_unfavorite_pop_window_logo = 0x7f0f017a;

        public static final int ic_unlocked_tips_show_money_bg = 0x7f0f017b;

        public static final int ic_upload_progress_close_logo = 0x7f0f017c;

        public static final int ic_upload_tint_example_pic = 0x7f0f017d;

        public static final int ic_upload_voide_dialog_logo = 0x7f0f017e;

        public static final int ic_user_containing_watermarks_tips_logo = 0x7f0f017f;

        public static final int ic_user_fund_alarm_icon = 0x7f0f0180;

        public static final int ic_user_fund_over_logo = 0x7f0f0181;

        public static final int ic_user_fund_recevice_icon = 0x7f0f0182;

        public static final int ic_user_info_center_back_logo = 0x7f0f0183;

        public static final int ic_user_info_center_back_null_value_logo = 0x7f0f0184;

        public static final int ic_user_info_claps_bg = 0x7f0f0185;

        public static final int ic_user_info_gender_man = 0x7f0f0186;

        public static final int ic_user_info_gender_woman = 0x7f0f0187;

        public static final int ic_user_info_gold__logo = 0x7f0f0188;

        public static final int ic_user_info_histogram_toast_bg = 0x7f0f0189;

        public static final int ic_user_info_setting_facebook_def = 0x7f0f018a;

        public static final int ic_user_info_setting_google = 0x7f0f018b;

        public static final int ic_user_info_setting_google_def = 0x7f0f018c;

        public static final int ic_user_info_setting_phone = 0x7f0f018d;

        public static final int ic_user_info_setting_phone_def = 0x7f0f018e;

        public static final int ic_user_info_upload_bg = 0x7f0f018f;

        public static final int ic_user_wallet_cc_money_logo = 0x7f0f0190;

        public static final int ic_user_withdrawals_blue_usd_logo = 0x7f0f0191;

        public static final int ic_user_withdrawals_close_logo = 0x7f0f0192;

        public static final int ic_user_withdrawals_coins_logo = 0x7f0f0193;

        public static final int ic_user_withdrawals_dana_logo = 0x7f0f0194;

        public static final int ic_user_withdrawals_gcash_logo = 0x7f0f0195;

        public static final int ic_user_withdrawals_gopay_logo = 0x7f0f0196;

        public static final int ic_user_withdrawals_ovo_logo = 0x7f0f0197;

        public static final int ic_user_withdrawals_paymaya_logo = 0x7f0f0198;

        public static final int ic_user_withdrawals_paypal_logo = 0x7f0f0199;

        public static final int ic_user_ytd_rank_close = 0x7f0f019a;

        public static final int ic_video_details_collection = 0x7f0f019b;

        public static final int ic_video_details_no_collection = 0x7f0f019c;

        public static final int ic_video_details_report_white = 0x7f0f019d;

        public static final int ic_video_loading_close_btn_logo = 0x7f0f019e;

        public static final int ic_video_upload_feature_state_logo = 0x7f0f019f;

        public static final int ic_video_upload_inreview_state_logo = 0x7f0f01a0;

        public static final int ic_video_upload_lost_state_a_logo = 0x7f0f01a1;

        public static final int ic_video_upload_lost_state_b_logo = 0x7f0f01a2;

        public static final int ic_video_upload_lost_state_c_logo = 0x7f0f01a3;

        public static final int ic_video_upload_lost_state_d_logo = 0x7f0f01a4;

        public static final int ic_video_upload_lost_state_s_logo = 0x7f0f01a5;

        public static final int ic_video_upload_lost_state_s_plus_logo = 0x7f0f01a6;

        public static final int ic_video_upload_lost_voting_state_a_logo = 0x7f0f01a7;

        public static final int ic_video_upload_lost_voting_state_b_logo = 0x7f0f01a8;

        public static final int ic_video_upload_lost_voting_state_c_logo = 0x7f0f01a9;

        public static final int ic_video_upload_lost_voting_state_d_logo = 0x7f0f01aa;

        public static final int ic_video_upload_lost_voting_state_feature_logo = 0x7f0f01ab;

        public static final int ic_video_upload_lost_voting_state_s_logo = 0x7f0f01ac;

        public static final int ic_video_upload_lost_voting_state_s_plus_logo = 0x7f0f01ad;

        public static final int ic_video_upload_new_state_logo = 0x7f0f01ae;

        public static final int ic_video_upload_rejected_state_logo = 0x7f0f01af;

        public static final int ic_voide_delete_logo = 0x7f0f01b0;

        public static final int ic_voide_download_logo = 0x7f0f01b1;

        public static final int ic_vote_time_down_tips_bg = 0x7f0f01b2;

        public static final int ic_withdrawal_center_black_usd_logo = 0x7f0f01b3;

        public static final int ic_withdrawal_failure_jiantou = 0x7f0f01b4;

        public static final int ic_withdrawal_tickt_withe_usd_logo = 0x7f0f01b5;

        public static final int ic_withdrawals_tips_show_money_bg = 0x7f0f01b6;

        public static final int icon_auth_v = 0x7f0f01b7;

        public static final int icon_spark_icon = 0x7f0f01c1;

        public static final int icon_upload_info_original_checked = 0x7f0f01c3;

        public static final int icon_upload_info_original_uncheck = 0x7f0f01c4;

        public static final int icon_userinfo_renzheng_normal = 0x7f0f01c5;

        public static final int icon_vote_next_video = 0x7f0f01c8;

        public static final int icon_wallet_arrow = 0x7f0f01cc;

        public static final int icon_wallet_diamond = 0x7f0f01cd;

        public static final int icon_wallet_spark_bk = 0x7f0f01ce;

        public static final int im_auth_v = 0x7f0f01cf;

        public static final int im_dollar_bk = 0x7f0f01d0;

        public static final int im_mobile_recharge = 0x7f0f01d2;

        public static final int im_new_wallet_coin_bk = 0x7f0f01d3;

        public static final int im_other_no = 0x7f0f01d4;

        public static final int im_other_selected = 0x7f0f01d5;

        public static final int im_wallet_diamod_bk = 0x7f0f01d6;

        public static final int ins_group_icon_more = 0x7f0f01df;

        public static final int iv_review_not_state_anim_logo = 0x7f0f01e8;

        public static final int iv_review_state_funny_anim_logo = 0x7f0f01e9;

        public static final int main_head_vote_shape_box_logo = 0x7f0f01ea;

        public static final int main_reward_box_im = 0x7f0f01eb;

        public static final int notification_task = 0x7f0f01ed;

        public static final int video_immersive_header_close_icon = 0x7f0f0200;

        public static final int video_immersive_header_open_icon = 0x7f0f0201;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int btn_blue_round = 0x7f080168;

        public static final int btn_blue_round_20 = 0x7f080169;

        public static final int btn_blue_round_hollow = 0x7f08016a;

        public static final int btn_nav_discover_no_press = 0x7f080172;

        public static final int btn_nav_discover_press = 0x7f080173;

        public static final int btn_nav_game_no_press = 0x7f080174;

        public static final int btn_nav_game_press = 0x7f080175;

        public static final int btn_nav_press_refresh = 0x7f080176;

        public static final int btn_nav_treasure_box_not_press = 0x7f080177;

        public static final int btn_nav_treasure_box_press = 0x7f080178;

        public static final int btn_nav_user_info_not_press = 0x7f080179;

        public static final int btn_nav_user_info_press = 0x7f08017a;

        public static final int btn_nav_video_not_press = 0x7f08017b;

        public static final int cc_emoji_default = 0x7f0801af;

        public static final int cc_notification_comment_icon = 0x7f0801b0;

        public static final int common_head_refresh_anim = 0x7f080299;

        public static final int common_stroke_fea30f_width_1_radius_12_shape = 0x7f0802b9;

        public static final int dialog_bg = 0x7f0802cf;

        public static final int guide_tap_1 = 0x7f080301;

        public static final int guide_tap_10 = 0x7f080302;

        public static final int guide_tap_11 = 0x7f080303;

        public static final int guide_tap_12 = 0x7f080304;

        public static final int guide_tap_13 = 0x7f080305;

        public static final int guide_tap_14 = 0x7f080306;

        public static final int guide_tap_15 = 0x7f080307;

        public static final int guide_tap_16 = 0x7f080308;

        public static final int guide_tap_17 = 0x7f080309;

        public static final int guide_tap_18 = 0x7f08030a;

        public static final int guide_tap_19 = 0x7f08030b;

        public static final int guide_tap_2 = 0x7f08030c;

        public static final int guide_tap_20 = 0x7f08030d;

        public static final int guide_tap_21 = 0x7f08030e;

        public static final int guide_tap_22 = 0x7f08030f;

        public static final int guide_tap_23 = 0x7f080310;

        public static final int guide_tap_24 = 0x7f080311;

        public static final int guide_tap_3 = 0x7f080312;

        public static final int guide_tap_4 = 0x7f080313;

        public static final int guide_tap_5 = 0x7f080314;

        public static final int guide_tap_6 = 0x7f080315;

        public static final int guide_tap_7 = 0x7f080316;

        public static final int guide_tap_8 = 0x7f080317;

        public static final int guide_tap_9 = 0x7f080318;

        public static final int ic_glide_place_img = 0x7f080335;

        public static final int ic_glide_place_img_h = 0x7f080336;

        public static final int ic_ios_view_loading = 0x7f08033e;

        public static final int ic_new_clap_01 = 0x7f08034a;

        public static final int ic_new_clap_02 = 0x7f08034b;

        public static final int ic_new_clap_03 = 0x7f08034c;

        public static final int ic_new_clap_04 = 0x7f08034d;

        public static final int ic_new_clap_05 = 0x7f08034e;

        public static final int ic_new_clap_06 = 0x7f08034f;

        public static final int ic_new_clap_07 = 0x7f080350;

        public static final int ic_new_clap_08 = 0x7f080351;

        public static final int ic_new_clap_09 = 0x7f080352;

        public static final int ic_new_clap_10 = 0x7f080353;

        public static final int ic_new_clap_11 = 0x7f080354;

        public static final int ic_new_clap_12 = 0x7f080355;

        public static final int ic_new_clap_13 = 0x7f080356;

        public static final int ic_new_clap_14 = 0x7f080357;

        public static final int ic_new_clap_15 = 0x7f080358;

        public static final int ic_new_clap_16 = 0x7f080359;

        public static final int ic_new_clap_17 = 0x7f08035a;

        public static final int ic_new_clap_18 = 0x7f08035b;

        public static final int ic_new_clap_19 = 0x7f08035c;

        public static final int ic_new_clap_20 = 0x7f08035d;

        public static final int ic_new_clap_21 = 0x7f08035e;

        public static final int ic_new_clap_22 = 0x7f08035f;

        public static final int ic_new_clap_23 = 0x7f080360;

        public static final int ic_new_clap_24 = 0x7f080361;

        public static final int ic_new_clap_25 = 0x7f080362;

        public static final int ic_new_clap_26 = 0x7f080363;

        public static final int ic_new_clap_27 = 0x7f080364;

        public static final int ic_new_clap_28 = 0x7f080365;

        public static final int ic_new_clap_29 = 0x7f080366;

        public static final int ic_new_clap_30 = 0x7f080367;

        public static final int ic_new_clap_31 = 0x7f080368;

        public static final int ic_new_clap_32 = 0x7f080369;

        public static final int ic_new_clap_33 = 0x7f08036a;

        public static final int ic_new_clap_34 = 0x7f08036b;

        public static final int ic_new_clap_end = 0x7f08036c;

        public static final int ic_new_no_clap = 0x7f080371;

        public static final int ic_placeholder_loading = 0x7f080376;

        public static final int ic_raffle_no_checked = 0x7f080379;

        public static final int ic_refresh_loading_02 = 0x7f08037d;

        public static final int ic_refresh_loading_03 = 0x7f08037e;

        public static final int ic_refresh_loading_04 = 0x7f08037f;

        public static final int ic_refresh_loading_05 = 0x7f080380;

        public static final int ic_refresh_loading_06 = 0x7f080381;

        public static final int ic_refresh_loading_07 = 0x7f080382;

        public static final int ic_refresh_loading_08 = 0x7f080383;

        public static final int ic_refresh_loading_09 = 0x7f080384;

        public static final int ic_refresh_loading_10 = 0x7f080385;

        public static final int ic_refresh_loading_11 = 0x7f080386;

        public static final int ic_refresh_loading_12 = 0x7f080387;

        public static final int ic_refresh_loading_13 = 0x7f080388;

        public static final int ic_refresh_loading_14 = 0x7f080389;

        public static final int ic_refresh_loading_15 = 0x7f08038a;

        public static final int ic_refresh_loading_16 = 0x7f08038b;

        public static final int ic_refresh_loading_17 = 0x7f08038c;

        public static final int ic_refresh_loading_18 = 0x7f08038d;

        public static final int ic_refresh_loading_19 = 0x7f08038e;

        public static final int ic_refresh_loading_20 = 0x7f08038f;

        public static final int ic_refresh_loading_21 = 0x7f080390;

        public static final int ic_refresh_loading_22 = 0x7f080391;

        public static final int ic_refresh_loading_23 = 0x7f080392;

        public static final int ic_refresh_loading_24 = 0x7f080393;

        public static final int ic_refresh_loading_25 = 0x7f080394;

        public static final int ic_refresh_loading_26 = 0x7f080395;

        public static final int ic_refresh_loading_27 = 0x7f080396;

        public static final int ic_refresh_loading_28 = 0x7f080397;

        public static final int ic_refresh_loading_29 = 0x7f080398;

        public static final int ic_refresh_loading_30 = 0x7f080399;

        public static final int ic_refresh_loading_31 = 0x7f08039a;

        public static final int ic_refresh_loading_32 = 0x7f08039b;

        public static final int ic_refresh_loading_33 = 0x7f08039c;

        public static final int ic_refresh_loading_34 = 0x7f08039d;

        public static final int ic_refresh_loading_35 = 0x7f08039e;

        public static final int ic_refresh_loading_36 = 0x7f08039f;

        public static final int ic_refresh_loading_37 = 0x7f0803a0;

        public static final int ic_refresh_loading_38 = 0x7f0803a1;

        public static final int ic_refresh_loading_39 = 0x7f0803a2;

        public static final int ic_refresh_loading_40 = 0x7f0803a3;

        public static final int ic_refresh_loading_41 = 0x7f0803a4;

        public static final int ic_refresh_loading_42 = 0x7f0803a5;

        public static final int ic_select_check_box_btn = 0x7f0803ac;

        public static final int ic_user_rating_empty_star = 0x7f0803b0;

        public static final int ic_user_rating_full_star = 0x7f0803b1;

        public static final int icon_back = 0x7f0803c0;

        public static final int icon_withe_back = 0x7f08046d;

        public static final int round_dot = 0x7f080637;

        public static final int round_input_bg = 0x7f080638;

        public static final int round_layout_bg = 0x7f080639;

        public static final int round_num_dot = 0x7f08063a;

        private drawable() {
        }
    }

    public static final class style {
        public static final int User_TabLayoutStyle = 0x7f130339;

        public static final int ins_TabLayoutStyle = 0x7f1304e2;

        private style() {
        }
    }
}
