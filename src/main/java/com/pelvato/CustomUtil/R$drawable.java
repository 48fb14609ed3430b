/*
 * Gives each drawable resource name a fixed int ID for Android resource lookups. Every value
 * follows the Android 0xPPTTEEEE packing: top byte 0x7F for the package, next byte 0x02 for this
 * resource type, and the low 16 bits for the entry. Each field is a static final int with a
 * literal initializer, so javac copies the value into every class that reads it. A changed value
 * here therefore only reaches callers that are recompiled.
 */
package com.pelvato.CustomUtil;

/**
 * Holds only static constants, so no instance is ever needed. The implicit public no-argument
 * constructor still exists, and an object made with it carries no state. Fields are listed in name
 * order, which has no bearing on their values.
 */
public final class R$drawable {
    /**
     * Worked example: 2130837509 is 0x7F020005, so this entry index is 5. Subtracting the base
     * 0x7F020000 (2130837504) from any constant in this class gives its entry index.
     */
    public static final int add_number = 2130837509;
    public static final int anim_rotate = 2130837510;
    public static final int arrow_back = 2130837511;
    public static final int arrow_down = 2130837512;
    /**
     * Values are not contiguous: arrow_down is 2130837512 and this is 2130837514, a step of 2. No
     * ID here may be computed by adding an offset to another, so each must be taken from its named
     * constant.
     */
    public static final int arrow_left_black = 2130837514;
    public static final int arrow_right_black = 2130837516;
    public static final int bg_code_show = 2130837521;
    public static final int bg_helper_left_bottom = 2130837530;
    public static final int bg_helper_left_top = 2130837531;
    public static final int bg_helper_right_bottom = 2130837532;
    public static final int bg_helper_right_top = 2130837533;
    public static final int bg_no_pic_default = 2130837537;
    /**
     * This is entry 0x191 (401), far above business_gift_icon's entry 0x30 (48) a few lines down,
     * so value order and name order disagree. A list of these IDs sorted by value will not follow
     * this file's order.
     */
    public static final int btn_red = 2130837905;
    public static final int btn_red_pressed = 2130837906;
    public static final int btn_red_unable = 2130837907;
    public static final int business_gift_icon = 2130837552;
    public static final int check_square_selected = 2130837558;
    public static final int check_square_unselected = 2130837559;
    public static final int checked = 2130837560;
    public static final int classic_platform_corners_bg = 2130837561;
    /**
     * Worked example from the upper range: 2130837916 minus 2130837504 is 412, entry 0x19C. Its
     * neighbours by name, such as content_bg at entry 58, lie hundreds of entries lower.
     */
    public static final int color_disable = 2130837916;
    public static final int content_bg = 2130837562;
    public static final int cut = 2130837563;
    public static final int cut_number = 2130837565;
    public static final int dark_gray = 2130837918;
    public static final int dark_tans = 2130837903;
    public static final int dark_tans_press = 2130837904;
    public static final int default_gift_card = 2130837569;
    public static final int default_gift_card_big = 2130837570;
    public static final int default_gift_card_loading = 2130837571;
    public static final int default_goods = 2130837572;
    public static final int default_ptr_flip = 2130837573;
    public static final int default_ptr_rotate = 2130837574;
    public static final int default_store = 2130837575;
    public static final int delete_btn = 2130837577;
    public static final int delete_search = 2130837578;
    public static final int dialog_content_bg = 2130837579;
    /**
     * The value 2130837912 belongs to the upper run described at menu_normal, yet by name it sits
     * between dialog_content_bg (2130837579) and edit_green_line (2130837580), which are one
     * apart.
     */
    public static final int drawable_main_green = 2130837912;
    public static final int edit_green_line = 2130837580;
    public static final int edit_line_grey = 2130837581;
    public static final int edit_line_yellow = 2130837582;
    public static final int gift_card_list_bg_overtime = 2130837585;
    public static final int gift_default = 2130837586;
    public static final int gift_effective = 2130837587;
    public static final int gift_out_of_date = 2130837589;
    public static final int goods_icon = 2130837591;
    public static final int gray_color = 2130837917;
    public static final int gray_layer = 2130837913;
    public static final int ic_empty = 2130837592;
    public static final int ic_menu_scanner_unselected = 2130837593;
    public static final int icon_add_by_hand = 2130837594;
    public static final int icon_add_scann = 2130837595;
    public static final int icon_btn_qrcode = 2130837599;
    public static final int icon_card_normal = 2130837603;
    public static final int icon_circle_add = 2130837605;
    public static final int icon_circle_cut = 2130837606;
    public static final int icon_close_window = 2130837608;
    public static final int icon_contact = 2130837609;
    public static final int icon_crease = 2130837610;
    public static final int icon_cut_normal = 2130837611;
    public static final int icon_cut_pressed = 2130837612;
    public static final int icon_decrease = 2130837614;
    public static final int icon_delete_red = 2130837616;
    public static final int icon_edit_clear = 2130837617;
    public static final int icon_feed_back = 2130837619;
    public static final int icon_fresh = 2130837620;
    public static final int icon_from_store = 2130837621;
    public static final int icon_help_dark = 2130837627;
    public static final int icon_help_light = 2130837628;
    public static final int icon_no_juan = 2130837633;
    public static final int icon_no_store = 2130837634;
    public static final int icon_over_time = 2130837636;
    public static final int icon_plus_normal = 2130837637;
    public static final int icon_plus_press = 2130837638;
    public static final int icon_qrcode_tiny = 2130837639;
    public static final int icon_setting = 2130837652;
    public static final int icon_store = 2130837657;
    public static final int icon_top_right_close = 2130837660;
    public static final int icon_used = 2130837662;
    public static final int icon_water_mark = 2130837664;
    public static final int indicator_arrow = 2130837666;
    public static final int indicator_bg_bottom = 2130837667;
    public static final int indicator_bg_top = 2130837668;
    public static final int laylist_progress = 2130837670;
    public static final int link_share = 2130837672;
    /**
     * The loading frames are numbered in name order, not numeric order. loading_1 is 2130837673,
     * loading_10 is 2130837674 and loading_17 is 2130837681, while loading_2 comes only after them
     * at 2130837682. Frame n therefore cannot be found as loading_1 plus n minus 1: for n = 2 that
     * sum gives 2130837674, which is loading_10.
     */
    public static final int loading_1 = 2130837673;
    public static final int loading_10 = 2130837674;
    public static final int loading_11 = 2130837675;
    public static final int loading_12 = 2130837676;
    public static final int loading_13 = 2130837677;
    public static final int loading_14 = 2130837678;
    public static final int loading_15 = 2130837679;
    public static final int loading_16 = 2130837680;
    public static final int loading_17 = 2130837681;
    /**
     * loading_2 through loading_9 run one apart, from 2130837682 to 2130837689. Only the
     * single-digit frames are consecutive with one another.
     */
    public static final int loading_2 = 2130837682;
    public static final int loading_3 = 2130837683;
    public static final int loading_4 = 2130837684;
    public static final int loading_5 = 2130837685;
    public static final int loading_6 = 2130837686;
    public static final int loading_7 = 2130837687;
    public static final int loading_8 = 2130837688;
    public static final int loading_9 = 2130837689;
    public static final int logo_qq = 2130837691;
    public static final int logo_shortmessage = 2130837692;
    public static final int logo_sinaweibo = 2130837693;
    public static final int logo_wechat = 2130837694;
    public static final int logo_wechatmoments = 2130837695;
    /**
     * The values 2130837901 to 2130837919 (entries 397 to 415) form one unbroken run of 19
     * constants. That run holds menu_normal, menu_select, dark_tans, dark_tans_press, the three
     * btn_red entries, trans_bg, tiny_gray, white, title_bg, drawable_main_green, gray_layer,
     * orange_normal, orange_pressed, color_disable, gray_color, dark_gray and off_line. These
     * names are spread through the file, so the run is visible only from the values.
     */
    public static final int menu_normal = 2130837901;
    public static final int menu_select = 2130837902;
    public static final int off_line = 2130837919;
    public static final int orange_normal = 2130837914;
    public static final int orange_pressed = 2130837915;
    public static final int pager_selected = 2130837702;
    public static final int pager_unselected = 2130837703;
    public static final int plus_number = 2130837706;
    public static final int progress_bg = 2130837707;
    public static final int progress_uploading = 2130837708;
    public static final int qr_code = 2130837709;
    public static final int red_triangle = 2130837714;
    public static final int rmb = 2130837717;
    public static final int rotate_uploading_progress = 2130837718;
    public static final int scann_area = 2130837719;
    public static final int scanning_bg = 2130837720;
    public static final int selected_line = 2130837722;
    public static final int selector_btn_dialog = 2130837728;
    public static final int selector_btn_new_dialog = 2130837729;
    public static final int selector_btn_new_dialog_circle = 2130837730;
    public static final int selector_btn_red = 2130837731;
    public static final int selector_btn_register = 2130837732;
    public static final int selector_btn_top_center = 2130837734;
    public static final int selector_btn_top_left = 2130837735;
    public static final int selector_btn_top_right = 2130837736;
    public static final int selector_center_coner = 2130837739;
    public static final int selector_check_square = 2130837740;
    public static final int selector_cut = 2130837742;
    public static final int selector_dialog_button = 2130837743;
    public static final int selector_frame_orange = 2130837745;
    public static final int selector_gray_dark_gray = 2130837747;
    public static final int selector_gray_frame = 2130837748;
    public static final int selector_gray_left = 2130837749;
    public static final int selector_gray_right = 2130837750;
    public static final int selector_green_check = 2130837751;
    public static final int selector_left_coner = 2130837753;
    public static final int selector_light_dark_frame = 2130837754;
    public static final int selector_login = 2130837755;
    public static final int selector_menu_text = 2130837757;
    public static final int selector_new_orange = 2130837758;
    public static final int selector_orange = 2130837759;
    public static final int selector_orange_no_cricle = 2130837760;
    public static final int selector_orange_trans = 2130837761;
    public static final int selector_plus = 2130837762;
    public static final int selector_right_coner = 2130837764;
    public static final int selector_setting_icon = 2130837767;
    public static final int selector_share_green = 2130837769;
    public static final int selector_switch = 2130837770;
    public static final int selector_tab_bottom = 2130837771;
    public static final int selector_tabtext = 2130837772;
    public static final int selector_trans_btn = 2130837774;
    public static final int selector_trans_tiny_gray = 2130837775;
    public static final int selector_white = 2130837777;
    public static final int selector_white_gray_btn = 2130837778;
    public static final int selector_white_gray_color = 2130837779;
    public static final int selector_white_tiny_gray = 2130837780;
    public static final int selector_white_to_orange = 2130837781;
    public static final int selector_white_to_orange_right_angle = 2130837782;
    public static final int setting_normal = 2130837788;
    public static final int setting_press = 2130837789;
    public static final int setting_shop_state_audit = 2130837790;
    public static final int shape_bg_gift_number = 2130837792;
    public static final int shape_bg_orange_edit_text = 2130837793;
    public static final int shape_black_frame = 2130837794;
    public static final int shape_black_line = 2130837795;
    public static final int shape_bottom_center = 2130837796;
    public static final int shape_bottom_coner = 2130837797;
    public static final int shape_bottom_left_coner = 2130837798;
    public static final int shape_bottom_right_coner = 2130837799;
    public static final int shape_corner_red = 2130837800;
    public static final int shape_corner_white = 2130837801;
    public static final int shape_dialog_bg = 2130837802;
    public static final int shape_direct_white = 2130837803;
    public static final int shape_gold_line = 2130837804;
    public static final int shape_gray = 2130837805;
    public static final int shape_gray_circle = 2130837806;
    public static final int shape_gray_frame = 2130837807;
    public static final int shape_gray_frame_gray_content = 2130837808;
    public static final int shape_gray_frame_press = 2130837809;
    public static final int shape_gray_frame_white_bg = 2130837810;
    public static final int shape_gray_left = 2130837811;
    public static final int shape_gray_right = 2130837812;
    public static final int shape_green_share_normal = 2130837813;
    public static final int shape_green_share_pressed = 2130837814;
    public static final int shape_left_corner = 2130837815;
    public static final int shape_light_dark_frame_normal = 2130837816;
    public static final int shape_light_dark_frame_pressed = 2130837817;
    public static final int shape_line = 2130837818;
    public static final int shape_new_orange_disable = 2130837819;
    public static final int shape_new_orange_normal = 2130837820;
    public static final int shape_new_orange_pressed = 2130837821;
    public static final int shape_orange_circle = 2130837822;
    public static final int shape_orange_disable = 2130837823;
    public static final int shape_orange_disable_dialog = 2130837824;
    public static final int shape_orange_disable_register = 2130837825;
    public static final int shape_orange_frame = 2130837827;
    public static final int shape_orange_frame_enabled = 2130837828;
    public static final int shape_orange_frame_press = 2130837829;
    public static final int shape_orange_normal = 2130837830;
    public static final int shape_orange_normal_dialog = 2130837831;
    public static final int shape_orange_normal_register = 2130837832;
    public static final int shape_orange_normal_right_angle = 2130837833;
    public static final int shape_orange_ok_disable_dialog = 2130837835;
    public static final int shape_orange_ok_disable_dialog_circle = 2130837836;
    public static final int shape_orange_ok_normal_dialog = 2130837837;
    public static final int shape_orange_ok_normal_dialog_circle = 2130837838;
    public static final int shape_orange_ok_pressed_dialog = 2130837839;
    public static final int shape_orange_ok_pressed_dialog_circle = 2130837840;
    public static final int shape_orange_pressed = 2130837841;
    public static final int shape_orange_pressed_dialog = 2130837842;
    public static final int shape_orange_pressed_register = 2130837843;
    public static final int shape_orange_trans_disable = 2130837845;
    public static final int shape_orange_trans_normal = 2130837846;
    public static final int shape_orange_trans_pressed = 2130837847;
    public static final int shape_red_circle = 2130837849;
    public static final int shape_right_corner = 2130837852;
    public static final int shape_shopping_frame = 2130837853;
    public static final int shape_tab_bg = 2130837854;
    public static final int shape_text_bg_radius = 2130837855;
    public static final int shape_tiny_corner_white = 2130837857;
    public static final int shape_top_coner = 2130837858;
    public static final int shape_trans_frame_gray_line = 2130837859;
    public static final int shape_white = 2130837861;
    public static final int shape_white_bg_gray_frame = 2130837862;
    public static final int shape_white_corner = 2130837863;
    public static final int shape_white_frame = 2130837864;
    public static final int shape_white_frame_pressed = 2130837865;
    public static final int shape_white_pressed = 2130837866;
    public static final int share_icon = 2130837869;
    public static final int skyblue_platform_list_item = 2130837870;
    public static final int skyblue_platform_list_item_selected = 2130837871;
    public static final int skyblue_platform_list_selector = 2130837872;
    public static final int ssdk_auth_title_back = 2130837875;
    public static final int ssdk_back_arr = 2130837876;
    public static final int ssdk_oks_ptr_ptr = 2130837877;
    public static final int ssdk_recomm_def_app_image = 2130837878;
    public static final int ssdk_recomm_friends_share_msg = 2130837879;
    public static final int ssdk_title_div = 2130837880;
    public static final int switch_off = 2130837881;
    public static final int switch_on = 2130837882;
    public static final int tiny_gray = 2130837909;
    /**
     * title_back (2130837883) and title_bg (2130837911) are neighbours by name but 28 apart in
     * value. The second falls in the upper run that starts at menu_normal.
     */
    public static final int title_back = 2130837883;
    public static final int title_bg = 2130837911;
    public static final int trans_bg = 2130837908;
    public static final int un_check = 2130837887;
    /**
     * The three vpi__ entries keep their double underscore as written. Their values are
     * 2130837896, 2130837897 and 2130837898, just below welcome_pager_unselected at 2130837899.
     */
    public static final int vpi__tab_indicator = 2130837896;
    public static final int vpi__tab_selected_focused_holo = 2130837897;
    public static final int vpi__tab_selected_holo = 2130837898;
    public static final int welcome_pager_unselected = 2130837899;
    /**
     * white is the last field by name, but its value 2130837910 (entry 406) lies in the middle of
     * the upper run. Every value in this class starts with top byte 0x7F, so each is a positive
     * Java int and none equals 0. Code that uses 0 to mean no drawable cannot mistake any of these
     * for it.
     */
    public static final int white = 2130837910;
}
