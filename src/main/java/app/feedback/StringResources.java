/*
 * Holds integer ids for user-facing strings, each a public static final int set from a literal, so
 * every field is a compile-time constant. Other code refers to the text by field name and gets the
 * number back. A constant like this is copied into each class that uses it when that class is
 * compiled. If a value here changes, every class that reads it must be recompiled, or it keeps the
 * old number. The class has no methods, no state that changes, and no order of use.
 */
package app.feedback;

// String resource ids.
public final class StringResources {

    /**
     * The fields are in loose topical groups, and within a group the numbers are not always
     * ascending. Nothing in this class depends on declaration order, so entries can be moved
     * between groups without changing any value. Every literal here starts with 21316, which keeps
     * it below Integer.MAX_VALUE of 2147483647, so each one fits in an int without overflow.
     */
    public final static int app_name=2131623971;
    public final static int status_bar_notification_info_overflow=2131624037;

    /**
     * These fields have an abc_ prefix, unlike the term_ fields further down, and they use numbers
     * from 2131623936 upward. Lookup by field name works the same way for both prefixes.
     */
    public final static int abc_action_bar_home_description=2131623936;
    public final static int abc_action_bar_up_description=2131623937;

    public final static int abc_action_menu_overflow_description=2131623938;
    public final static int abc_toolbar_collapse_description=2131623962;


    public final static int abc_search_hint=2131623954;
    public final static int search_menu_title=2131624035;


    public final static int abc_searchview_description_clear=2131623955;
    public final static int abc_searchview_description_query=2131623956;
    public final static int abc_searchview_description_search=2131623957;
    public final static int abc_searchview_description_submit=2131623958;
    public final static int abc_searchview_description_voice=2131623959;

    public final static int abc_shareactionprovider_share_with=2131623960;


    public final static int abc_shareactionprovider_share_with_application=2131623961;
    public final static int abc_capital_off=2131623942;
    public final static int abc_capital_on=2131623943;

    public final static int abc_activity_chooser_view_see_all=2131623940;
    public final static int abc_activitychooserview_choose_application=2131623941;

    public final static int abc_menu_alt_shortcut_label=2131623944;
    public final static int abc_menu_ctrl_shortcut_label=2131623945;
    public final static int abc_menu_delete_shortcut_label=2131623946;
    public final static int abc_menu_enter_shortcut_label=2131623947;
    public final static int abc_menu_function_shortcut_label=2131623948;
    public final static int abc_menu_meta_shortcut_label=2131623949;
    public final static int abc_menu_shift_shortcut_label=2131623950;
    public final static int abc_menu_space_shortcut_label=2131623951;
    public final static int abc_menu_sym_shortcut_label=2131623952;

    public final static int abc_prepend_shortcut_label=2131623953;

    /**
     * Color and piece-kind ids sit together here. For example, term_piece_red is 2131624342 and
     * term_piece_white is 2131624343, while term_piece_black is 2131624338, so the numbers do not
     * follow the order of declaration.
     */
    public final static int term_piece_red=2131624342;
    public final static int term_piece_white=2131624343;
    public final static int term_piece_black=2131624338;
    public final static int term_piece_king=2131624340;
    public final static int term_piece_queen=2131624341;
    public final static int term_piece_capturing=2131624339;


    /**
     * Statistics labels. Because each is a constant, a caller can use these in switch case labels.
     * For example, `case StringResources.term_stats_won:` compiles to the literal 2131624420. Two
     * case labels in one switch cannot share a value, so any switch over these fields needs
     * distinct numbers for its labels.
     */
    public final static int term_stats_records=2131624414;
    public final static int term_stats_level=2131624410;
    public final static int term_stats_won=2131624420;
    public final static int term_stats_lost=2131624411;
    public final static int term_stats_draw=2131624408;
    public final static int term_stats_header=2131624409;
    public final static int term_stats_scores=2131624415;
    public final static int term_stats_total=2131624419;
    public final static int term_stats_average=2131624402;
    public final static int term_stats_skipped=2131624416;
    public final static int term_stats_moves=2131624412;
    public final static int term_stats_success=2131624417;
    public final static int term_stats_time=2131624418;
    public final static int term_stats_best_time=2131624403;


