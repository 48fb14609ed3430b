/*
 * Gives each view or item id name an int ID, all packed as 0x7F07xxxx with type byte 0x07, from
 * 2131165184 (entry 0) up to 2131165852. The fields are compile-time constants, so other classes
 * can compare them with == or use them as switch case labels. Javac inlines the values into those
 * classes, so a change here needs every reader recompiled.
 */
package com.pelvato.CustomUtil;

/**
 * Fields follow name order except top and bottom, which are listed last. Declaration order does
 * not affect any value.
 */
public final class R$id {
    public static final int add_by_hand = 2131165681;
    public static final int add_scann = 2131165679;
    public static final int add_title = 2131165677;
    public static final int alert_title = 2131165626;
    public static final int both = 2131165191;
    public static final int btn_add = 2131165589;
    public static final int btn_back = 2131165621;
    public static final int btn_buy = 2131165669;
    public static final int btn_cancel = 2131165262;
    public static final int btn_clear = 2131165311;
    public static final int btn_close = 2131165552;
    public static final int btn_confirm = 2131165314;
    public static final int btn_cut = 2131165702;
    public static final int btn_delete = 2131165402;
    public static final int btn_ok = 2131165354;
    public static final int btn_one = 2131165839;
    public static final int btn_push_msg = 2131165639;
    public static final int btn_second = 2131165676;
    public static final int btn_show_code = 2131165640;
    public static final int btn_two = 2131165838;
    public static final int business_gift_count = 2131165633;
    public static final int business_gift_name = 2131165634;
    public static final int click_area = 2131165773;
    public static final int confirm_desc = 2131165658;
    public static final int container_batch = 2131165620;
    public static final int container_hand_add = 2131165680;
    public static final int container_scann_add = 2131165678;
    public static final int content = 2131165682;
    public static final int data_list = 2131165844;
    /**
     * decode, decode_failed and decode_succeeded are entries 19, 20 and 21, since 2131165203 minus
     * 2131165184 is 19. They continue with launch_product_query, quit, restart_preview and
     * return_scan_result as entries 22 to 25, making one unbroken run of values.
     */
    public static final int decode = 2131165203;
    public static final int decode_failed = 2131165204;
    public static final int decode_succeeded = 2131165205;
    public static final int disabled = 2131165188;
    public static final int divider = 2131165667;
    public static final int fl_inner = 2131165845;
    public static final int flag_tv = 2131165774;
    public static final int flip = 2131165196;
    public static final int fullscreen = 2131165187;
    public static final int gift_count = 2131165470;
    public static final int gift_id_number = 2131165718;
    public static final int gift_name = 2131165376;
    public static final int gift_store_address = 2131165635;
    public static final int gift_value = 2131165377;
    public static final int good_count = 2131165651;
    public static final int goods_barcode = 2131165756;
    public static final int goods_count = 2131165757;
    public static final int goods_list = 2131165247;
    public static final int goods_name = 2131165649;
    public static final int goods_price = 2131165650;
    public static final int goods_total = 2131165758;
    public static final int gridview = 2131165210;
    public static final int image = 2131165670;
    /**
     * imageView keeps its mixed case as written. Its value 2131165852 (entry 668) is the largest
     * in this class.
     */
    public static final int imageView = 2131165852;
    public static final int img_delete = 2131165704;
    public static final int input_area = 2131165641;
    public static final int input_gift_coast = 2131165642;
    public static final int input_goods_coast = 2131165629;
    public static final int input_goods_name = 2131165627;
    public static final int input_goods_price = 2131165628;
    public static final int iv_close = 2131165632;
    public static final int iv_cut = 2131165636;
    public static final int iv_plus = 2131165638;
    public static final int iv_qrcode = 2131165672;
    public static final int label_count = 2131165674;
    public static final int launch_product_query = 2131165206;
    /**
     * At 2131165184, or 0x7F070000, this is entry 0 and the smallest ID here. left, right, margin,
     * fullscreen and disabled take entries 0 to 4, although their names sit far apart in the file.
     */
    public static final int left = 2131165184;
    public static final int list_btn = 2131165653;
    public static final int loading_text = 2131165631;
    public static final int main_layout = 2131165459;
    public static final int main_text = 2131165683;
    public static final int manualOnly = 2131165192;
    public static final int margin = 2131165186;
    public static final int message_content = 2131165675;
    public static final int middle_line = 2131165645;
    public static final int new_pwd = 2131165644;
    public static final int nick_name = 2131165646;
    public static final int none = 2131165197;
    public static final int number_listview = 2131165652;
    public static final int old_pwd = 2131165643;
    public static final int preview_view = 2131165618;
    public static final int progress = 2131165647;
    public static final int progress_building = 2131165630;
    public static final int pullDownFromTop = 2131165193;
    public static final int pullFromEnd = 2131165190;
    public static final int pullFromStart = 2131165189;
    public static final int pullUpFromBottom = 2131165194;
    public static final int pull_to_refresh_image = 2131165846;
    public static final int pull_to_refresh_progress = 2131165847;
    public static final int pull_to_refresh_sub_text = 2131165849;
    public static final int pull_to_refresh_text = 2131165848;
    public static final int quit = 2131165207;
    public static final int restart_preview = 2131165208;
    public static final int return_scan_result = 2131165209;
    public static final int right = 2131165185;
    public static final int rl_flag1 = 2131165663;
    public static final int rl_flag2 = 2131165668;
    public static final int rl_flag3 = 2131165662;
    public static final int rl_qrcode_manage = 2131165671;
    public static final int rotate = 2131165195;
    public static final int scann_over = 2131165623;
    public static final int scann_title = 2131165622;
    public static final int scanning_icons = 2131165624;
    public static final int scrollview = 2131165212;
    public static final int select_contact = 2131165660;
    public static final int selected_img = 2131165779;
    public static final int selected_view = 2131165202;
    public static final int single_mount = 2131165701;
    /**
     * The same name appears in R$layout with value 2130903206 and type byte 0x03. Passing this id
     * where a layout ID is expected does not refer to that layout.
     */
    public static final int slidingmenumain = 2131165851;
    public static final int status_view = 2131165625;
    public static final int title = 2131165654;
    public static final int triangle = 2131165198;
    public static final int tv_contact_name = 2131165661;
    public static final int tv_count_balance = 2131165656;
    public static final int tv_describe = 2131165648;
    public static final int tv_deserve_to_pay = 2131165657;
    public static final int tv_discounted = 2131165279;
    public static final int tv_goods_count = 2131165703;
    public static final int tv_name = 2131165664;
    public static final int tv_one = 2131165850;
    public static final int tv_sale_price = 2131165665;
    public static final int tv_title = 2131165555;
    public static final int tv_total = 2131165655;
    public static final int tv_user_gift_count = 2131165637;
    public static final int tv_value_price = 2131165666;
    public static final int underline = 2131165199;
    public static final int user_number = 2131165659;
    public static final int value = 2131165371;
    public static final int verify_code = 2131165673;
    public static final int viewfinder_view = 2131165619;
    public static final int webview = 2131165211;
    /**
     * top and bottom are entries 17 and 16, lying between underline (15) and selected_view (18) by
     * value. Listing them out of name order changes nothing.
     */
    public static final int top = 2131165201;
    public static final int bottom = 2131165200;

}
