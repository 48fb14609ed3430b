/*
 * Gives each layout name an int ID packed as 0x7F03xxxx with type byte 0x03. As with the other
 * constant classes, javac inlines these values into readers, so a change needs a recompile of each
 * reader.
 */
package com.pelvato.CustomUtil;

public final class R$layout {
    /**
     * capture is 2130903114, which is 0x7F03004A, entry 74 and the lowest value here. Values are
     * not contiguous: dialog_text_view is 2130903138 and include_dark_divider is 2130903140, a
     * step of 2.
     */
    public static final int capture = 2130903114;
    public static final int dialog_add_goods = 2130903115;
    public static final int dialog_anim_progress = 2130903116;
    public static final int dialog_bottom_popupwindow = 2130903117;
    public static final int dialog_cancel_bill = 2130903118;
    public static final int dialog_change_price = 2130903119;
    public static final int dialog_change_pwd = 2130903120;
    public static final int dialog_edit_message_btn = 2130903121;
    public static final int dialog_juhua = 2130903122;
    public static final int dialog_message = 2130903123;
    public static final int dialog_message_no_title = 2130903124;
    public static final int dialog_message_onebtn = 2130903125;
    public static final int dialog_msg_title = 2130903126;
    public static final int dialog_number_onebtn = 2130903127;
    public static final int dialog_pannel_bottom = 2130903128;
    public static final int dialog_pay_confirm = 2130903129;
    public static final int dialog_pick_number = 2130903130;
    public static final int dialog_popupwindow_of_shopping = 2130903131;
    public static final int dialog_progress = 2130903132;
    public static final int dialog_qrcode = 2130903133;
    public static final int dialog_receive_verifty_code = 2130903134;
    public static final int dialog_recieve_success = 2130903135;
    public static final int dialog_select_add = 2130903136;
    public static final int dialog_text = 2130903137;
    public static final int dialog_text_view = 2130903138;
    public static final int include_dark_divider = 2130903140;
    public static final int include_dark_divider_setting = 2130903141;
    public static final int include_divider_line = 2130903142;
    public static final int item_batch_list = 2130903146;
    public static final int item_cashier_selected_gift = 2130903149;
    public static final int item_goods_cashier = 2130903161;
    public static final int item_number_windows = 2130903174;
    public static final int item_poppup_windows_with_selected = 2130903178;
    public static final int item_popup_btns_windows = 2130903179;
    public static final int item_popup_windows = 2130903180;
    public static final int main = 2130903199;
    public static final int new_dialog_message = 2130903200;
    public static final int popup_window = 2130903202;
    public static final int pull_to_refresh_header_horizontal = 2130903203;
    public static final int pull_to_refresh_header_vertical = 2130903204;
    public static final int share_view_bottom = 2130903205;
    /**
     * R$id also has a slidingmenumain, with value 2131165851. The class qualifier, not the name,
     * decides which resource is meant.
     */
    public static final int slidingmenumain = 2130903206;
    public static final int top_img = 2130903207;
}