    public final static int term_stats_coins=2131624404;
    public final static int term_stats_new_record=2131624413;
    public final static int term_stat_elo=2131624400;
    public final static int term_stat_sponsor=2131624401;
    public final static int term_stat_bonus=2131624399;

    /**
     * Short notice texts are grouped under the term_toast_ prefix. The 2131624423 to 2131624433
     * range they occupy is shared with other term_toast_ entries declared near the end of the
     * class.
     */
    public final static int term_toast_wpieces_passed=2131624433;
    public final static int term_toast_bpieces_passed=2131624423;
    public final static int term_toast_not_your_turn=2131624432;
    public final static int term_toast_game_stored=2131624431;
    public final static int term_toast_game_started=2131624430;
    public final static int term_toast_game_loaded_started=2131624429;
    public final static int term_toast_download_app_promo=2131624425;
    public final static int term_toast_download_free_app=2131624426;


    public final static int term_header_chat_black_list=2131624170;

    /**
     * Connection and pairing messages. The field name term_message_bt_paited_devices is spelled as
     * it stands here, and any code that uses it must spell it the same way.
     */
    public final static int term_message_bt_not_enabled=2131624229;
    public final static int term_message_bt_paited_devices=2131624230;
    public final static int term_message_scanning=2131624305;
    public final static int term_message_select_device=2131624306;
    public final static int term_message_no_devices=2131624282;
    public final static int term_message_connection_failed=2131624255;

    public final static int term_message_connection_lost=2131624256;


    public final static int term_message_timeout=2131624314;

    public final static int term_message_dont_show_again=2131624260;
    public final static int term_message_are_you_sure=2131624226;

    public final static int term_message_desc_elo=2131624257;
    public final static int term_message_desc_score=2131624258;
    public final static int term_message_desc_sponsor=2131624259;

    public final static int term_message_want_leave_game=2131624318;
    public final static int term_message_moves_performed=2131624281;


    public final static int term_message_mistake=2131624280;





    /**
     * One winning-message id per side or color, plus a separate id for a computer win. A caller
     * chooses the field that matches the outcome, and the number it gets carries no meaning beyond
     * identifying the text.
     */
    public final static int term_message_red_won=2131624300;
    public final static int term_message_white_won=2131624319;
    public final static int term_message_black_won=2131624227;
    public final static int term_message_blue_won=2131624228;
    public final static int term_message_checkers_won=2131624235;
    public final static int term_message_computer_wins=2131624253;

    /**
     * Menu-entry ids. In term_menu_categories the space before '=' does not affect the value. Java
     * ignores that whitespace, and the field is 2131624188 like any other constant.
     */
    public final static int term_menu_new_category=2131624201;
    public final static int term_menu_no_category=2131624203;
    public final static int term_menu_surrender=2131624218;
    public final static int term_menu_dont_ask_again=2131624191;
    public final static int term_menu_stats=2131624217;

    public final static int term_menu_propose_draw=2131624208;
    public final static int term_menu_openings=2131624204;
    public final static int term_menu_play_game=2131624207;
    public final static int term_menu_my_game_position=2131624200;
    public final static int term_menu_other_games=2131624206;
    public final static int term_menu_categories =2131624188;

    /**
     * Button label ids make up the largest group. Declarations of this group are spread across the
     * class, interleaved with other prefixes, so a search by the term_button_ prefix finds all of
     * them more reliably than reading one block.
     */
    public final static int term_button_start_game=2131624126;
    public final static int term_button_draw=2131624074;
    public final static int term_button_new_game=2131624092;

