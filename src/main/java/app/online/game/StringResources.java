/*
 * Declares named int constants only, with no methods or mutable state, so every use elsewhere is a
 * read of a fixed number; all values share the upper half 0x7f0e, are distinct, and rise strictly
 * from the first field to the last, in a few gap-free runs separated by skipped numbers.
 */
package app.online.game;

/**
 * Holds only public static final int fields initialised with literals, so each is a compile-time
 * constant that javac copies into every class that reads it; after changing a number here, each
 * class that reads that field must be recompiled, or it keeps the old value in its own bytecode.
 * Being constant expressions, these fields can also serve as case labels in a switch, where two
 * equal values would not compile.
 */
public final class StringResources {
    /**
     * The first run starts at 0x7f0e0000 and adds one per field up to 0x7f0e001a, which makes 27
     * constants. Since the top byte 0x7f is below 0x80, every value in the class is a positive
     * int; for example 0x7f0e0000 is 32526 * 65536 = 2,131,623,936 in decimal.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;
    public static final int abc_action_bar_up_description = 0x7f0e0001;
    public static final int abc_action_menu_overflow_description = 0x7f0e0002;
    public static final int abc_action_mode_done = 0x7f0e0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
    public static final int abc_capital_off = 0x7f0e0006;
    public static final int abc_capital_on = 0x7f0e0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
    public static final int abc_prepend_shortcut_label = 0x7f0e0011;
    public static final int abc_search_hint = 0x7f0e0012;
    public static final int abc_searchview_description_clear = 0x7f0e0013;
    public static final int abc_searchview_description_query = 0x7f0e0014;
    public static final int abc_searchview_description_search = 0x7f0e0015;
    public static final int abc_searchview_description_submit = 0x7f0e0016;
    public static final int abc_searchview_description_voice = 0x7f0e0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
    /**
     * Closes the first gap-free run at 0x7f0e001a. Position arithmetic such as "first value plus
     * index" holds only inside a run like this one, not across the jumps that follow.
     */
    public static final int abc_toolbar_collapse_description = 0x7f0e001a;
    /**
     * The sequence jumps here from 0x7f0e001a to 0x7f0e0022, a step of 8, so no field in this
     * class holds 0x1b through 0x21. For example, app_misconfigured minus
     * abc_toolbar_collapse_description is 8, not 1, even though the two fields are declared next
     * to each other.
     */
    public static final int app_misconfigured = 0x7f0e0022;
    /**
     * Not the same field as gamehelper_app_misconfigured (0x7f0e003d). Both are plain int, so the
     * compiler accepts either where the other was meant, and only the number tells them apart.
     */
    public static final int app_name = 0x7f0e0023;
    /**
     * Skips one value: app_name is 0x7f0e0023 and this field is 0x7f0e0025, so 0x7f0e0024 belongs
     * to no field here. From this field through common_signin_button_text_long the values again
     * rise by exactly one: 0x25 to 0x36 gives 18 constants.
     */
    public static final int common_google_play_services_enable_button = 0x7f0e0025;
    public static final int common_google_play_services_enable_text = 0x7f0e0026;
    public static final int common_google_play_services_enable_title = 0x7f0e0027;
    public static final int common_google_play_services_install_button = 0x7f0e0028;
    public static final int common_google_play_services_install_text = 0x7f0e0029;
    public static final int common_google_play_services_install_title = 0x7f0e002a;
    public static final int common_google_play_services_notification_channel_name = 0x7f0e002b;
    public static final int common_google_play_services_notification_ticker = 0x7f0e002c;
    public static final int common_google_play_services_unknown_issue = 0x7f0e002d;
    public static final int common_google_play_services_unsupported_text = 0x7f0e002e;
    public static final int common_google_play_services_update_button = 0x7f0e002f;
    public static final int common_google_play_services_update_text = 0x7f0e0030;
    public static final int common_google_play_services_update_title = 0x7f0e0031;
    public static final int common_google_play_services_updating_text = 0x7f0e0032;
    public static final int common_google_play_services_wear_update_text = 0x7f0e0033;
    public static final int common_open_on_phone = 0x7f0e0034;
    public static final int common_signin_button_text = 0x7f0e0035;
    public static final int common_signin_button_text_long = 0x7f0e0036;
    /**
     * Another jump, from 0x7f0e0036 to 0x7f0e003d, a step of 7. The five gamehelper_ fields then
     * run without gaps from 0x3d to 0x41.
     */
    public static final int gamehelper_app_misconfigured = 0x7f0e003d;
    public static final int gamehelper_license_failed = 0x7f0e003e;
    public static final int gamehelper_sign_in_failed = 0x7f0e003f;
    public static final int gamehelper_unknown_error = 0x7f0e0040;
    public static final int gamehelper_update_google_games = 0x7f0e0041;
    /**
     * Jumps from 0x7f0e0041 to 0x7f0e004d, a step of 12. license_failed is a separate constant
     * from gamehelper_license_failed (0x7f0e003e), as sign_in_failed and unknown_error below are
     * separate from their gamehelper_ counterparts.
     */
    public static final int license_failed = 0x7f0e004d;
    /**
     * Jumps from 0x7f0e004d to 0x7f0e0063, a step of 22, and starts the last and longest gap-free
     * run. From here to unknown_error each field is the previous one plus one: 0x63 through 0x1f3
     * is 499 - 99 + 1 = 401 constants.
     */
    public static final int search_menu_title = 0x7f0e0063;
    public static final int sign_in_failed = 0x7f0e0064;
    public static final int status_bar_notification_info_overflow = 0x7f0e0065;
    /**
     * The capital M is part of the name as it stands, and Java names are case-sensitive, so this
     * field differs from any term_message_ field. The list follows character-code order, and 'M'
     * (77) sorts before 'a' (97), which is why this field comes before term_about_application even
     * though the other term_message_ fields come much later.
     */
    public static final int term_Message_remove_ads = 0x7f0e0066;
    public static final int term_about_application = 0x7f0e0067;
    public static final int term_about_author = 0x7f0e0068;
    public static final int term_about_header = 0x7f0e0069;
    public static final int term_about_version = 0x7f0e006a;
    /**
     * The term_app_ fields run from 0x7f0e006b to 0x7f0e0073, nine constants with no gaps between
     * them.
     */
    public static final int term_app_american_checkers = 0x7f0e006b;
    public static final int term_app_checkers = 0x7f0e006c;
    public static final int term_app_chess = 0x7f0e006d;
    public static final int term_app_christmass_chess = 0x7f0e006e;
    public static final int term_app_corners = 0x7f0e006f;
    public static final int term_app_dots_game = 0x7f0e0070;
    public static final int term_app_international_checkers = 0x7f0e0071;
    public static final int term_app_russian_checkers = 0x7f0e0072;
    public static final int term_app_triangles = 0x7f0e0073;
    public static final int term_button_about = 0x7f0e0074;
    public static final int term_button_accept = 0x7f0e0075;
    public static final int term_button_accept_draw = 0x7f0e0076;
    public static final int term_button_add = 0x7f0e0077;
    public static final int term_button_analyse = 0x7f0e0078;
    public static final int term_button_avatar = 0x7f0e0079;
    public static final int term_button_block = 0x7f0e007a;
    public static final int term_button_board = 0x7f0e007b;
    public static final int term_button_bookmark = 0x7f0e007c;
    public static final int term_button_buy = 0x7f0e007d;
    public static final int term_button_cancel = 0x7f0e007e;
    public static final int term_button_chat = 0x7f0e007f;
    public static final int term_button_cheating = 0x7f0e0080;
    public static final int term_button_clear = 0x7f0e0081;
    public static final int term_button_client = 0x7f0e0082;
    public static final int term_button_clipboard = 0x7f0e0083;
    public static final int term_button_complaint = 0x7f0e0084;
    public static final int term_button_continue = 0x7f0e0085;
    public static final int term_button_copy = 0x7f0e0086;
    public static final int term_button_disconnect = 0x7f0e0087;
    public static final int term_button_double = 0x7f0e0088;
    public static final int term_button_download = 0x7f0e0089;
    public static final int term_button_draw = 0x7f0e008a;
    public static final int term_button_export_to_pdn = 0x7f0e008b;
    public static final int term_button_export_to_pgn = 0x7f0e008c;
    public static final int term_button_figure = 0x7f0e008d;
    public static final int term_button_global = 0x7f0e008e;
    public static final int term_button_go_back = 0x7f0e008f;
    public static final int term_button_hide = 0x7f0e0090;
    public static final int term_button_hint = 0x7f0e0091;
    public static final int term_button_import_from_pdn = 0x7f0e0092;
    public static final int term_button_import_from_pgn = 0x7f0e0093;
    public static final int term_button_later = 0x7f0e0094;
    public static final int term_button_menu = 0x7f0e0095;
    public static final int term_button_more = 0x7f0e0096;
    public static final int term_button_move = 0x7f0e0097;
    public static final int term_button_move_down = 0x7f0e0098;
    public static final int term_button_move_next = 0x7f0e0099;
    public static final int term_button_move_previous = 0x7f0e009a;
    public static final int term_button_move_up = 0x7f0e009b;
    public static final int term_button_new_game = 0x7f0e009c;
    public static final int term_button_offline = 0x7f0e009d;
    /**
     * A worked conversion: 0x7f0e009e is 2,131,623,936 + 158 = 2,131,624,094 in decimal. Logs or
     * debuggers that print these ints in decimal show that form rather than the hex written here.
     */
    public static final int term_button_ok = 0x7f0e009e;
    public static final int term_button_online = 0x7f0e009f;
    public static final int term_button_online_invitations = 0x7f0e00a0;
    public static final int term_button_online_invite_friend = 0x7f0e00a1;
    public static final int term_button_online_match_opponent = 0x7f0e00a2;
    public static final int term_button_openings = 0x7f0e00a3;
    public static final int term_button_other = 0x7f0e00a4;
    public static final int term_button_play = 0x7f0e00a5;
    public static final int term_button_privacy_options = 0x7f0e00a6;
    public static final int term_button_private_room = 0x7f0e00a7;
    public static final int term_button_puzzle_new = 0x7f0e00a8;
    public static final int term_button_quick_moves = 0x7f0e00a9;
    public static final int term_button_quit = 0x7f0e00aa;
    public static final int term_button_refresh = 0x7f0e00ab;
    public static final int term_button_reject = 0x7f0e00ac;
    public static final int term_button_rematch = 0x7f0e00ad;
    public static final int term_button_remove = 0x7f0e00ae;
    public static final int term_button_rename = 0x7f0e00af;
    public static final int term_button_report_bug = 0x7f0e00b0;
    public static final int term_button_restore = 0x7f0e00b1;
    public static final int term_button_revenge = 0x7f0e00b2;
    public static final int term_button_review = 0x7f0e00b3;
    public static final int term_button_save = 0x7f0e00b4;
    public static final int term_button_scan_devices = 0x7f0e00b5;
    public static final int term_button_server = 0x7f0e00b6;
    public static final int term_button_settings = 0x7f0e00b7;
    public static final int term_button_share = 0x7f0e00b8;
    public static final int term_button_show = 0x7f0e00b9;
    public static final int term_button_show_attacked_pieces = 0x7f0e00ba;
    public static final int term_button_signin_google = 0x7f0e00bb;
    public static final int term_button_signin_guest = 0x7f0e00bc;
    public static final int term_button_signin_play_games = 0x7f0e00bd;
    public static final int term_button_start_game = 0x7f0e00be;
    public static final int term_button_stats = 0x7f0e00bf;
    public static final int term_button_stats_reset = 0x7f0e00c0;
    public static final int term_button_swap_sides = 0x7f0e00c1;
    public static final int term_button_undo = 0x7f0e00c2;
    public static final int term_button_undo_description = 0x7f0e00c3;
    public static final int term_button_yes = 0x7f0e00c4;
    /**
     * Every value in the class is distinct, because each field is larger than the one declared
     * before it. A new field that reuses an existing number would compile, but any switch that
     * lists both fields as case labels would then fail as a duplicate label.
     */
    public static final int term_cell_added = 0x7f0e00c5;
    public static final int term_cell_removed = 0x7f0e00c6;
    public static final int term_cell_selected = 0x7f0e00c7;
    public static final int term_chat_header = 0x7f0e00c8;
    /**
     * The six term_chess_piece_ fields take 0x7f0e00c9 through 0x7f0e00ce in name order, so their
     * numbers do not follow any board ordering of the pieces, only the alphabetical order of their
     * names.
     */
    public static final int term_chess_piece_bishop = 0x7f0e00c9;
    public static final int term_chess_piece_king = 0x7f0e00ca;
    public static final int term_chess_piece_knight = 0x7f0e00cb;
    public static final int term_chess_piece_pawn = 0x7f0e00cc;
    public static final int term_chess_piece_queen = 0x7f0e00cd;
    public static final int term_chess_piece_rook = 0x7f0e00ce;
    public static final int term_choose_composition = 0x7f0e00cf;
    public static final int term_choose_game_black_move = 0x7f0e00d0;
    public static final int term_choose_game_header = 0x7f0e00d1;
    public static final int term_choose_game_no_games = 0x7f0e00d2;
    public static final int term_choose_game_saved = 0x7f0e00d3;
    public static final int term_choose_game_white_move = 0x7f0e00d4;
    public static final int term_composition_black_begin = 0x7f0e00d5;
    public static final int term_composition_incorrect_move = 0x7f0e00d6;
    public static final int term_composition_solved = 0x7f0e00d7;
    public static final int term_composition_what_to_do = 0x7f0e00d8;
    public static final int term_composition_white_begin = 0x7f0e00d9;
    public static final int term_composition_you_solve_problem = 0x7f0e00da;
    public static final int term_credits_header = 0x7f0e00db;
    public static final int term_debutes_moves = 0x7f0e00dc;
    public static final int term_debutes_type_closed = 0x7f0e00dd;
    public static final int term_debutes_type_open = 0x7f0e00de;
    public static final int term_debutes_type_semiopen = 0x7f0e00df;
    public static final int term_debuts_all = 0x7f0e00e0;
    public static final int term_debuts_header = 0x7f0e00e1;
    public static final int term_dialog_clock = 0x7f0e00e2;
    public static final int term_dialog_clock_time_per_game = 0x7f0e00e3;
    public static final int term_dialog_clock_time_per_move = 0x7f0e00e4;
    public static final int term_dialog_global_games_history = 0x7f0e00e5;
    public static final int term_dialog_room_id = 0x7f0e00e6;
    public static final int term_error_header = 0x7f0e00e7;
    public static final int term_error_message_imposible_load_game = 0x7f0e00e8;
    public static final int term_gratis_obsolete = 0x7f0e00e9;
    public static final int term_header_chat_black_list = 0x7f0e00ea;
    public static final int term_header_thanks = 0x7f0e00eb;
    public static final int term_help_and_more = 0x7f0e00ec;
    public static final int term_info_game_rules = 0x7f0e00ed;
    /**
     * The numbered suffixes match the numeric order: corners_1 is 0x7f0e00ee and corners_k is 0xee
     * + (k - 1) for k from 1 to 4, so corners_4 is 0xf1. This holds only because no value is
     * skipped in this stretch.
     */
    public static final int term_info_rules_corners_1 = 0x7f0e00ee;
    public static final int term_info_rules_corners_2 = 0x7f0e00ef;
    public static final int term_info_rules_corners_3 = 0x7f0e00f0;
    public static final int term_info_rules_corners_4 = 0x7f0e00f1;
    public static final int term_info_rules_rcheckers = 0x7f0e00f2;
    /**
     * As with the corners fields, triangles_k equals 0x7f0e00f3 + (k - 1) for k from 1 to 5; for
     * example triangles_3 is 0xf3 + 2 = 0xf5. Note that term_info_rules_rcheckers sits between the
     * two sets at 0xf2, so the corners and triangles values are not one continuous numbered
     * series.
     */
    public static final int term_info_rules_triangles_1 = 0x7f0e00f3;
    public static final int term_info_rules_triangles_2 = 0x7f0e00f4;
    public static final int term_info_rules_triangles_3 = 0x7f0e00f5;
    public static final int term_info_rules_triangles_4 = 0x7f0e00f6;
    public static final int term_info_rules_triangles_5 = 0x7f0e00f7;
    public static final int term_invitation_header = 0x7f0e00f8;
    public static final int term_last_move = 0x7f0e00f9;
    public static final int term_mars = 0x7f0e00fa;
    public static final int term_menu_block_player = 0x7f0e00fb;
    public static final int term_menu_categories = 0x7f0e00fc;
    public static final int term_menu_contact_support = 0x7f0e00fd;
    public static final int term_menu_disable_chat = 0x7f0e00fe;
    public static final int term_menu_dont_ask_again = 0x7f0e00ff;
    public static final int term_menu_enable_chat = 0x7f0e0100;
    public static final int term_menu_enter_private_room = 0x7f0e0101;
    public static final int term_menu_expert_mode = 0x7f0e0102;
    public static final int term_menu_game_description = 0x7f0e0103;
    public static final int term_menu_games_history = 0x7f0e0104;
    public static final int term_menu_get_full_version = 0x7f0e0105;
    public static final int term_menu_load_game = 0x7f0e0106;
    public static final int term_menu_manage_avatars = 0x7f0e0107;
    public static final int term_menu_my_game_position = 0x7f0e0108;
    public static final int term_menu_new_category = 0x7f0e0109;
    public static final int term_menu_new_private_room = 0x7f0e010a;
    public static final int term_menu_no_category = 0x7f0e010b;
    public static final int term_menu_openings = 0x7f0e010c;
    public static final int term_menu_other_apps = 0x7f0e010d;
    public static final int term_menu_other_games = 0x7f0e010e;
    public static final int term_menu_play_game = 0x7f0e010f;
    public static final int term_menu_propose_draw = 0x7f0e0110;
    public static final int term_menu_rate_app = 0x7f0e0111;
    public static final int term_menu_rate_it = 0x7f0e0112;
    public static final int term_menu_recommend_friend = 0x7f0e0113;
    public static final int term_menu_remind_later = 0x7f0e0114;
    public static final int term_menu_report_bug = 0x7f0e0115;
    public static final int term_menu_save_game = 0x7f0e0116;
    public static final int term_menu_share_with_friends = 0x7f0e0117;
    public static final int term_menu_solve_composition = 0x7f0e0118;
    public static final int term_menu_stats = 0x7f0e0119;
    public static final int term_menu_surrender = 0x7f0e011a;
    public static final int term_menu_turn_off_timer = 0x7f0e011b;
    public static final int term_menu_vip = 0x7f0e011c;
    public static final int term_message_adds_promoting = 0x7f0e011d;
    public static final int term_message_adds_warning = 0x7f0e011e;
    public static final int term_message_amychesss_license = 0x7f0e011f;
    public static final int term_message_app_unlocked = 0x7f0e0120;
    public static final int term_message_approve_turn_off_timer = 0x7f0e0121;
    public static final int term_message_are_you_sure = 0x7f0e0122;
    public static final int term_message_black_won = 0x7f0e0123;
    public static final int term_message_blue_won = 0x7f0e0124;
    public static final int term_message_bt_not_enabled = 0x7f0e0125;
    public static final int term_message_bt_paited_devices = 0x7f0e0126;
    public static final int term_message_buy_vip = 0x7f0e0127;
    public static final int term_message_buy_vip_proposal = 0x7f0e0128;
    /**
     * term_message_castling (0x7f0e0129) and term_message_chess_castling (0x7f0e012d) are separate
     * fields with different values. The same holds for term_message_enpassant (0x149) and
     * term_message_chess_enpassant (0x134), and for term_message_chess_stalemate and
     * term_message_chess_draw_stalemate, so swapping one for the other changes the number passed
     * without any compile error.
     */
    public static final int term_message_castling = 0x7f0e0129;
    public static final int term_message_check_connection = 0x7f0e012a;
    public static final int term_message_checkers_won = 0x7f0e012b;
    public static final int term_message_chess_black_mates = 0x7f0e012c;
    public static final int term_message_chess_castling = 0x7f0e012d;
    public static final int term_message_chess_check = 0x7f0e012e;
    public static final int term_message_chess_checkmate = 0x7f0e012f;
    public static final int term_message_chess_draw_fifty_moves = 0x7f0e0130;
    public static final int term_message_chess_draw_insufficient_material = 0x7f0e0131;
    public static final int term_message_chess_draw_repetition = 0x7f0e0132;
    public static final int term_message_chess_draw_stalemate = 0x7f0e0133;
    public static final int term_message_chess_enpassant = 0x7f0e0134;
    public static final int term_message_chess_stalemate = 0x7f0e0135;
    public static final int term_message_chess_white_mates = 0x7f0e0136;
    public static final int term_message_choose_figure = 0x7f0e0137;
    public static final int term_message_choose_level = 0x7f0e0138;
    public static final int term_message_composition_copy_king = 0x7f0e0139;
    public static final int term_message_composition_incorect_cell = 0x7f0e013a;
    public static final int term_message_composition_remove_king = 0x7f0e013b;
    public static final int term_message_composition_to_many = 0x7f0e013c;
    public static final int term_message_computer_wins = 0x7f0e013d;
    public static final int term_message_congratulations = 0x7f0e013e;
    public static final int term_message_connection_failed = 0x7f0e013f;
    public static final int term_message_connection_lost = 0x7f0e0140;
    public static final int term_message_desc_elo = 0x7f0e0141;
    public static final int term_message_desc_score = 0x7f0e0142;
    public static final int term_message_desc_sponsor = 0x7f0e0143;
    public static final int term_message_dont_show_again = 0x7f0e0144;
    public static final int term_message_draw = 0x7f0e0145;
    public static final int term_message_draw_25 = 0x7f0e0146;
    /**
     * Distinct from term_message_position_repeated (0x7f0e0165) and
     * term_message_repeated_two_positions (0x7f0e016d), although the names overlap; each has its
     * own value.
     */
    public static final int term_message_draw_position_repeated = 0x7f0e0147;
    public static final int term_message_empty_list = 0x7f0e0148;
    public static final int term_message_enpassant = 0x7f0e0149;
    public static final int term_message_enter_password = 0x7f0e014a;
    public static final int term_message_enter_private_room_id = 0x7f0e014b;
    public static final int term_message_enter_unlock_code = 0x7f0e014c;
    public static final int term_message_escape = 0x7f0e014d;
    public static final int term_message_header_game_over = 0x7f0e014e;
    public static final int term_message_how_many_stars = 0x7f0e014f;
    public static final int term_message_incorrect_code = 0x7f0e0150;
    public static final int term_message_incorrect_password = 0x7f0e0151;
    public static final int term_message_invite_rate_share = 0x7f0e0152;
    public static final int term_message_invite_share = 0x7f0e0153;
    public static final int term_message_leave_review = 0x7f0e0154;
    public static final int term_message_left_game = 0x7f0e0155;
    public static final int term_message_left_game_you_win = 0x7f0e0156;
    public static final int term_message_login_failed = 0x7f0e0157;
    public static final int term_message_mistake = 0x7f0e0158;
    public static final int term_message_moves_performed = 0x7f0e0159;
    public static final int term_message_no_devices = 0x7f0e015a;
    public static final int term_message_online_error = 0x7f0e015b;
    public static final int term_message_online_login_desciption = 0x7f0e015c;
    public static final int term_message_opponent_accepted_draw = 0x7f0e015d;
    public static final int term_message_opponent_accepted_proposal = 0x7f0e015e;
    public static final int term_message_opponent_proposes_draw = 0x7f0e015f;
    public static final int term_message_opponent_rematch = 0x7f0e0160;
    public static final int term_message_opponent_surrendered = 0x7f0e0161;
    public static final int term_message_opponent_win = 0x7f0e0162;
    public static final int term_message_player_invites_you = 0x7f0e0163;
    public static final int term_message_please_wait = 0x7f0e0164;
    public static final int term_message_position_repeated = 0x7f0e0165;
    public static final int term_message_private_room_created = 0x7f0e0166;
    /**
     * term_message_promote_imperial_draughts sorts after term_message_private_room_created because
     * "pro" follows "pri" in character order; its value 0x7f0e0167 is one more than that field's
     * 0x166.
     */
    public static final int term_message_promote_imperial_draughts = 0x7f0e0167;
    public static final int term_message_propose_draw = 0x7f0e0168;
    public static final int term_message_propose_online = 0x7f0e0169;
    public static final int term_message_propose_rate = 0x7f0e016a;
    public static final int term_message_propose_surrender = 0x7f0e016b;
    public static final int term_message_red_won = 0x7f0e016c;
    public static final int term_message_repeated_two_positions = 0x7f0e016d;
    public static final int term_message_request_double = 0x7f0e016e;
    public static final int term_message_request_turn_off_timer = 0x7f0e016f;
    public static final int term_message_reward_info = 0x7f0e0170;
    public static final int term_message_scanning = 0x7f0e0171;
    public static final int term_message_select_device = 0x7f0e0172;
    public static final int term_message_server_or_client = 0x7f0e0173;
    public static final int term_message_set_title = 0x7f0e0174;
    public static final int term_message_settings_locked = 0x7f0e0175;
    public static final int term_message_settings_unlocked = 0x7f0e0176;
    public static final int term_message_signin_with_play_games = 0x7f0e0177;
    public static final int term_message_sunset = 0x7f0e0178;
    public static final int term_message_tap_to_change_dashboard = 0x7f0e0179;
    public static final int term_message_timeout = 0x7f0e017a;
    public static final int term_message_timeout_you_lost = 0x7f0e017b;
    public static final int term_message_timeout_you_won = 0x7f0e017c;
    public static final int term_message_unable_to_connect = 0x7f0e017d;
    public static final int term_message_want_leave_game = 0x7f0e017e;
    public static final int term_message_white_won = 0x7f0e017f;
    /**
     * term_message_you_lost (0x180), term_message_you_solved_level (0x181) and
     * term_message_you_won (0x182) are adjacent. The difference between the lost and won values is
     * 2, not 1, because the solved-level field sorts between them.
     */
    public static final int term_message_you_lost = 0x7f0e0180;
    public static final int term_message_you_solved_level = 0x7f0e0181;
    public static final int term_message_you_won = 0x7f0e0182;
    public static final int term_new_game_black = 0x7f0e0183;
    public static final int term_new_game_blue = 0x7f0e0184;
    public static final int term_new_game_red = 0x7f0e0185;
    public static final int term_new_game_white = 0x7f0e0186;
    public static final int term_newgame_bottom_figures = 0x7f0e0187;
    public static final int term_newgame_header = 0x7f0e0188;
    public static final int term_newgame_my_checkers = 0x7f0e0189;
    public static final int term_newgame_my_figures = 0x7f0e018a;
    public static final int term_notification_header = 0x7f0e018b;
    public static final int term_online_about_me = 0x7f0e018c;
    public static final int term_online_about_opponent = 0x7f0e018d;
    public static final int term_online_achievements = 0x7f0e018e;
    public static final int term_online_description = 0x7f0e018f;
    public static final int term_online_leaderboard = 0x7f0e0190;
    public static final int term_opponent = 0x7f0e0191;
    public static final int term_piece_black = 0x7f0e0192;
    public static final int term_piece_capturing = 0x7f0e0193;
    public static final int term_piece_king = 0x7f0e0194;
    public static final int term_piece_queen = 0x7f0e0195;
    public static final int term_piece_red = 0x7f0e0196;
    public static final int term_piece_white = 0x7f0e0197;
    public static final int term_private_room_help = 0x7f0e0198;
    public static final int term_puzzle_mate_in = 0x7f0e0199;
    public static final int term_puzzle_win_after = 0x7f0e019a;
    /**
     * The term_setting_ fields (singular) all come before the term_settings_ fields (plural):
     * "term_setting_" followed by a letter sorts ahead of "term_settings_" because 's' is compared
     * against the letters b, d, f in those names. This is why the two families sit in separate
     * blocks rather than interleaving.
     */
    public static final int term_setting_blind_mode = 0x7f0e019b;
    public static final int term_setting_blind_mode_approve = 0x7f0e019c;
    public static final int term_setting_blocked_players = 0x7f0e019d;
    public static final int term_setting_bluetooth = 0x7f0e019e;
    public static final int term_setting_developer = 0x7f0e019f;
    public static final int term_setting_fullscreen = 0x7f0e01a0;
    public static final int term_setting_show_avatar = 0x7f0e01a1;
    public static final int term_setting_show_worldcups = 0x7f0e01a2;
    public static final int term_settings_advanced_opponent = 0x7f0e01a3;
    public static final int term_settings_auto_difficulty = 0x7f0e01a4;
    public static final int term_settings_autodice = 0x7f0e01a5;
    public static final int term_settings_automove = 0x7f0e01a6;
    public static final int term_settings_big_figures = 0x7f0e01a7;
    public static final int term_settings_board_size = 0x7f0e01a8;
    public static final int term_settings_board_size_large = 0x7f0e01a9;
    public static final int term_settings_board_size_small = 0x7f0e01aa;
    public static final int term_settings_choose_skin = 0x7f0e01ab;
    public static final int term_settings_dark_cells = 0x7f0e01ac;
    public static final int term_settings_deal_3_cards = 0x7f0e01ad;
    public static final int term_settings_difficulty = 0x7f0e01ae;
    public static final int term_settings_display_time = 0x7f0e01af;
    public static final int term_settings_dont_play_black_list = 0x7f0e01b0;
    public static final int term_settings_doubling_cube = 0x7f0e01b1;
    public static final int term_settings_easy = 0x7f0e01b2;
    public static final int term_settings_effects = 0x7f0e01b3;
    public static final int term_settings_enable_undo = 0x7f0e01b4;
    public static final int term_settings_flip_hor = 0x7f0e01b5;
    public static final int term_settings_flip_ver = 0x7f0e01b6;
    public static final int term_settings_forced_jump = 0x7f0e01b7;
    public static final int term_settings_hard = 0x7f0e01b8;
    public static final int term_settings_header = 0x7f0e01b9;
    public static final int term_settings_highlight_cells = 0x7f0e01ba;
    public static final int term_settings_highlight_home = 0x7f0e01bb;
    public static final int term_settings_interface_rotation = 0x7f0e01bc;
    public static final int term_settings_large_card_art = 0x7f0e01bd;
    public static final int term_settings_long_moves = 0x7f0e01be;
    public static final int term_settings_mark_last_move = 0x7f0e01bf;
    public static final int term_settings_max_capturing = 0x7f0e01c0;
    public static final int term_settings_numbers = 0x7f0e01c1;
    public static final int term_settings_parental_control = 0x7f0e01c2;
    public static final int term_settings_play_sounds = 0x7f0e01c3;
    /**
     * The five term_settings_random_ fields run from 0x7f0e01c4 to 0x7f0e01c8, and
     * term_settings_randomness (0x1c9) follows them, because '_' (95) sorts before 'n' (110).
     */
    public static final int term_settings_random_default = 0x7f0e01c4;
    public static final int term_settings_random_manual = 0x7f0e01c5;
    public static final int term_settings_random_mersenne = 0x7f0e01c6;
    public static final int term_settings_random_mersenne_balanced = 0x7f0e01c7;
    public static final int term_settings_random_simple = 0x7f0e01c8;
    public static final int term_settings_randomness = 0x7f0e01c9;
    public static final int term_settings_show_board_frame = 0x7f0e01ca;
    public static final int term_settings_single_player = 0x7f0e01cb;
    public static final int term_settings_talkback = 0x7f0e01cc;
    public static final int term_settings_two_players = 0x7f0e01cd;
    public static final int term_settings_user_interface = 0x7f0e01ce;
    /**
     * The term_stat_ fields (singular, 0x1cf to 0x1d1) precede the term_stats_ fields (0x1d2 to
     * 0x1e4) for the same character-order reason as the setting and settings blocks above.
     */
    public static final int term_stat_bonus = 0x7f0e01cf;
    public static final int term_stat_elo = 0x7f0e01d0;
    public static final int term_stat_sponsor = 0x7f0e01d1;
    public static final int term_stats_average = 0x7f0e01d2;
    public static final int term_stats_best_time = 0x7f0e01d3;
    public static final int term_stats_coins = 0x7f0e01d4;
    public static final int term_stats_dice_doubles = 0x7f0e01d5;
    public static final int term_stats_dice_doubles_in_home = 0x7f0e01d6;
    public static final int term_stats_dice_score = 0x7f0e01d7;
    public static final int term_stats_draw = 0x7f0e01d8;
    public static final int term_stats_header = 0x7f0e01d9;
    public static final int term_stats_level = 0x7f0e01da;
    public static final int term_stats_lost = 0x7f0e01db;
    public static final int term_stats_moves = 0x7f0e01dc;
    public static final int term_stats_new_record = 0x7f0e01dd;
    public static final int term_stats_records = 0x7f0e01de;
    public static final int term_stats_scores = 0x7f0e01df;
    public static final int term_stats_skipped = 0x7f0e01e0;
    public static final int term_stats_success = 0x7f0e01e1;
    public static final int term_stats_time = 0x7f0e01e2;
    public static final int term_stats_total = 0x7f0e01e3;
    public static final int term_stats_won = 0x7f0e01e4;
    public static final int term_tap_to_connect_dots = 0x7f0e01e5;
    public static final int term_text_try_app = 0x7f0e01e6;
    /**
     * The term_toast_ fields span 0x7f0e01e7 to 0x7f0e01f1, eleven constants, with bpieces and
     * wpieces at opposite ends only because of their leading letters.
     */
    public static final int term_toast_bpieces_passed = 0x7f0e01e7;
    public static final int term_toast_difficulty_changed = 0x7f0e01e8;
    public static final int term_toast_download_app_promo = 0x7f0e01e9;
    public static final int term_toast_download_free_app = 0x7f0e01ea;
    public static final int term_toast_draw_estimate = 0x7f0e01eb;
    public static final int term_toast_figure_upgraded = 0x7f0e01ec;
    public static final int term_toast_game_loaded_started = 0x7f0e01ed;
    public static final int term_toast_game_started = 0x7f0e01ee;
    public static final int term_toast_game_stored = 0x7f0e01ef;
    public static final int term_toast_not_your_turn = 0x7f0e01f0;
    public static final int term_toast_wpieces_passed = 0x7f0e01f1;
    public static final int term_vip_header = 0x7f0e01f2;
    /**
     * This is the last and largest value: 0x7f0e01f3 is 2,131,623,936 + 499 = 2,131,624,435, which
     * is still below Integer.MAX_VALUE (2,147,483,647). So every constant fits in an int without
     * overflow or sign change.
     */
    public static final int unknown_error = 0x7f0e01f3;
}
