/*
 * Maps drawable names to fixed int constants; the class runs no code and keeps no mutable state,
 * so other classes only read its fields. Every value shares the upper half 0x7f02 and differs only
 * in its low 16 bits. Those low halves mostly rise by one in the listed name order, from 0x0000 to
 * 0x018c, while a late block of names scattered through the listing holds 0x018d to 0x019f. Each
 * field is a static final int set from a literal, so the compiler copies the number into any class
 * that reads it. A changed value therefore reaches those callers only once they are recompiled.
 */
package com.pelvato.Seller;

/**
 * Only static constants are declared, so the class works as a namespace and needs no instance.
 * Under Java's rules each field is a constant expression, so callers can use it as a case label in
 * a switch or inside another constant initializer. If two fields held the same value and both
 * appeared as labels in one switch, that switch would not compile.
 */
public final class R$drawable {
	/**
	 * Names are listed in character-code order, so abc_ic_ab_back_holo_dark sorts ahead of add_big
	 * because b comes before d, and it takes the lowest low half, 0x0000. add_big and add_btn
	 * follow with 0x0001 and 0x0002, and the value goes up one step per line through most of the
	 * file.
	 */
	public static final int abc_ic_ab_back_holo_dark = 0x7f020000;
	public static final int add_big = 0x7f020001;
	public static final int add_btn = 0x7f020002;
	public static final int add_default_shop_photo = 0x7f020003;
	public static final int add_gift_pic = 0x7f020004;
	public static final int add_number = 0x7f020005;
	public static final int anim_rotate = 0x7f020006;
	public static final int arrow_back = 0x7f020007;
	public static final int arrow_down = 0x7f020008;
	public static final int arrow_grey_right = 0x7f020009;
	public static final int arrow_left_black = 0x7f02000a;
	public static final int arrow_orange_right = 0x7f02000b;
	public static final int arrow_right_black = 0x7f02000c;
	/**
	 * Paired _normal and _pressed names sit next to each other and differ by one, for example
	 * bg_analysis_normal at 0x000d and bg_analysis_pressed at 0x000e. Only the names pair them;
	 * nothing in this class links the two values.
	 */
	public static final int bg_analysis_normal = 0x7f02000d;
	public static final int bg_analysis_pressed = 0x7f02000e;
	public static final int bg_business_circle_normal = 0x7f02000f;
	public static final int bg_business_circle_pressed = 0x7f020010;
	public static final int bg_code_show = 0x7f020011;
	public static final int bg_faq_normal = 0x7f020012;
	public static final int bg_faq_pressed = 0x7f020013;
	public static final int bg_gift_manager_normal = 0x7f020014;
	public static final int bg_gift_manager_pressed = 0x7f020015;
	public static final int bg_gift_reyecle = 0x7f020016;
	public static final int bg_goods_manager_normal = 0x7f020017;
	public static final int bg_goods_manager_pressed = 0x7f020018;
	public static final int bg_gray = 0x7f020019;
	public static final int bg_helper_left_bottom = 0x7f02001a;
	public static final int bg_helper_left_top = 0x7f02001b;
	public static final int bg_helper_right_bottom = 0x7f02001c;
	public static final int bg_helper_right_top = 0x7f02001d;
	public static final int bg_mall_bill_normal = 0x7f02001e;
	public static final int bg_mall_bill_pressed = 0x7f02001f;
	public static final int bg_no_online_goods = 0x7f020020;
	public static final int bg_no_pic_default = 0x7f020021;
	public static final int bg_no_vip = 0x7f020022;
	public static final int bg_orange_selected = 0x7f020023;
	public static final int bg_orange_unselected = 0x7f020024;
	public static final int bg_share_app = 0x7f020025;
	public static final int bg_transparent = 0x7f020026;
	public static final int bg_vip_list_normal = 0x7f020027;
	public static final int bg_vip_list_pressed = 0x7f020028;
	/**
	 * bgd_relatly_line (0x0029) comes after all the bg_ names because the underscore character
	 * sorts before the letter d, so bg_vip_list_pressed at 0x0028 is the last bg_ entry before it.
	 */
	public static final int bgd_relatly_line = 0x7f020029;
	public static final int bt_nobgd = 0x7f02002a;
	public static final int bt_queding = 0x7f02002b;
	public static final int bt_quxiao = 0x7f02002c;
	public static final int bt_shanchu = 0x7f02002d;
	public static final int btn_gift_reyecle_pressed = 0x7f02002e;
	/**
	 * btn_red breaks the running sequence and opens this file's first late-block entries: its low
	 * half 0x0191 lies past words_tag at 0x018c, and btn_red_pressed and btn_red_unable follow at
	 * 0x0192 and 0x0193. The main run picks up again at btn_selected with 0x002f, one past
	 * btn_gift_reyecle_pressed at 0x002e. The three btn_red values are therefore consecutive with
	 * each other but not with their neighbours, and sorting the fields by value would not give
	 * this listing order.
	 */
	public static final int btn_red = 0x7f020191;
	public static final int btn_red_pressed = 0x7f020192;
	public static final int btn_red_unable = 0x7f020193;
	public static final int btn_selected = 0x7f02002f;
	public static final int business_gift_icon = 0x7f020030;
	public static final int cash_add = 0x7f020031;
	public static final int cash_back_normal = 0x7f020032;
	public static final int cash_back_press = 0x7f020033;
	public static final int cash_delete = 0x7f020034;
	public static final int cash_title_label = 0x7f020035;
	public static final int check_square_selected = 0x7f020036;
	public static final int check_square_unselected = 0x7f020037;
	public static final int checked = 0x7f020038;
	public static final int classic_platform_corners_bg = 0x7f020039;
	/**
	 * color_disable holds 0x019c from the late block, so between classic_platform_corners_bg
	 * (0x0039) and content_bg (0x003a) the values jump up by 0x0163 and then back down; here,
	 * neighbouring lines do not hold neighbouring numbers.
	 */
	public static final int color_disable = 0x7f02019c;
	public static final int content_bg = 0x7f02003a;
	public static final int cut = 0x7f02003b;
	public static final int cut_big = 0x7f02003c;
	public static final int cut_number = 0x7f02003d;
	public static final int dark_gray = 0x7f02019e;
	/**
	 * dark_tans and dark_tans_press hold 0x018f and 0x0190, consecutive inside the late block,
	 * while dark_gray just above sits at 0x019e; names that share a prefix are not grouped by
	 * value within that block.
	 */
	public static final int dark_tans = 0x7f02018f;
	public static final int dark_tans_press = 0x7f020190;
	public static final int dash_left = 0x7f02003e;
	public static final int dash_right = 0x7f02003f;
	public static final int default_business_union = 0x7f020040;
	public static final int default_gift_card = 0x7f020041;
	public static final int default_gift_card_big = 0x7f020042;
	public static final int default_gift_card_loading = 0x7f020043;
	public static final int default_goods = 0x7f020044;
	public static final int default_ptr_flip = 0x7f020045;
	public static final int default_ptr_rotate = 0x7f020046;
	public static final int default_store = 0x7f020047;
	public static final int default_title = 0x7f020048;
	public static final int delete_btn = 0x7f020049;
	public static final int delete_search = 0x7f02004a;
	public static final int dialog_content_bg = 0x7f02004b;
	public static final int drawable_main_green = 0x7f020198;
	public static final int edit_green_line = 0x7f02004c;
	public static final int edit_line_grey = 0x7f02004d;
	public static final int edit_line_yellow = 0x7f02004e;
	public static final int gift_back_bg = 0x7f02004f;
	public static final int gift_card_list_bg = 0x7f020050;
	public static final int gift_card_list_bg_overtime = 0x7f020051;
	public static final int gift_default = 0x7f020052;
	public static final int gift_effective = 0x7f020053;
	public static final int gift_info = 0x7f020054;
	public static final int gift_out_of_date = 0x7f020055;
	public static final int goods_add_image = 0x7f020056;
	public static final int goods_icon = 0x7f020057;
	/**
	 * gray_color (0x019d) and gray_layer (0x0199) are adjacent here but four apart in value.
	 * ic_empty below continues the main run at 0x0058, one past goods_icon at 0x0057, skipping
	 * both.
	 */
	public static final int gray_color = 0x7f02019d;
	public static final int gray_layer = 0x7f020199;
	public static final int ic_empty = 0x7f020058;
	public static final int ic_menu_scanner_unselected = 0x7f020059;
	/**
	 * The icon_ names fill 72 consecutive values, from 0x005a to 0x00a1, with no late-block entry
	 * among them. ic_menu_scanner_unselected just above, at 0x0059, sorts ahead of them because
	 * the underscore character comes before the letter o.
	 */
	public static final int icon_add_by_hand = 0x7f02005a;
	public static final int icon_add_scann = 0x7f02005b;
	public static final int icon_addpic_unfocused = 0x7f02005c;
	public static final int icon_analysis = 0x7f02005d;
	public static final int icon_btn_delete = 0x7f02005e;
	public static final int icon_btn_qrcode = 0x7f02005f;
	public static final int icon_business_circle = 0x7f020060;
	public static final int icon_buy_gift_goods = 0x7f020061;
	public static final int icon_card_balance_color = 0x7f020062;
	public static final int icon_card_normal = 0x7f020063;
	public static final int icon_cash_back = 0x7f020064;
	public static final int icon_circle_add = 0x7f020065;
	public static final int icon_circle_cut = 0x7f020066;
	public static final int icon_clear = 0x7f020067;
	public static final int icon_close_window = 0x7f020068;
	public static final int icon_contact = 0x7f020069;
	public static final int icon_crease = 0x7f02006a;
	public static final int icon_cut_normal = 0x7f02006b;
	public static final int icon_cut_pressed = 0x7f02006c;
	public static final int icon_data_select = 0x7f02006d;
	public static final int icon_decrease = 0x7f02006e;
	public static final int icon_default = 0x7f02006f;
	public static final int icon_delete_red = 0x7f020070;
	public static final int icon_edit_clear = 0x7f020071;
	public static final int icon_faq = 0x7f020072;
	public static final int icon_feed_back = 0x7f020073;
	public static final int icon_fresh = 0x7f020074;
	public static final int icon_from_store = 0x7f020075;
	public static final int icon_gift_manager = 0x7f020076;
	public static final int icon_gift_notify = 0x7f020077;
	public static final int icon_gift_scan = 0x7f020078;
	public static final int icon_gift_sms_notify = 0x7f020079;
	public static final int icon_goods_manager = 0x7f02007a;
	public static final int icon_help_dark = 0x7f02007b;
	public static final int icon_help_light = 0x7f02007c;
	public static final int icon_loading_failure = 0x7f02007d;
	public static final int icon_local_goods_list = 0x7f02007e;
	public static final int icon_mall_bill = 0x7f02007f;
	public static final int icon_message = 0x7f020080;
	public static final int icon_no_juan = 0x7f020081;
	public static final int icon_no_store = 0x7f020082;
	public static final int icon_orange_scann = 0x7f020083;
	public static final int icon_over_time = 0x7f020084;
	public static final int icon_plus_normal = 0x7f020085;
	public static final int icon_plus_press = 0x7f020086;
	public static final int icon_qrcode_tiny = 0x7f020087;
	public static final int icon_queding_focused = 0x7f020088;
	public static final int icon_queding_unfocused = 0x7f020089;
	public static final int icon_quxiao_focused = 0x7f02008a;
	public static final int icon_quxiao_unfocused = 0x7f02008b;
	public static final int icon_recieve_record = 0x7f02008c;
	public static final int icon_recycle_gift = 0x7f02008d;
	public static final int icon_scan_big = 0x7f02008e;
	public static final int icon_scann_tiny = 0x7f02008f;
	public static final int icon_scann_tiny_press = 0x7f020090;
	public static final int icon_search = 0x7f020091;
	public static final int icon_select_goods_big = 0x7f020092;
	public static final int icon_send_gift = 0x7f020093;
	public static final int icon_setting = 0x7f020094;
	public static final int icon_shanchu_focused = 0x7f020095;
	public static final int icon_shanchu_unfocused = 0x7f020096;
	public static final int icon_share = 0x7f020097;
	public static final int icon_share_app = 0x7f020098;
	public static final int icon_store = 0x7f020099;
	public static final int icon_syhronzation = 0x7f02009a;
	public static final int icon_tiny_gift = 0x7f02009b;
	public static final int icon_top_right_close = 0x7f02009c;
	public static final int icon_trade_in = 0x7f02009d;
	public static final int icon_used = 0x7f02009e;
	public static final int icon_vip_list = 0x7f02009f;
	public static final int icon_water_mark = 0x7f0200a0;
	public static final int icon_yidian_store = 0x7f0200a1;
	public static final int indicator_arrow = 0x7f0200a2;
	public static final int indicator_bg_bottom = 0x7f0200a3;
	public static final int indicator_bg_top = 0x7f0200a4;
	public static final int juan = 0x7f0200a5;
	public static final int laylist_progress = 0x7f0200a6;
	public static final int link = 0x7f0200a7;
	public static final int link_share = 0x7f0200a8;
	/**
	 * Names sort as text, not as numbers. loading_1 is 0x00a9, loading_10 through loading_17 take
	 * 0x00aa to 0x00b1, and loading_2 comes only after them at 0x00b2, ending with loading_9 at
	 * 0x00b9. Ordering these frames by value therefore gives 1, 10, 11 up to 17, then 2 up to 9,
	 * not 1 to 17.
	 */
	public static final int loading_1 = 0x7f0200a9;
	public static final int loading_10 = 0x7f0200aa;
	public static final int loading_11 = 0x7f0200ab;
	public static final int loading_12 = 0x7f0200ac;
	public static final int loading_13 = 0x7f0200ad;
	public static final int loading_14 = 0x7f0200ae;
	public static final int loading_15 = 0x7f0200af;
	public static final int loading_16 = 0x7f0200b0;
	public static final int loading_17 = 0x7f0200b1;
	public static final int loading_2 = 0x7f0200b2;
	public static final int loading_3 = 0x7f0200b3;
	public static final int loading_4 = 0x7f0200b4;
	public static final int loading_5 = 0x7f0200b5;
	public static final int loading_6 = 0x7f0200b6;
	public static final int loading_7 = 0x7f0200b7;
	public static final int loading_8 = 0x7f0200b8;
	public static final int loading_9 = 0x7f0200b9;
	public static final int location_click = 0x7f0200ba;
	public static final int logo_qq = 0x7f0200bb;
	public static final int logo_shortmessage = 0x7f0200bc;
	public static final int logo_sinaweibo = 0x7f0200bd;
	public static final int logo_wechat = 0x7f0200be;
	public static final int logo_wechatmoments = 0x7f0200bf;
	public static final int marker_map = 0x7f0200c0;
	/**
	 * menu_normal and menu_select take 0x018d and 0x018e, the two values right after words_tag, so
	 * they are the lowest of the late block. no_record below returns to the main run at 0x00c1,
	 * one past marker_map at 0x00c0.
	 */
	public static final int menu_normal = 0x7f02018d;
	public static final int menu_select = 0x7f02018e;
	public static final int no_record = 0x7f0200c1;
	public static final int no_show_business_circle = 0x7f0200c2;
	public static final int no_show_gift_record = 0x7f0200c3;
	/**
	 * off_line holds 0x019f, the largest low half in the file. The class declares 416 fields and
	 * the smallest low half is 0x0000, so the values fill 0x0000 to 0x019f without a gap only if
	 * no two fields share a value.
	 */
	public static final int off_line = 0x7f02019f;
	public static final int orange_normal = 0x7f02019a;
	public static final int orange_pressed = 0x7f02019b;
	/**
	 * page_selected (0x00c4) and page_unselected (0x00c5) come before pager_selected (0x00c6)
	 * because the underscore character sorts before the letter r.
	 */
	public static final int page_selected = 0x7f0200c4;
	public static final int page_unselected = 0x7f0200c5;
	public static final int pager_selected = 0x7f0200c6;
	public static final int pager_unselected = 0x7f0200c7;
	public static final int password_eye_btn = 0x7f0200c8;
	public static final int password_eye_btn_selected = 0x7f0200c9;
	public static final int plus_number = 0x7f0200ca;
	public static final int progress_bg = 0x7f0200cb;
	public static final int progress_uploading = 0x7f0200cc;
	public static final int qr_code = 0x7f0200cd;
	public static final int recycle_gift_card_normal = 0x7f0200ce;
	public static final int recycle_gift_card_pressed = 0x7f0200cf;
	public static final int recycle_record_icon = 0x7f0200d0;
	public static final int red_round = 0x7f0200d1;
	public static final int red_triangle = 0x7f0200d2;
	public static final int register_shop_arrow = 0x7f0200d3;
	public static final int remove_number = 0x7f0200d4;
	public static final int rmb = 0x7f0200d5;
	public static final int rotate_uploading_progress = 0x7f0200d6;
	public static final int scann_area = 0x7f0200d7;
	public static final int scanning_bg = 0x7f0200d8;
	public static final int selected_btn = 0x7f0200d9;
	public static final int selected_line = 0x7f0200da;
	/**
	 * The selector_ names take 60 consecutive values, from 0x00db for selector_analysis_bg to
	 * 0x0116 for selector_white_to_orange_right_angle, one per field with no late-block entry
	 * among them. Within this run, a field's value minus 0x7f0200db equals its zero-based position
	 * among the selector_ names. For example, selector_btn_red is the ninth of them and holds
	 * 0x7f0200e3, eight past the first.
	 */
	public static final int selector_analysis_bg = 0x7f0200db;
	public static final int selector_arrow_select = 0x7f0200dc;
	public static final int selector_bg_gift_manager = 0x7f0200dd;
	public static final int selector_bg_gift_reyecle = 0x7f0200de;
	public static final int selector_bg_orange_select = 0x7f0200df;
	public static final int selector_btn_dialog = 0x7f0200e0;
	public static final int selector_btn_new_dialog = 0x7f0200e1;
	public static final int selector_btn_new_dialog_circle = 0x7f0200e2;
	public static final int selector_btn_red = 0x7f0200e3;
	public static final int selector_btn_register = 0x7f0200e4;
	public static final int selector_btn_splash = 0x7f0200e5;
	public static final int selector_btn_top_center = 0x7f0200e6;
	public static final int selector_btn_top_left = 0x7f0200e7;
	public static final int selector_btn_top_right = 0x7f0200e8;
	public static final int selector_business_circle = 0x7f0200e9;
	public static final int selector_cash_back_bg = 0x7f0200ea;
	public static final int selector_center_coner = 0x7f0200eb;
	public static final int selector_check_square = 0x7f0200ec;
	public static final int selector_clause_or_policy = 0x7f0200ed;
	public static final int selector_cut = 0x7f0200ee;
	public static final int selector_dialog_button = 0x7f0200ef;
	public static final int selector_faq_bg = 0x7f0200f0;
	public static final int selector_frame_orange = 0x7f0200f1;
	public static final int selector_goods_manager = 0x7f0200f2;
	public static final int selector_gray_dark_gray = 0x7f0200f3;
	public static final int selector_gray_frame = 0x7f0200f4;
	public static final int selector_gray_left = 0x7f0200f5;
	public static final int selector_gray_right = 0x7f0200f6;
	public static final int selector_green_check = 0x7f0200f7;
	public static final int selector_icon_scann = 0x7f0200f8;
	public static final int selector_left_coner = 0x7f0200f9;
	public static final int selector_light_dark_frame = 0x7f0200fa;
	public static final int selector_login = 0x7f0200fb;
	public static final int selector_mall_bill_bg = 0x7f0200fc;
	public static final int selector_menu_text = 0x7f0200fd;
	public static final int selector_new_orange = 0x7f0200fe;
	public static final int selector_orange = 0x7f0200ff;
	public static final int selector_orange_no_cricle = 0x7f020100;
	public static final int selector_orange_trans = 0x7f020101;
	public static final int selector_plus = 0x7f020102;
	public static final int selector_reyecle_bg = 0x7f020103;
	public static final int selector_right_coner = 0x7f020104;
	public static final int selector_see_pwd = 0x7f020105;
	public static final int selector_send_gift_bg = 0x7f020106;
	public static final int selector_setting_icon = 0x7f020107;
	public static final int selector_share_app_bg = 0x7f020108;
	public static final int selector_share_green = 0x7f020109;
	public static final int selector_switch = 0x7f02010a;
	public static final int selector_tab_bottom = 0x7f02010b;
	public static final int selector_tabtext = 0x7f02010c;
	public static final int selector_trade_in_bg = 0x7f02010d;
	public static final int selector_trans_btn = 0x7f02010e;
	public static final int selector_trans_tiny_gray = 0x7f02010f;
	public static final int selector_vip_list = 0x7f020110;
	public static final int selector_white = 0x7f020111;
	public static final int selector_white_gray_btn = 0x7f020112;
	public static final int selector_white_gray_color = 0x7f020113;
	public static final int selector_white_tiny_gray = 0x7f020114;
	public static final int selector_white_to_orange = 0x7f020115;
	public static final int selector_white_to_orange_right_angle = 0x7f020116;
	public static final int seller_logo = 0x7f020117;
	public static final int send_business_delete_btn = 0x7f020118;
	public static final int sent_gift_token_normal = 0x7f020119;
	public static final int sent_gift_token_press = 0x7f02011a;
	public static final int setting_about = 0x7f02011b;
	public static final int setting_normal = 0x7f02011c;
	public static final int setting_press = 0x7f02011d;
	public static final int setting_shop_state_audit = 0x7f02011e;
	public static final int setting_shop_state_traffic = 0x7f02011f;
	/**
	 * The shape_ names likewise fill 75 consecutive values, 0x0120 for shape_bg_gift_number
	 * through 0x016a for shape_white_pressed, and share_app_bg_normal continues the run at 0x016b.
	 */
	public static final int shape_bg_gift_number = 0x7f020120;
	public static final int shape_bg_orange_edit_text = 0x7f020121;
	public static final int shape_black_frame = 0x7f020122;
	public static final int shape_black_line = 0x7f020123;
	public static final int shape_bottom_center = 0x7f020124;
	public static final int shape_bottom_coner = 0x7f020125;
	public static final int shape_bottom_left_coner = 0x7f020126;
	public static final int shape_bottom_right_coner = 0x7f020127;
	public static final int shape_corner_red = 0x7f020128;
	public static final int shape_corner_white = 0x7f020129;
	public static final int shape_dialog_bg = 0x7f02012a;
	public static final int shape_direct_white = 0x7f02012b;
	public static final int shape_gold_line = 0x7f02012c;
	public static final int shape_gray = 0x7f02012d;
	public static final int shape_gray_circle = 0x7f02012e;
	public static final int shape_gray_frame = 0x7f02012f;
	public static final int shape_gray_frame_gray_content = 0x7f020130;
	public static final int shape_gray_frame_press = 0x7f020131;
	public static final int shape_gray_frame_white_bg = 0x7f020132;
	public static final int shape_gray_left = 0x7f020133;
	public static final int shape_gray_right = 0x7f020134;
	public static final int shape_green_share_normal = 0x7f020135;
	public static final int shape_green_share_pressed = 0x7f020136;
	public static final int shape_left_corner = 0x7f020137;
	public static final int shape_light_dark_frame_normal = 0x7f020138;
	public static final int shape_light_dark_frame_pressed = 0x7f020139;
	public static final int shape_line = 0x7f02013a;
	public static final int shape_new_orange_disable = 0x7f02013b;
	public static final int shape_new_orange_normal = 0x7f02013c;
	public static final int shape_new_orange_pressed = 0x7f02013d;
	public static final int shape_orange_circle = 0x7f02013e;
	public static final int shape_orange_disable = 0x7f02013f;
	public static final int shape_orange_disable_dialog = 0x7f020140;
	public static final int shape_orange_disable_register = 0x7f020141;
	public static final int shape_orange_disable_splash = 0x7f020142;
	public static final int shape_orange_frame = 0x7f020143;
	public static final int shape_orange_frame_enabled = 0x7f020144;
	public static final int shape_orange_frame_press = 0x7f020145;
	public static final int shape_orange_normal = 0x7f020146;
	public static final int shape_orange_normal_dialog = 0x7f020147;
	public static final int shape_orange_normal_register = 0x7f020148;
	public static final int shape_orange_normal_right_angle = 0x7f020149;
	public static final int shape_orange_normal_splash = 0x7f02014a;
	public static final int shape_orange_ok_disable_dialog = 0x7f02014b;
	public static final int shape_orange_ok_disable_dialog_circle = 0x7f02014c;
	public static final int shape_orange_ok_normal_dialog = 0x7f02014d;
	public static final int shape_orange_ok_normal_dialog_circle = 0x7f02014e;
	public static final int shape_orange_ok_pressed_dialog = 0x7f02014f;
	public static final int shape_orange_ok_pressed_dialog_circle = 0x7f020150;
	public static final int shape_orange_pressed = 0x7f020151;
	public static final int shape_orange_pressed_dialog = 0x7f020152;
	public static final int shape_orange_pressed_register = 0x7f020153;
	public static final int shape_orange_pressed_splash = 0x7f020154;
	public static final int shape_orange_trans_disable = 0x7f020155;
	public static final int shape_orange_trans_normal = 0x7f020156;
	public static final int shape_orange_trans_pressed = 0x7f020157;
	public static final int shape_recycle_gift_detail_button = 0x7f020158;
	public static final int shape_red_circle = 0x7f020159;
	public static final int shape_register_number = 0x7f02015a;
	public static final int shape_register_shop_submit = 0x7f02015b;
	public static final int shape_right_corner = 0x7f02015c;
	public static final int shape_shopping_frame = 0x7f02015d;
	public static final int shape_tab_bg = 0x7f02015e;
	public static final int shape_text_bg_radius = 0x7f02015f;
	public static final int shape_text_select_date = 0x7f020160;
	public static final int shape_tiny_corner_white = 0x7f020161;
	public static final int shape_top_coner = 0x7f020162;
	public static final int shape_trans_frame_gray_line = 0x7f020163;
	public static final int shape_trans_gray_frame_big_corners = 0x7f020164;
	public static final int shape_white = 0x7f020165;
	public static final int shape_white_bg_gray_frame = 0x7f020166;
	public static final int shape_white_corner = 0x7f020167;
	public static final int shape_white_frame = 0x7f020168;
	public static final int shape_white_frame_pressed = 0x7f020169;
	public static final int shape_white_pressed = 0x7f02016a;
	public static final int share_app_bg_normal = 0x7f02016b;
	public static final int share_app_bg_press = 0x7f02016c;
	public static final int share_icon = 0x7f02016d;
	public static final int skyblue_platform_list_item = 0x7f02016e;
	public static final int skyblue_platform_list_item_selected = 0x7f02016f;
	public static final int skyblue_platform_list_selector = 0x7f020170;
	public static final int splash_pager_selected = 0x7f020171;
	public static final int splash_pager_unselected = 0x7f020172;
	/**
	 * The six ssdk_ names hold 0x0173 to 0x0178 in listed order, between splash_pager_unselected
	 * at 0x0172 and switch_off at 0x0179.
	 */
	public static final int ssdk_auth_title_back = 0x7f020173;
	public static final int ssdk_back_arr = 0x7f020174;
	public static final int ssdk_oks_ptr_ptr = 0x7f020175;
	public static final int ssdk_recomm_def_app_image = 0x7f020176;
	public static final int ssdk_recomm_friends_share_msg = 0x7f020177;
	public static final int ssdk_title_div = 0x7f020178;
	public static final int switch_off = 0x7f020179;
	public static final int switch_on = 0x7f02017a;
	/**
	 * tiny_gray takes 0x0195 from the late block, and so do trans_bg (0x0194), white (0x0196) and
	 * title_bg (0x0197) further down. In this stretch, late values are interleaved by name with
	 * main-run entries such as title_back at 0x017b and un_check at 0x017f.
	 */
	public static final int tiny_gray = 0x7f020195;
	public static final int title_back = 0x7f02017b;
	public static final int title_bg = 0x7f020197;
	public static final int trade_in_bg_normal = 0x7f02017c;
	public static final int trade_in_bg_press = 0x7f02017d;
	public static final int traingle_white = 0x7f02017e;
	public static final int trans_bg = 0x7f020194;
	public static final int un_check = 0x7f02017f;
	public static final int unselected_btn = 0x7f020180;
	public static final int up = 0x7f020181;
	/**
	 * viewpage_1 to viewpage_3 hold 0x0182 to 0x0184; with single digits, their text order and
	 * numeric order agree, unlike the loading_ frames.
	 */
	public static final int viewpage_1 = 0x7f020182;
	public static final int viewpage_2 = 0x7f020183;
	public static final int viewpage_3 = 0x7f020184;
	public static final int vip_card_null = 0x7f020185;
	public static final int vip_detailed_cash_send = 0x7f020186;
	public static final int vip_detailed_send_gift = 0x7f020187;
	/**
	 * vpi__tab_indicator, vpi__tab_selected_focused_holo and vpi__tab_selected_holo keep their
	 * double underscore and hold 0x0188 to 0x018a; any reference must spell the name exactly as
	 * declared.
	 */
	public static final int vpi__tab_indicator = 0x7f020188;
	public static final int vpi__tab_selected_focused_holo = 0x7f020189;
	public static final int vpi__tab_selected_holo = 0x7f02018a;
	public static final int welcome_pager_unselected = 0x7f02018b;
	public static final int white = 0x7f020196;
	/**
	 * words_tag closes the main run at 0x018c. The remaining 19 values, 0x018d to 0x019f, belong
	 * to names listed out of order earlier in the file, such as menu_normal, btn_red and off_line.
	 */
	public static final int words_tag = 0x7f02018c;
}