    public final static int term_button_yes=2131624132;
    public final static int term_button_analyse=2131624056;
    public final static int term_button_review=2131624115;
    public final static int term_button_quit=2131624106;
    public final static int term_button_accept_draw=2131624054;
    public final static int term_button_rematch=2131624109;
    public final static int term_button_double=2131624072;
    public final static int term_button_undo=2131624130;
    public final static int term_button_undo_description=2131624131;
    public final static int term_button_menu=2131624085;
    /**
     * The space before ';' is ignored by the compiler, and term_button_chat stays 2131624063.
     */
    public final static int term_button_chat=2131624063 ;

    public final static int term_puzzle_mate_in=2131624345;
    public final static int term_puzzle_win_after=2131624346;

    public final static int term_button_puzzle_new=2131624104;

    public final static int term_button_cheating=2131624064;

    public final static int term_button_ok=2131624094;
    public final static int term_button_cancel=2131624062;

    public final static int term_button_offline=2131624093;

    public final static int term_button_private_room=2131624103;
    public final static int term_button_global=2131624078;

    public final static int term_button_online=2131624095;

    public final static int term_button_online_match_opponent=2131624098;
    public final static int term_button_online_invite_friend=2131624097;
    public final static int term_button_online_invitations=2131624096;

    public final static int term_button_remove=2131624110;
    public final static int term_button_rename=2131624111;

    public final static int term_button_server=2131624118;
    public final static int term_button_client=2131624066;

    public final static int term_button_buy=2131624061;
    public final static int term_button_go_back=2131624079;
    public final static int term_button_continue=2131624069;

    public final static int term_button_scan_devices=2131624117;

    public final static int term_button_disconnect=2131624071;
    public final static int term_button_play=2131624101;
    public final static int term_button_accept=2131624053;
    public final static int term_button_reject=2131624108;

    public final static int term_button_signin_google=2131624123;
    public final static int term_button_signin_guest=2131624124;
    public final static int term_button_signin_play_games=2131624125;

    public final static int term_button_privacy_options=2131624102;

    public final static int term_notification_header=2131624331;

    public final static int term_button_report_bug=2131624112;

    public final static int term_button_clipboard=2131624067;

    public final static int term_choose_game_header=2131624145;

    public final static int term_choose_game_white_move=2131624148;
    public final static int term_choose_game_black_move=2131624144;

    public final static int term_choose_game_no_games=2131624146;
    public final static int term_choose_game_saved=2131624147;

    public final static int term_button_restore=2131624113;

    public final static int term_info_game_rules=2131624173;

    public final static int term_error_header=2131624167;
    public final static int term_button_copy=2131624070;

    public final static int term_button_clear=2131624065;

    public final static int term_setting_bluetooth=2131624350;

    public final static int term_setting_fullscreen=2131624352;

    public final static int term_message_enter_private_room_id=2131624267;
    public final static int term_message_check_connection=2131624234;

    public final static int term_dialog_room_id=2131624166;
    public final static int term_message_private_room_created=2131624294;

    public final static int term_menu_new_private_room=2131624202;
    public final static int term_menu_enter_private_room=2131624193;

    public final static int term_button_stats_reset=2131624128;

    public final static int term_message_online_login_desciption=2131624284;

    public final static int term_button_stats=2131624127;

    public final static int term_button_complaint=2131624068;

    public final static int term_message_left_game=2131624277;

    public final static int term_message_left_game_you_win=2131624278;


    /**
     * Settings labels, including difficulty levels and play options. More term_settings_ fields
     * appear near the end of the class, from term_settings_autodice onward.
     */
    public final static int term_settings_max_capturing=2131624384;
    public final static int term_settings_difficulty=2131624366;
    public final static int term_settings_easy=2131624370;
    public final static int term_settings_hard=2131624376;
    public final static int term_settings_auto_difficulty=2131624356;


    public final static int term_settings_advanced_opponent=2131624355;

    public final static int term_settings_forced_jump=2131624375;


