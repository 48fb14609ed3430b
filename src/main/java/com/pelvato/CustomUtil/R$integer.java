/*
 * Holds IDs of integer resources, 0x7F0D0000 to 0x7F0D0004; the constant must be resolved through
 * resources to get the configured integer itself.
 */
package com.pelvato.CustomUtil;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131558400;
    public static final int default_title_indicator_footer_indicator_style = 2131558401;
    public static final int default_title_indicator_line_position = 2131558402;
    public static final int default_underline_indicator_fade_delay = 2131558403;
    public static final int default_underline_indicator_fade_length = 2131558404;
}
