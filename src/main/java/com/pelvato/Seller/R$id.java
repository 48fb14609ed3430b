/*
 * Holds one public int constant per identifier name in a single final class, so other code can
 * refer to a number by field name instead of writing the literal. No method reads or writes these
 * fields here, and there is no mutable state and no call order to respect. Every value is an int
 * literal, so each field is a compile-time constant that javac copies into any class referring to
 * it. Lines are ordered roughly by name while the numbers follow a different order, so
 * neighbouring lines seldom hold neighbouring values.
 */
package com.pelvato.Seller;

/**
 * Declared final, so no subclass can add or hide names. With no constructor written, Java supplies
 * a public no-argument one, but an instance carries no state because every member is static.
 * Callers read the values as R$id.name without creating an object.
 */
public final class R$id
{
  /**
   * Each initializer is a literal, which makes the field a constant variable whose number javac
   * inlines into every class that uses it. Code compiled while actually_amount was 2131165253
   * keeps using 2131165253 after this line changes, until that code is recompiled too.
   */
  public static final int actually_amount = 2131165253;
  public static final int add_by_hand = 2131165681;
  public static final int add_goods_list = 2131165227;
  public static final int add_number = 2131165522;
  /**
   * add_title 2131165677, add_scann 2131165679 and add_by_hand 2131165681 sit close together,
   * while add_goods_list is 2131165227 and add_number is 2131165522. A shared prefix says nothing
   * about how near two values are.
   */
  public static final int add_scann = 2131165679;
  public static final int add_title = 2131165677;
  public static final int address_other = 2131165532;
  public static final int alert_title = 2131165626;
  public static final int already_use = 2131165755;
  public static final int arrow_left = 2131165837;
  public static final int arrow_right = 2131165363;
  public static final int balance_able_use = 2131165280;
  public static final int bill_list = 2131165416;
  /**
   * both 2131165191 belongs to a consecutive low run: left 2131165184, right, margin, fullscreen,
   * disabled, pullFromStart 2131165189, pullFromEnd 2131165190, then both and manualOnly
   * 2131165192. These lines are scattered through the alphabetical listing, so numeric neighbours
   * have to be found by value, not by position.
   */
  public static final int both = 2131165191;
  public static final int bottom = 2131165200;
  public static final int bottom_text = 2131165232;
  public static final int bt_cash = 2131165608;
  public static final int bt_gift_send = 2131165609;
  /**
   * bt_ok (2131165693) and btn_ok (2131165354) differ by one letter but hold different numbers.
   * Picking the wrong one still compiles, because both are plain ints, and silently yields the
   * other value.
   */
  public static final int bt_ok = 2131165693;
  /**
   * Because the value is a compile-time constant, btn_add and every other field here can be a case
   * label in a switch. Two labels with equal values in one switch are a compile error, so a new
   * field must not reuse a number already used by a name switched on alongside it.
   */
  public static final int btn_add = 2131165589;
  public static final int btn_back = 2131165621;
  public static final int btn_bg = 2131165826;
  public static final int btn_bottom = 2131165600;
  public static final int btn_buy = 2131165669;
  public static final int btn_cancel = 2131165262;
  public static final int btn_cancel_bill = 2131165320;
  public static final int btn_clear = 2131165311;
  public static final int btn_close = 2131165552;
  public static final int btn_commit = 2131165230;
  public static final int btn_confirm = 2131165314;
  public static final int btn_continue = 2131165553;
  public static final int btn_count_time = 2131165535;
  public static final int btn_cut = 2131165702;
  /**
   * btn_edit 2131165400, container_done_and_delete 2131165401, btn_delete 2131165402 and btn_done
   * 2131165403 form one consecutive run of four values. They appear out of numeric order here
   * because the lines are ordered by name.
   */
  public static final int btn_delete = 2131165402;
  public static final int btn_detail = 2131165802;
  public static final int btn_done = 2131165403;
  public static final int btn_edit = 2131165400;
  public static final int btn_exit = 2131165572;
  public static final int btn_login = 2131165414;
  public static final int btn_manage = 2131165453;
  public static final int btn_modify = 2131165454;
  /**
   * btn_msg_verify 2131165317, btn_scan_verify 2131165318 and btn_notification_verify 2131165319
   * are consecutive, followed by btn_cancel_bill 2131165320 and divider_verify_btns 2131165321.
   * container_verify_btns is 2131165315 and btn_weixin_pay is 2131165316, just below the run.
   */
  public static final int btn_msg_verify = 2131165317;
  public static final int btn_next_step = 2131165513;
  public static final int btn_no_balance = 2131165299;
  public static final int btn_notification_verify = 2131165319;
  public static final int btn_ok = 2131165354;
  public static final int btn_one = 2131165839;
  public static final int btn_push_msg = 2131165639;
  public static final int btn_query = 2131165385;
  public static final int btn_real_delete = 2131165591;
  public static final int btn_receive = 2131165296;
  public static final int btn_recycle = 2131165496;
  public static final int btn_reg_next = 2131165515;
  public static final int btn_register = 2131165415;
  /**
   * btn_register_province 2131165528, btn_register_city 2131165529 and btn_register_county
   * 2131165530 are consecutive in that numeric order, which differs from the alphabetical order of
   * these three lines.
   */
  public static final int btn_register_city = 2131165529;
  public static final int btn_register_county = 2131165530;
  public static final int btn_register_province = 2131165528;
  public static final int btn_reload = 2131165617;
  public static final int btn_retrieve_next = 2131165539;
  public static final int btn_right_one = 2131165695;
  public static final int btn_right_two = 2131165696;
  public static final int btn_save = 2131165222;
  public static final int btn_scan_verify = 2131165318;
  public static final int btn_scann = 2131165217;
  public static final int btn_second = 2131165676;
  public static final int btn_send = 2131165495;
  public static final int btn_setting = 2131165835;
  public static final int btn_show_code = 2131165640;
  public static final int btn_sms_verify = 2131165507;
  public static final int btn_submit = 2131165357;
  /**
   * btn_two 2131165838 is one below btn_one 2131165839, while btn_right_one 2131165695 and
   * btn_right_two 2131165696 run the other way. Deriving one field of a pair from the other by
   * adding 1 would therefore give a wrong number for one of the two pairs.
   */
  public static final int btn_two = 2131165838;
  public static final int btn_use = 2131165374;
  public static final int btn_use_balance = 2131165298;
  public static final int btn_verify = 2131165505;
  public static final int btn_version = 2131165214;
  public static final int btn_weixin_pay = 2131165316;
  public static final int business_gift_count = 2131165633;
  public static final int business_gift_icon = 2131165500;
  public static final int business_gift_line = 2131165742;
  public static final int business_gift_manager = 2131165743;
  public static final int business_gift_name = 2131165634;
  public static final int business_gift_status = 2131165746;
  public static final int business_icon = 2131165726;
  public static final int card_balance = 2131165830;
  public static final int card_trade = 2131165488;
  /**
   * cash_delete 2131165350, tv_cash_money 2131165351 and cash_add 2131165352 are consecutive, with
   * et_remark 2131165353 and btn_ok 2131165354 right after. This delete, value, add pattern in the
   * numbers repeats in the count_start and money_start fields.
   */
  public static final int cash_add = 2131165352;
  public static final int cash_delete = 2131165350;
  public static final int cash_title = 2131165270;
  public static final int category_name = 2131165721;
  public static final int change_fund = 2131165258;
  public static final int check_confirm = 2131165727;
  public static final int check_item_goods = 2131165698;
  public static final int check_select_gift = 2131165799;
  public static final int check_select_goods = 2131165729;
  public static final int check_unit = 2131165821;
  public static final int check_update = 2131165569;
  public static final int check_vip = 2131165306;
  public static final int checkout_line = 2131165564;
  public static final int checkout_shop_name = 2131165563;
  public static final int click_area = 2131165773;
  public static final int client = 2131165716;
  public static final int come_on = 2131165584;
  /**
   * Callers refer to comsume_value by this exact spelling, as with disignation, real_pice and
   * receiveble_amount. Renaming any such field makes every reference to the old name fail to
   * compile, and a separately spelled field would be a different symbol with its own value.
   */
  public static final int comsume_value = 2131165472;
  public static final int confirm_desc = 2131165658;
  public static final int connect_count = 2131165364;
  public static final int container_add = 2131165732;
  public static final int container_balance = 2131165467;
  public static final int container_bar = 2131165684;
  public static final int container_batch = 2131165620;
  public static final int container_bg_qrcode = 2131165574;
  public static final int container_bill_record = 2131165408;
  public static final int container_bottom = 2131165456;
  public static final int container_bottom_btns = 2131165399;
  public static final int container_card_trade = 2131165486;
  public static final int container_cut = 2131165340;
  public static final int container_discount = 2131165483;
  public static final int container_done_and_delete = 2131165401; //编辑完成和删除按钮
  public static final int container_empty = 2131165228;
  public static final int container_entry_quan_goods = 2131165291;
  public static final int container_error = 2131165417;
  public static final int container_failure = 2131165616;
  public static final int container_fill_verify_code = 2131165554;
  public static final int container_fragment = 2131165334;
  public static final int container_gift = 2131165462;
  public static final int container_goods = 2131165294;
  public static final int container_goods_list = 2131165246;
  public static final int container_hand_add = 2131165680;
  public static final int container_item = 2131165804;
  public static final int container_last_time = 2131165225;
  public static final int container_log_list = 2131165260;
  public static final int container_main = 2131165393;
  public static final int container_miss = 2131165489;
  public static final int container_no_goods = 2131165292;
  public static final int container_no_online_goods = 2131165398;
  public static final int container_no_vip = 2131165611;
  public static final int container_progress = 2131165592;
  public static final int container_recently = 2131165223;
  public static final int container_scan_goods_btn = 2131165288;
  public static final int container_scann_add = 2131165678;
  public static final int container_search = 2131165384;
  public static final int container_selected_date = 2131165394;
  public static final int container_selected_gift = 2131165286;
  public static final int container_selected_goods = 2131165540;
  public static final int container_selected_goods_btn = 2131165289;
  public static final int container_share_app = 2131165407;
  public static final int container_title = 2131165775;
  public static final int container_total_money = 2131165492;
  public static final int container_trade_style = 2131165479;
  public static final int container_trade_time = 2131165477;
  public static final int container_user_info = 2131165277;
  public static final int container_verify_btns = 2131165315;
  public static final int container_viewpage = 2131165404;
  public static final int container_vip_btns = 2131165297;
  public static final int container_vip_selected = 2131165305;
  public static final int container_white = 2131165300;
  public static final int content = 2131165682;
  public static final int count = 2131165763;
  /**
   * count_start_delete 2131165341, tv_count_start 2131165342 and count_start_add 2131165343 are
   * consecutive. The money fields continue the run from money_start_delete 2131165344 through
   * tv_money_start, money_start_add, money_end_delete and tv_money_end to money_end_add
   * 2131165349.
   */
  public static final int count_start_add = 2131165343;
  public static final int count_start_delete = 2131165341;
  public static final int cursor = 2131165268;
  public static final int cut = 2131165770;
  public static final int cut_price = 2131165461;
  public static final int data_list = 2131165844;
  /**
   * decode 2131165203, decode_failed 2131165204 and decode_succeeded 2131165205 are consecutive.
   * launch_product_query, quit, restart_preview and return_scan_result continue the run to
   * 2131165209, so a switch over these names compares only those seven ints.
   */
  public static final int decode = 2131165203;
  public static final int decode_failed = 2131165204;
  public static final int decode_succeeded = 2131165205;
  public static final int des_add = 2131165390;
  public static final int desc = 2131165333;
  public static final int disabled = 2131165188;
  public static final int discounted = 2131165484;
  public static final int discounted_after = 2131165251;
  public static final int disignation = 2131165266;
  public static final int divider = 2131165667;
  public static final int divider_balance_able_use = 2131165281;
  public static final int divider_balance_bottom = 2131165469;
  /**
   * divider_balance_top 2131165466 and divider_balance_bottom 2131165469 bracket container_balance
   * 2131165467 and show_balance 2131165468. divider_ll_goods_manage_top 2131165365 and
   * divider_ll_goods_manage_bottom 2131165368 bracket ll_goods_manage and lv_gift_list in the same
   * way.
   */
  public static final int divider_balance_top = 2131165466;
  /**
   * divider_container_entry_quan_goods 2131165290 is one below container_entry_quan_goods
   * 2131165291. By contrast, divider_balance_able_use 2131165281 is one above balance_able_use
   * 2131165280, and divider_gift_able_use 2131165283 is one above gift_able_use 2131165282, so a
   * divider's value cannot be computed from its partner with a fixed offset.
   */
  public static final int divider_container_entry_quan_goods = 2131165290;
  public static final int divider_gift = 2131165465;
  public static final int divider_gift_able_use = 2131165283;
  public static final int divider_gift_count = 2131165599;
  public static final int divider_ll_goods_manage_bottom = 2131165368;
  public static final int divider_ll_goods_manage_top = 2131165365;
  public static final int divider_verify_btns = 2131165321;
  public static final int ed_add_unit = 2131165588;
  /**
   * iv_goods_image 2131165215 begins a run in which ed_barcode 2131165216, btn_scann 2131165217,
   * ed_goods_name, ed_goods_sku, ed_price 2131165220 and ed_coast_price 2131165221 follow one by
   * one, ending at btn_save 2131165222.
   */
  public static final int ed_barcode = 2131165216;
  public static final int ed_coast_price = 2131165221;
  public static final int ed_content = 2131165356;
  public static final int ed_custom_id = 2131165509;
  public static final int ed_descrption = 2131165313;
  public static final int ed_give_money = 2131165310;
  public static final int ed_goods_name = 2131165218;
  public static final int ed_goods_sku = 2131165219;
  public static final int ed_price = 2131165220;
  public static final int ed_search = 2131165386;
  public static final int ed_total_consume = 2131165293;
  /**
   * edit_account 2131165410, edit_pwd 2131165411, iv_see_pwd 2131165412, tv_forget_pwd 2131165413,
   * btn_login 2131165414 and btn_register 2131165415 are consecutive. The edit_ lines elsewhere,
   * such as edit_name 2131165547, fall outside this run.
   */
  public static final int edit_account = 2131165410;
  public static final int edit_name = 2131165547;
  public static final int edit_num = 2131165542;
  public static final int edit_phone_num = 2131165514;
  public static final int edit_pwd = 2131165411;
  public static final int edit_remarks = 2131165544;
  public static final int edit_value = 2131165548;
  public static final int edit_verify_code = 2131165534;
  public static final int email = 2131165428;
  public static final int end_time = 2131165750;
  public static final int error_describe = 2131165389;
  public static final int et_gift_explain = 2131165369;
  public static final int et_gift_name = 2131165360;
  public static final int et_gift_worth = 2131165372;
  public static final int et_message = 2131165545;
  public static final int et_remark = 2131165353;
  public static final int et_retrieve_phone = 2131165538;
  /**
   * The suffixes 1 and 2 do not mark adjacent numbers. et_set_in_pwd1 is 2131165536 and
   * et_set_in_pwd2 is 2131165556, twenty apart. iv_see_pwd1 and iv_see_pwd2 each sit one above
   * them, at 2131165537 and 2131165557.
   */
  public static final int et_set_in_pwd1 = 2131165536;
  public static final int et_set_in_pwd2 = 2131165556;
  public static final int et_shop_name = 2131165520;
  public static final int expiration_time = 2131165738;
  public static final int feedback = 2131165571;
  public static final int finish_order = 2131165263;
  public static final int first_btn = 2131165474;
  public static final int first_number = 2131165523;
  public static final int fl_inner = 2131165845;
  public static final int flag_gift = 2131165786;
  public static final int flag_goods = 2131165785;
  public static final int flag_tv = 2131165774;
  public static final int flip = 2131165196;
  public static final int fullscreen = 2131165187;
  public static final int gift_able_use = 2131165282;
  public static final int gift_card_bg = 2131165735;
  public static final int gift_count = 2131165470;//添加的礼品数量
  public static final int gift_des = 2131165502;
  public static final int gift_desc = 2131165381;
  public static final int gift_effect_store = 2131165379;
  public static final int gift_effect_time = 2131165378;
  public static final int gift_icon = 2131165736;
  public static final int gift_id_number = 2131165718;
  public static final int gift_identifier = 2131165754;
  public static final int gift_image = 2131165725;
  public static final int gift_list = 2131165248;
  public static final int gift_money = 2131165250;
  public static final int gift_name = 2131165376;//礼品名称
  public static final int gift_name_manager = 2131165499;
  public static final int gift_recycle_icon = 2131165744;
  public static final int gift_recycle_name = 2131165745;
  public static final int gift_recycle_time = 2131165740;
  public static final int gift_recycle_user_name = 2131165741;
  public static final int gift_store_address = 2131165635;
  public static final int gift_token_name = 2131165787;
  public static final int gift_usage_notes = 2131165370;//使用说明
  /**
   * value 2131165371 is listed among the gift_ lines rather than under v. Its number falls between
   * gift_usage_notes 2131165370 and et_gift_worth 2131165372, so it can be missed when looking for
   * it by alphabetical position.
   */
  public static final int value = 2131165371;
  public static final int gift_value = 2131165377;//礼品价值
  /**
   * good_count 2131165651 and goods_count 2131165757 differ by one letter and hold unrelated
   * values. goods_barcode 2131165756, goods_count, goods_total 2131165758, goods_sku 2131165759
   * and real_pice 2131165760 are consecutive.
   */
  public static final int good_count = 2131165651;
  public static final int goods_barcode = 2131165756;//条码
  public static final int goods_check = 2131165700;//打√的按钮
  public static final int goods_count = 2131165757;//库存
  public static final int goods_gift_pic = 2131165730;
  public static final int goods_icon = 2131165501;//商品图标
  public static final int goods_image = 2131165699;
  public static final int goods_list = 2131165247;
  public static final int goods_list_line = 2131165503;//商品列表分割线
  public static final int goods_name = 2131165649;//商品名
  public static final int goods_price = 2131165650;//商品单价
  public static final int goods_sku = 2131165759;//SKU货号
  public static final int goods_title_category = 2131165776;
  public static final int goods_total = 2131165758;
  public static final int grid_view = 2131165761;
  /**
   * gridview 2131165210 and grid_view 2131165761 are separate fields with separate values. Java
   * field names are case- and underscore-sensitive, so near namesakes such as listview 2131165396
   * or imageView 2131165852 never alias another field.
   */
  public static final int gridview = 2131165210;
  public static final int gv_selector_pic = 2131165709;
  public static final int has_gift = 2131165284;//是否有赠品
  public static final int has_gift_pick = 2131165285;
  public static final int i_agree = 2131165517;//注册页面的协议
  public static final int icon_describe = 2131165827;
  public static final int icon_gift_scan_logo = 2131165504;
  public static final int icon_gift_sms_verify_logo = 2131165508;
  public static final int icon_gift_verify_logo = 2131165506;
  public static final int icon_left = 2131165304;
  public static final int icon_logo = 2131165213;//欢迎界面的Logo
  public static final int icon_shop = 2131165330;//商家图标
  public static final int image = 2131165670;
  /**
   * imageView holds 2131165852, which leaves 16317795 below Integer.MAX_VALUE 2147483647. Adding a
   * larger offset to it in int arithmetic wraps to a negative number.
   */
  public static final int imageView = 2131165852;
  public static final int image_goods = 2131165772;
  public static final int img_delete = 2131165704;//删除图片
  public static final int img_loading = 2131165593;
  public static final int img_used = 2131165739;
  public static final int info_count = 2131165237;
  public static final int input_area = 2131165641;
  public static final int input_gift_coast = 2131165642;
  public static final int input_goods_coast = 2131165629;
  /**
   * input_goods_name 2131165627, input_goods_price 2131165628 and input_goods_coast 2131165629 are
   * consecutive. input_gift_coast is 2131165642 and input_area 2131165641, thirteen and twelve
   * above the run's end.
   */
  public static final int input_goods_name = 2131165627;
  public static final int input_goods_price = 2131165628;
  public static final int input_value = 2131165405;
  public static final int is_check = 2131165516;
  public static final int isselected = 2131165762;
  public static final int item_grida_image = 2131165780;
  public static final int item_image = 2131165765;
  public static final int item_image_grid_text = 2131165764;
  public static final int iv_business_icon = 2131165737;
  public static final int iv_business_title_pic = 2131165688;
  public static final int iv_close = 2131165632;
  public static final int iv_cut = 2131165636;
  public static final int iv_gift_photo = 2131165359;
  public static final int iv_gift_token = 2131165748;
  public static final int iv_goods_image = 2131165215;
  public static final int iv_in_shop_info = 2131165558;
  public static final int iv_link_pic = 2131165711;
  public static final int iv_location = 2131165531;
  public static final int iv_no_vip = 2131165612;
  public static final int iv_plus = 2131165638;
  public static final int iv_qrcode = 2131165672;
  public static final int iv_red_round = 2131165689;
  public static final int iv_see_pwd = 2131165412;
  public static final int iv_see_pwd1 = 2131165537;
  public static final int iv_see_pwd2 = 2131165557;
  public static final int iv_selected = 2131165723;
  public static final int iv_set_shop_phone = 2131165581;
  public static final int iv_shop_icon = 2131165705;
  public static final int iv_shop_logo = 2131165578;
  public static final int iv_shop_photo = 2131165519;
  public static final int iv_vip_photo = 2131165828;
  public static final int iv_welcome = 2131165778;
  public static final int iv_words = 2131165573;
  public static final int label_count = 2131165674;
  public static final int label_date = 2131165336;
  public static final int last_time_log = 2131165226;
  public static final int launch_product_query = 2131165206;
  /**
   * left 2131165184 and right 2131165185 are adjacent and unrelated in value to arrow_left
   * 2131165837 and arrow_right 2131165363, which lie far apart from each other.
   */
  public static final int left = 2131165184;
  public static final int line = 2131165752;
  public static final int list_btn = 2131165653;
  public static final int list_children = 2131165720;
  public static final int list_gift_manage = 2131165387;
  public static final int list_gift_record = 2131165392;
  public static final int list_gift_selector = 2131165382;//添加礼品列表
  public static final int list_goods = 2131165325;
  public static final int list_goods_online = 2131165455;//线上商品列表
  public static final int list_goods_recent = 2131165224;
  public static final int list_goods_select = 2131165458;
  public static final int list_log = 2131165597;
  public static final int list_parent = 2131165719;
  public static final int list_record = 2131165276;
  public static final int list_selected = 2131165397;
  public static final int list_selected_gift = 2131165287;
  public static final int list_trade = 2131165511;
  public static final int list_un_finish = 2131165587;
  public static final int list_unit = 2131165590;
  public static final int list_vip = 2131165610;
  public static final int listview = 2131165396;
  public static final int ll_cash_home = 2131165264;
  public static final int ll_cash_record = 2131165275;
  public static final int ll_designation_send = 2131165335;
  public static final int ll_generation_gift = 2131165358;
  public static final int ll_gift_manage = 2131165383;
  public static final int ll_gift_record = 2131165607;
  public static final int ll_goods_manage = 2131165366;
  /**
   * rl_recover 2131165788, ll_left_recover 2131165789, shop, people and ll_right_recover
   * 2131165792 are consecutive. number_value, time_value, shop_value and people_value follow at
   * 2131165793 to 2131165796, so shop 2131165790 and shop_value 2131165795 are five apart.
   */
  public static final int ll_left_recover = 2131165789;
  public static final int ll_link = 2131165710;
  public static final int ll_manager = 2131165728;
  public static final int ll_no_show_business_circle = 2131165236;
  public static final int ll_no_show_gift_manage = 2131165388;
  public static final int ll_no_show_gift_record = 2131165391;
  public static final int ll_right_recover = 2131165792;
  public static final int ll_see_trade_detailed = 2131165605;
  public static final int loading_text = 2131165631;
  public static final int log_data = 2131165824;
  public static final int log_time = 2131165823;
  public static final int lv_business_manager = 2131165238;
  public static final int lv_checkout_shop = 2131165326;
  public static final int lv_gift_list = 2131165367;
  public static final int main_layout = 2131165459;
  public static final int main_page = 2131165834;
  public static final int main_text = 2131165683;
  public static final int manualOnly = 2131165192;
  public static final int map_flag = 2131165235;
  public static final int map_location = 2131165234;
  public static final int margin = 2131165186;
  public static final int menu = 2131165691;
  public static final int message_content = 2131165675;
  public static final int middle_line = 2131165645;
  public static final int miss = 2131165491;
  public static final int money = 2131165482;
  public static final int money_end_add = 2131165349;
  public static final int money_end_delete = 2131165347;
  public static final int money_start_add = 2131165346;
  public static final int money_start_delete = 2131165344;
  public static final int my_info_shop_id = 2131165419;
  public static final int my_page = 2131165328;
  public static final int name = 2131165724;
  public static final int new_pwd = 2131165644;
  public static final int nick_name = 2131165646;
  public static final int noScrollgridview = 2131165546;
  public static final int no_record = 2131165274;
  public static final int none = 2131165197;
  public static final int number = 2131165782;
  public static final int number_listview = 2131165652;
  public static final int number_value = 2131165793;
  /**
   * old_pwd 2131165643 and new_pwd 2131165644 are adjacent, followed by middle_line 2131165645 and
   * nick_name 2131165646.
   */
  public static final int old_pwd = 2131165643;
  public static final int open_shop_line = 2131165566;
  public static final int operator = 2131165332;
  public static final int operator_name = 2131165833;
  public static final int order_consumer = 2131165244;
  public static final int order_log_list = 2131165261;
  public static final int order_name = 2131165766;
  /**
   * order_num 2131165240, order_status, order_time, order_store_name, order_consumer and
   * order_operator_name run consecutively to 2131165245. order_name 2131165766, order_type
   * 2131165767 and order_title 2131165498 fall elsewhere, so sharing the prefix does not place a
   * field in that run.
   */
  public static final int order_num = 2131165240;
  public static final int order_operator_name = 2131165245;
  public static final int order_status = 2131165241;
  public static final int order_store_name = 2131165243;//商家昵称
  public static final int order_text = 2131165777;
  public static final int order_time = 2131165242;
  public static final int order_title = 2131165498;
  public static final int order_type = 2131165767;
  /**
   * p_name 2131165421 lies between set_name_info 2131165420 and set_sex_info 2131165422. Each
   * set_*_info value sits one below the field that follows it numerically: 420/421, 422/423 for
   * sex, 425/426 for qq and 427/428 for email. phone_number 2131165424 stands alone between them.
   */
  public static final int p_name = 2131165421;
  public static final int parent_container = 2131165322;
  public static final int parent_list = 2131165323;
  public static final int pay_list_desc = 2131165475;
  public static final int pay_style = 2131165480;
  public static final int pay_type = 2131165255;
  public static final int people = 2131165791;
  public static final int people_value = 2131165796;
  public static final int phone_number = 2131165424;
  public static final int pick_date = 2131165510;
  public static final int plus = 2131165771;
  public static final int prepaid_money = 2131165254;
  public static final int preview_view = 2131165618;
  public static final int progress = 2131165647;//进度条
  public static final int progress_building = 2131165630;
  /**
   * pullDownFromTop 2131165193 and pullUpFromBottom 2131165194 continue the low run after
   * manualOnly 2131165192, while pullFromStart and pullFromEnd sit lower at 2131165189 and
   * 2131165190, separated from them by both 2131165191.
   */
  public static final int pullDownFromTop = 2131165193;
  public static final int pullFromEnd = 2131165190;
  public static final int pullFromStart = 2131165189;
  public static final int pullUpFromBottom = 2131165194;
  public static final int pull_to_refresh_image = 2131165846;
  public static final int pull_to_refresh_progress = 2131165847;
  /**
   * pull_to_refresh_sub_text is 2131165849, one above pull_to_refresh_text 2131165848, although
   * its line comes first. The four pull_to_refresh_ fields run from 2131165846 to 2131165849 in
   * the order image, progress, text, sub_text.
   */
  public static final int pull_to_refresh_sub_text = 2131165849;
  public static final int pull_to_refresh_text = 2131165848;
  public static final int qq = 2131165426;
  public static final int quit = 2131165207;
  public static final int re_send = 2131165706;
  public static final int real_pice = 2131165760;
  public static final int receiveble_amount = 2131165303;
  public static final int receiver_name = 2131165768;
  public static final int receiver_phone_number = 2131165769;
  public static final int recycle_date = 2131165841;
  public static final int recycle_listview = 2131165497;
  public static final int recycle_name = 2131165843;
  public static final int recycle_record_list = 2131165395;
  public static final int recycle_shop = 2131165842;
  public static final int regist_or_not = 2131165278;
  public static final int remove_number = 2131165526;
  public static final int restart_preview = 2131165208;
  public static final int return_scan_result = 2131165209;
  public static final int right = 2131165185;
  public static final int rl_associated_goods = 2131165361;
  public static final int rl_check_out_shop = 2131165562;
  public static final int rl_checkbox = 2131165798;
  /**
   * rl_flag3 2131165662 is below rl_flag1 2131165663, and rl_flag2 is 2131165668. The digit in
   * these names therefore gives neither numeric order nor spacing.
   */
  public static final int rl_flag1 = 2131165663;
  public static final int rl_flag2 = 2131165668;
  public static final int rl_flag3 = 2131165662;
  public static final int rl_gift_desc = 2131165751;
  public static final int rl_gift_name_top = 2131165784;
  public static final int rl_image = 2131165800;
  public static final int rl_location = 2131165233;
  public static final int rl_name = 2131165801;
  public static final int rl_open_shop = 2131165565;
  public static final int rl_photo_head = 2131165447;//个人信息头像
  public static final int rl_qrcode_manage = 2131165671;
  public static final int rl_recover = 2131165788;//跨商家回收
  public static final int rl_second = 2131165524;
  public static final int rl_top = 2131165747;
  public static final int rl_user_info = 2131165567;
  public static final int root_layout = 2131165583;
  /**
   * rotate 2131165195, flip 2131165196 and none 2131165197 continue the low run that begins with
   * left, so they sit just above pullUpFromBottom 2131165194.
   */
  public static final int rotate = 2131165195;
  public static final int row_change_fund = 2131165257;
  public static final int row_discount = 2131165302;
  public static final int row_gift = 2131165301;
  public static final int row_give_money = 2131165309;
  public static final int row_pay_style = 2131165307;
  public static final int scan = 2131165692;
  public static final int scann_items = 2131165471;
  public static final int scann_over = 2131165623;
  public static final int scann_test = 2131165836;
  public static final int scann_title = 2131165622;
  public static final int scanning_icons = 2131165624;
  public static final int scend_btn = 2131165473;
  public static final int screen = 2131165409;
  public static final int scrollview = 2131165212;
  public static final int second_list = 2131165797;
  public static final int second_number = 2131165527;
  public static final int second_page_container = 2131165324;
  public static final int select = 2131165267;
  public static final int select_contact = 2131165660;
  public static final int select_pay_type = 2131165308;
  public static final int select_token = 2131165550;
  public static final int selected_img = 2131165779;
  public static final int selected_view = 2131165202;
  public static final int sell_price = 2131165731;
  public static final int send_balance = 2131165543;
  public static final int send_business_delete_btn = 2131165781;
  public static final int set_QQ_info = 2131165425;
  public static final int set_email_info = 2131165427;
  public static final int set_name_info = 2131165420;
  public static final int set_sex_info = 2131165422;
  public static final int setting_edit = 2131165355;
  public static final int sex = 2131165423;
  public static final int share_to_friend = 2131165576;
  public static final int shop = 2131165790;
  public static final int shop_address = 2131165579;
  public static final int shop_value = 2131165795;
  public static final int should_receive = 2131165820;
  public static final int show_balance = 2131165468;
  public static final int single_mount = 2131165701;
  public static final int single_pic = 2131165708;
  public static final int sku = 2131165783;
  public static final int slidingmenumain = 2131165851;
  public static final int square_bg = 2131165825;
  public static final int src_pic = 2131165327;
  public static final int start_time = 2131165749;
  public static final int status_view = 2131165625;//扫描时提示
  public static final int store_bg = 2131165373;
  public static final int store_list = 2131165446;
  public static final int store_logo = 2131165559;
  public static final int store_name = 2131165331;
  public static final int stupid_heji_amount = 2131165252;
  public static final int sure_location = 2131165697;
  public static final int sync_status = 2131165815;
  public static final int test_show = 2131165803;
  public static final int time = 2131165478;
  public static final int time_value = 2131165794;
  public static final int title = 2131165654;
  public static final int title_LinearLayout = 2131165265;
  /**
   * today_time 2131165805, today_operator 2131165806 and today_recievable 2131165807 are
   * consecutive. today_sell_sum 2131165585 and today_sell_count 2131165586 form a separate pair
   * far below them.
   */
  public static final int today_operator = 2131165806;
  public static final int today_recievable = 2131165807;
  public static final int today_sell_count = 2131165586;
  public static final int today_sell_sum = 2131165585;
  public static final int today_time = 2131165805;
  public static final int top = 2131165201;
  public static final int total_money = 2131165249;
  public static final int trade_cancel = 2131165814;
  public static final int trade_consumer = 2131165819;
  public static final int trade_create_time = 2131165809;
  /**
   * trade_no 2131165808 starts a consecutive run through trade_create_time, trader,
   * trade_receiveble2, trade_status, trade_snapshot, trade_cancel, sync_status, tv_customer,
   * tv_status, tv_price and trade_consumer to should_receive 2131165820. today_recievable at
   * 2131165807 sits just before it.
   */
  public static final int trade_no = 2131165808;
  public static final int trade_receiveble2 = 2131165811;
  public static final int trade_record = 2131165431;
  public static final int trade_snapshot = 2131165813;
  public static final int trade_status = 2131165812;
  public static final int trader = 2131165810;
  public static final int triangle = 2131165198;
  public static final int tv_about = 2131165570;
  public static final int tv_add = 2131165229;
  public static final int tv_back = 2131165686;
  /**
   * tv_balance_vN and tv_date_vN interleave in value. For N from 2 to 7, tv_balance_vN equals
   * 2131165434 + 2·(N−2) and tv_date_vN is one more. For N = 7 that gives 2131165444 and
   * 2131165445. There is no v1 field, and tv_today 2131165433 sits just before the run.
   */
  public static final int tv_balance_v2 = 2131165434;
  public static final int tv_balance_v3 = 2131165436;
  public static final int tv_balance_v4 = 2131165438;
  public static final int tv_balance_v5 = 2131165440;
  public static final int tv_balance_v6 = 2131165442;
  public static final int tv_balance_v7 = 2131165444;
  public static final int tv_bottom = 2131165457;
  public static final int tv_card_trade = 2131165487;
  public static final int tv_cash_money = 2131165351;
  public static final int tv_cash_person_name = 2131165715;
  public static final int tv_cash_phone = 2131165717;
  public static final int tv_cash_time = 2131165714;
  public static final int tv_cash_total = 2131165271;
  public static final int tv_change_fund = 2131165312;
  public static final int tv_check = 2131165463;
  public static final int tv_clause = 2131165518;
  public static final int tv_close = 2131165690;
  public static final int tv_connect_goods = 2131165362;
  public static final int tv_contact_name = 2131165661;
  public static final int tv_count_balance = 2131165656;
  public static final int tv_count_start = 2131165342;
  public static final int tv_customer = 2131165816;
  public static final int tv_date_v2 = 2131165435;
  public static final int tv_date_v3 = 2131165437;
  public static final int tv_date_v4 = 2131165439;
  public static final int tv_date_v5 = 2131165441;
  public static final int tv_date_v6 = 2131165443;
  public static final int tv_date_v7 = 2131165445;
  public static final int tv_describe = 2131165648;
  public static final int tv_descrption = 2131165259;
  public static final int tv_deserve_to_pay = 2131165657;
  public static final int tv_discounted = 2131165279;
  public static final int tv_discounted_after = 2131165485;
  public static final int tv_empty = 2131165494;
  public static final int tv_end_date = 2131165339;
  public static final int tv_error = 2131165418;
  public static final int tv_failure = 2131165596;
  public static final int tv_forget_pwd = 2131165413;
  public static final int tv_gift_count = 2131165464;
  public static final int tv_gift_desc = 2131165380;
  public static final int tv_gift_explain = 2131165452;
  public static final int tv_gift_name = 2131165448;
  public static final int tv_gift_number = 2131165449;
  public static final int tv_gift_worth = 2131165450;
  public static final int tv_goods_count = 2131165703; // 商品总数
  public static final int tv_goods_count_and_worth = 2131165451;
  public static final int tv_goods_mount = 2131165295;
  public static final int tv_goods_name = 2131165733;
  public static final int tv_goods_price = 2131165734;
  public static final int tv_link_title = 2131165712;
  public static final int tv_middle_word = 2131165338;
  public static final int tv_miss = 2131165490;
  public static final int tv_money = 2131165481;
  public static final int tv_money_end = 2131165348;
  public static final int tv_money_start = 2131165345;
  public static final int tv_more = 2131165375;
  public static final int tv_name = 2131165664;
  public static final int tv_no_vip = 2131165613;
  /**
   * tv_number_flag 2131165521 leads the consecutive run add_number, first_number 2131165523,
   * rl_second, tv_number_flag2 2131165525, remove_number and second_number 2131165527.
   * first_number and second_number are therefore four apart, not one.
   */
  public static final int tv_number_flag = 2131165521;
  public static final int tv_number_flag2 = 2131165525;
  public static final int tv_one = 2131165850;
  public static final int tv_percent = 2131165594;
  public static final int tv_price = 2131165818;
  public static final int tv_sale_price = 2131165665;
  public static final int tv_salesman = 2131165476;
  public static final int tv_save = 2131165687;
  public static final int tv_selected_gift = 2131165549;
  public static final int tv_selected_goods = 2131165541;
  public static final int tv_selectimg_cancle = 2131165685;
  public static final int tv_selectimg_send = 2131165694;
  public static final int tv_selled_num = 2131165432;
  public static final int tv_set_pwd = 2131165429;
  public static final int tv_share = 2131165568;
  public static final int tv_shop_address = 2131165580;
  public static final int tv_shop_msg = 2131165707;
  public static final int tv_shop_name = 2131165560;
  public static final int tv_shop_number = 2131165722;
  public static final int tv_shop_phone = 2131165582;
  public static final int tv_shop_state = 2131165561;
  public static final int tv_show = 2131165753;
  public static final int tv_start_date = 2131165337;
  public static final int tv_status = 2131165817;
  public static final int tv_success = 2131165551;
  public static final int tv_time = 2131165713;
  public static final int tv_title = 2131165555;
  public static final int tv_today = 2131165433;
  public static final int tv_total = 2131165655;
  public static final int tv_total_money = 2131165493;
  public static final int tv_trade = 2131165430;
  public static final int tv_upload_status = 2131165595;
  public static final int tv_user_gift_count = 2131165637;
  public static final int tv_value_price = 2131165666;
  public static final int tv_vip_balance = 2131165604;
  public static final int tv_vip_consume_total = 2131165831;
  public static final int tv_vip_consumption = 2131165273;
  public static final int tv_vip_count = 2131165272;
  public static final int tv_vip_name = 2131165601;
  public static final int tv_vip_number = 2131165602;
  public static final int tv_vip_phone = 2131165603;
  public static final int tv_vip_phone_number = 2131165829;
  public static final int tv_vip_trade_count = 2131165606;
  public static final int tv_yidian_title = 2131165512;
  /**
   * triangle 2131165198, underline 2131165199, bottom 2131165200 and top 2131165201 are
   * consecutive, with top one above bottom, and selected_view 2131165202 follows them.
   */
  public static final int underline = 2131165199;
  public static final int unit_name = 2131165822;
  public static final int unprepaid_money = 2131165256;
  public static final int upload_icon = 2131165231;
  public static final int user_name = 2131165840;
  public static final int user_number = 2131165659;
  public static final int vPager = 2131165269;
  public static final int verify_code = 2131165673;
  public static final int version_name = 2131165577;
  public static final int viewGroup = 2131165329;
  public static final int view_scroll = 2131165239;
  public static final int viewfinder_view = 2131165619;
  public static final int vip_info = 2131165598;
  public static final int vip_scan = 2131165406;
  public static final int wait_code_progress = 2131165614;
  public static final int wait_progress = 2131165533;
  public static final int web_content = 2131165615;
  public static final int webview = 2131165211;
  /**
   * yidian_for_company 2131165832, yidian_identifier 2131165460 and yidian_logo 2131165575 share a
   * prefix yet lie far apart. As elsewhere in this class, code should reach each of them by name
   * rather than by offset from another.
   */
  public static final int yidian_for_company = 2131165832;
  public static final int yidian_identifier = 2131165460;
  public static final int yidian_logo = 2131165575;
}