    public final static int term_message_settings_locked=2131624309;
    public final static int term_message_settings_unlocked=2131624310;

    public final static int term_menu_solve_composition=2131624216;

    public final static int term_menu_game_description=2131624195;




    public final static int term_button_hint=2131624081;

    public final static int term_settings_play_sounds=2131624387;

    public final static int term_settings_enable_undo=2131624372;
    public final static int term_settings_mark_last_move=2131624383;

    public final static int term_settings_user_interface=2131624398;
    public final static int term_settings_board_size=2131624360;
    public final static int term_settings_board_size_large=2131624361;

    public final static int term_settings_board_size_small=2131624362;


    public final static int term_settings_highlight_home=2131624379;

    public final static int term_settings_interface_rotation=2131624380;

    public final static int term_settings_highlight_cells=2131624378;

    public final static int term_settings_show_board_frame=2131624394;
    public final static int term_settings_flip_hor=2131624373;
    public final static int term_settings_flip_ver=2131624374;


    public final static int term_settings_choose_skin=2131624363;

    public final static int term_settings_display_time=2131624367;


    public final static int term_settings_single_player=2131624395;
    public final static int term_settings_two_players=2131624397;

    public final static int term_button_share=2131624120;

    public final static int term_button_hide=2131624080;

    public final static int term_button_show=2131624121;

    public final static int term_message_invite_share =2131624275;

    public final static int term_button_download=2131624073;

    public final static int term_error_message_imposible_load_game=2131624168;



    public final static int term_button_avatar=2131624057;

    public final static int term_message_approve_turn_off_timer=2131624225;

    public final static int term_message_request_turn_off_timer=2131624303;

    public final static int term_message_empty_list=2131624264;

    public final static int term_message_login_failed=2131624279;



    public final static int term_menu_report_bug=2131624213;
    public final static int term_menu_get_full_version=2131624197;


    public final static int term_menu_save_game=2131624214;
    public final static int term_menu_load_game=2131624198;


    public final static int term_menu_block_player=2131624187;
    public final static int term_button_block=2131624058;

    public final static int term_button_bookmark=2131624060;

    public final static int term_message_please_wait=2131624292;

    public final static int term_message_online_error=2131624283;

    public final static int term_button_refresh=2131624107;


    /**
     * Import and export label pairs for two formats. Each direction has its own id, so an import
     * label and an export label can differ without sharing text.
     */
    public final static int term_button_import_from_pdn=2131624082;
    public final static int term_button_export_to_pdn=2131624075;

    public final static int term_button_import_from_pgn=2131624083;
    public final static int term_button_export_to_pgn=2131624076;


    public final static int term_invitation_header=2131624184;


    public final static int term_button_quick_moves=2131624105;


    public final static int term_button_move_previous=2131624090;
    public final static int term_button_move_next=2131624089;

    public final static int term_button_more=2131624086;

    public final static int term_button_move=2131624087;
    public final static int term_button_move_up=2131624091;
    public final static int term_button_move_down=2131624088;

    public final static int term_button_openings=2131624099;


    public final static int term_menu_other_apps=2131624205;

    public final static int term_menu_share_with_friends=2131624215;


    public final static int term_button_swap_sides=2131624129;


    public final static int term_menu_turn_off_timer=2131624219 ;

    public final static int term_opponent=2131624337;

    public final static int term_button_settings=2131624119;


    /**
     * Header and about-screen ids. These are plain numbers, so a caller that needs the actual text
     * has to resolve the id through whatever string lookup consumes it.
     */
    public final static int term_credits_header=2131624155;

    public final static int term_chat_header=2131624136;

    public final static int term_about_header=2131624041;

    public final static int term_about_author=2131624040;


    public final static int term_about_application=2131624039;

    public final static int term_about_version=2131624042;

    public final static int term_button_about=2131624052;

    public final static int term_header_thanks=2131624171;

