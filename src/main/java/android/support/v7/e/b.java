/*
 * Holds a flat set of named int constants for button insets, fast-scroll sizes, item touch helper
 * limits and notification dimensions; the class has no state or behavior beyond these fields and a
 * no-argument constructor.
 */
package android.support.v7.e;

public final class b
{
    /**
     * Each field is a compile-time constant, so code that reads it is compiled with the value
     * inlined; changing a number here only reaches callers once they are recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131230904;
    public static final int compat_button_inset_vertical_material = 2131230905;
    public static final int compat_button_padding_horizontal_material = 2131230906;
    public static final int compat_button_padding_vertical_material = 2131230907;
    public static final int compat_control_corner_material = 2131230908;
    public static final int fastscroll_default_thickness = 2131230942;
    public static final int fastscroll_margin = 2131230943;
    public static final int fastscroll_minimum_range = 2131230944;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230955;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131230956;
    public static final int item_touch_helper_swipe_escape_velocity = 2131230957;
    public static final int notification_action_icon_size = 2131230967;
    public static final int notification_action_text_size = 2131230968;
    public static final int notification_big_circle_margin = 2131230969;
    /**
     * Values are not in one ascending run: this field and the nearby notification fields at lower
     * values sit below their neighbors, so code must not infer numeric order from the field
     * listing.
     */
    public static final int notification_content_margin_start = 2131230750;
    public static final int notification_large_icon_height = 2131230970;
    public static final int notification_large_icon_width = 2131230971;
    public static final int notification_main_column_padding_top = 2131230751;
    public static final int notification_media_narrow_margin = 2131230752;
    public static final int notification_right_icon_size = 2131230972;
    public static final int notification_right_side_padding_top = 2131230748;
    public static final int notification_small_icon_background_padding = 2131230973;
    public static final int notification_small_icon_size_as_large = 2131230974;
    public static final int notification_subtext_size = 2131230975;
    public static final int notification_top_pad = 2131230976;
    public static final int notification_top_pad_large_text = 2131230977;
    
    public b() {
        super();
    }
}