    /**
     * Rating and recommendation prompts. Several of these declarations have stray spaces around
     * '=' or before ';'. The compiler ignores those spaces, so the values are exactly the literals
     * shown.
     */
    public final static int term_menu_recommend_friend =2131624211 ;

    public final static int term_menu_rate_app=2131624209;

    public final static int term_message_propose_rate =2131624298 ;

    public final static int term_menu_remind_later=2131624212;
    public final static int term_menu_rate_it=2131624210;


    public final static int term_message_leave_review =2131624276 ;
    public final static int term_message_how_many_stars=2131624271;

    public final static int term_message_congratulations=2131624254;

    public final static int term_message_invite_rate_share = 2131624274 ;


    public final static int term_button_figure=2131624077;

    /**
     * The field name term_Message_remove_ads has a capital M, unlike the other term_message_
     * fields, and callers must match that case exactly because Java identifiers are
     * case-sensitive.
     */
    public final static int term_Message_remove_ads=2131624038;


    public final static int term_stats_dice_doubles=2131624405;
    public final static int term_stats_dice_doubles_in_home=2131624406;
    public final static int term_stats_dice_score=2131624407;

    /**
     * These option labels under term_settings_random_ are only ids for text. Choosing one of these
     * fields shows a label and does not by itself select any behavior.
     */
    public final static int term_settings_randomness=2131624393;

    public final static int term_settings_random_default=2131624388;
    public final static int term_settings_random_simple=2131624392;
    public final static int term_settings_random_mersenne_balanced=2131624391;
    public final static int term_settings_random_mersenne=2131624390;
    public final static int term_settings_random_manual=2131624389;

    public final static int term_settings_parental_control=2131624386;


    public final static int term_settings_dont_play_black_list=2131624368;


    /**
     * Password and mode-approval texts. The value 2131624347 of term_setting_blind_mode is just an
     * id like the others in this class.
     */
    public final static int term_setting_blind_mode=2131624347;
    public final static int term_setting_blind_mode_approve=2131624348;
    public final static int term_message_escape=2131624269;
    public final static int term_message_enter_password=2131624266;
    public final static int term_message_incorrect_password=2131624273;




    public final static int term_settings_talkback=2131624396;

    public final static int term_setting_show_worldcups=2131624354;

    public final static int term_help_and_more=2131624172;

    public final static int term_message_tap_to_change_dashboard=2131624313;

    public final static int term_message_signin_with_play_games=2131624311;

    public final static int term_message_draw_position_repeated=2131624263;

    public final static int term_message_position_repeated=2131624293;

    public final static int term_message_repeated_two_positions=2131624301;


    public final static int term_message_you_won=2131624322;

    public final static int term_message_you_lost=2131624320;


    /**
     * From term_app_american_checkers onward, the entries are grouped by prefix and listed in
     * ascending numeric order within each group. For example, the term_app_ ids run from
     * 2131624043 to 2131624051 in declaration order.
     */
    public final static int abc_action_mode_done=2131623939;

    public final static int term_app_american_checkers=2131624043;
    public final static int term_app_checkers=2131624044;
    public final static int term_app_chess=2131624045;
    public final static int term_app_christmass_chess=2131624046;
    public final static int term_app_corners=2131624047;
    public final static int term_app_dots_game=2131624048;
    public final static int term_app_international_checkers=2131624049;
    public final static int term_app_russian_checkers=2131624050;
    public final static int term_app_triangles=2131624051;

    public final static int term_button_add=2131624055;
    public final static int term_button_board=2131624059;
    public final static int term_button_later=2131624084;
    public final static int term_button_other=2131624100;
    public final static int term_button_revenge=2131624114;
    public final static int term_button_save=2131624116;
    public final static int term_button_show_attacked_pieces=2131624122;

    public final static int term_cell_added=2131624133;
    public final static int term_cell_removed=2131624134;
    public final static int term_cell_selected=2131624135;

    /**
     * Chess piece names, one id per kind, numbered 2131624137 through 2131624142 in the order
     * declared.
     */
    public final static int term_chess_piece_bishop=2131624137;
    public final static int term_chess_piece_king=2131624138;
    public final static int term_chess_piece_knight=2131624139;
    public final static int term_chess_piece_pawn=2131624140;
    public final static int term_chess_piece_queen=2131624141;
    public final static int term_chess_piece_rook=2131624142;

    public final static int term_choose_composition=2131624143;

    public final static int term_composition_black_begin=2131624149;
    public final static int term_composition_incorrect_move=2131624150;
    public final static int term_composition_solved=2131624151;
    public final static int term_composition_what_to_do=2131624152;
    public final static int term_composition_white_begin=2131624153;
    public final static int term_composition_you_solve_problem=2131624154;

    public final static int term_debutes_moves=2131624156;
    public final static int term_debutes_type_closed=2131624157;
    public final static int term_debutes_type_open=2131624158;
    public final static int term_debutes_type_semiopen=2131624159;
    public final static int term_debuts_all=2131624160;
    public final static int term_debuts_header=2131624161;

    public final static int term_dialog_clock=2131624162;
    public final static int term_dialog_clock_time_per_game=2131624163;
    public final static int term_dialog_clock_time_per_move=2131624164;
    public final static int term_dialog_global_games_history=2131624165;

    public final static int term_gratis_obsolete=2131624169;

    /**
     * Rule-text ids are split into numbered parts, for example term_info_rules_corners_1 through
     * _4. A caller that shows all the parts must reference each field itself, because the class
     * offers no array or loop over them.
     */
    public final static int term_info_rules_corners_1=2131624174;
    public final static int term_info_rules_corners_2=2131624175;
    public final static int term_info_rules_corners_3=2131624176;
    public final static int term_info_rules_corners_4=2131624177;
    public final static int term_info_rules_rcheckers=2131624178;
    public final static int term_info_rules_triangles_1=2131624179;
    public final static int term_info_rules_triangles_2=2131624180;
    public final static int term_info_rules_triangles_3=2131624181;
    public final static int term_info_rules_triangles_4=2131624182;
    public final static int term_info_rules_triangles_5=2131624183;

    public final static int term_last_move=2131624185;
    public final static int term_mars=2131624186;

    public final static int term_menu_contact_support=2131624189;
    public final static int term_menu_disable_chat=2131624190;
    public final static int term_menu_enable_chat=2131624192;
    public final static int term_menu_expert_mode=2131624194;
    public final static int term_menu_games_history=2131624196;
    public final static int term_menu_vip=2131624220;

    public final static int term_message_adds_promoting=2131624221;
    public final static int term_message_adds_warning=2131624222;
    public final static int term_message_amychesss_license=2131624223;
    public final static int term_message_app_unlocked=2131624224;
    public final static int term_message_buy_vip=2131624231;
    public final static int term_message_buy_vip_proposal=2131624232;
    public final static int term_message_castling=2131624233;

    /**
     * Chess result and event messages. These are separate from the general term_message_draw and
     * term_message_enpassant ids declared further down, each of which has its own number.
     */
    public final static int term_message_chess_black_mates=2131624236;
    public final static int term_message_chess_castling=2131624237;
    public final static int term_message_chess_check=2131624238;
    public final static int term_message_chess_checkmate=2131624239;
    public final static int term_message_chess_draw_fifty_moves=2131624240;
    public final static int term_message_chess_draw_insufficient_material=2131624241;
    public final static int term_message_chess_draw_repetition=2131624242;
    public final static int term_message_chess_draw_stalemate=2131624243;
    public final static int term_message_chess_enpassant=2131624244;
    public final static int term_message_chess_stalemate=2131624245;
    public final static int term_message_chess_white_mates=2131624246;

    public final static int term_message_choose_figure=2131624247;
    public final static int term_message_choose_level=2131624248;

    public final static int term_message_composition_copy_king=2131624249;
    public final static int term_message_composition_incorect_cell=2131624250;
    public final static int term_message_composition_remove_king=2131624251;
    public final static int term_message_composition_to_many=2131624252;

    public final static int term_message_draw=2131624261;
    public final static int term_message_draw_25=2131624262;
    public final static int term_message_enpassant=2131624265;
    public final static int term_message_enter_unlock_code=2131624268;
    public final static int term_message_header_game_over=2131624270;
    public final static int term_message_incorrect_code=2131624272;

    public final static int term_message_opponent_accepted_draw=2131624285;
    public final static int term_message_opponent_accepted_proposal=2131624286;
    public final static int term_message_opponent_proposes_draw=2131624287;
    public final static int term_message_opponent_rematch=2131624288;
    public final static int term_message_opponent_surrendered=2131624289;
    public final static int term_message_opponent_win=2131624290;
    public final static int term_message_player_invites_you=2131624291;

    /**
     * Proposal, request and timeout messages for in-game prompts. For example,
     * term_message_timeout_you_lost is 2131624315 and term_message_timeout_you_won is 2131624316,
     * two ids that a caller picks between by outcome.
     */
    public final static int term_message_promote_imperial_draughts=2131624295;
    public final static int term_message_propose_draw=2131624296;
    public final static int term_message_propose_online=2131624297;
    public final static int term_message_propose_surrender=2131624299;
    public final static int term_message_request_double=2131624302;
    public final static int term_message_reward_info=2131624304;
    public final static int term_message_server_or_client=2131624307;
    public final static int term_message_set_title=2131624308;
    public final static int term_message_sunset=2131624312;
    public final static int term_message_timeout_you_lost=2131624315;
    public final static int term_message_timeout_you_won=2131624316;
    public final static int term_message_unable_to_connect=2131624317;
    public final static int term_message_you_solved_level=2131624321;

    public final static int term_new_game_black=2131624323;
    public final static int term_new_game_blue=2131624324;
    public final static int term_new_game_red=2131624325;
    public final static int term_new_game_white=2131624326;

    public final static int term_newgame_bottom_figures=2131624327;
    public final static int term_newgame_header=2131624328;
    public final static int term_newgame_my_checkers=2131624329;
    public final static int term_newgame_my_figures=2131624330;

    public final static int term_online_about_me=2131624332;
    public final static int term_online_about_opponent=2131624333;
    public final static int term_online_achievements=2131624334;
    public final static int term_online_description=2131624335;
    public final static int term_online_leaderboard=2131624336;

    public final static int term_setting_blocked_players=2131624349;
    public final static int term_setting_developer=2131624351;
    public final static int term_setting_show_avatar=2131624353;

    /**
     * The later settings labels are listed alphabetically and in ascending numbers from 2131624357
     * to 2131624385. Within this range they are interleaved with the earlier term_settings_
     * fields.
     */
    public final static int term_settings_autodice=2131624357;
    public final static int term_settings_automove=2131624358;
    public final static int term_settings_big_figures=2131624359;
    public final static int term_settings_dark_cells=2131624364;
    public final static int term_settings_deal_3_cards=2131624365;
    public final static int term_settings_doubling_cube=2131624369;
    public final static int term_settings_effects=2131624371;
    public final static int term_settings_header=2131624377;
    public final static int term_settings_large_card_art=2131624381;
    public final static int term_settings_long_moves=2131624382;
    public final static int term_settings_numbers=2131624385;

    public final static int term_tap_to_connect_dots=2131624421;
    public final static int term_text_try_app=2131624422;

    public final static int term_toast_difficulty_changed=2131624424;
    public final static int term_toast_draw_estimate=2131624427;
    public final static int term_toast_figure_upgraded=2131624428;

    /**
     * The last entry in the class. Adding an id means declaring another public static final int
     * here and then recompiling every class that uses it.
     */
    public final static int term_vip_header=2131624434;
}
