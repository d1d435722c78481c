/*
 * Integer constants that name sound effects, one per sound, for code that refers to sounds by
 * number. As static final literals they are compile-time constants copied into each class that
 * reads them, so a changed value reaches those classes only when they are recompiled.
 */
package app.feedback;

public final class SoundResources {
    public static final int sound_block = 2131558400;
    public static final int sound_break = 2131558401;
    public static final int sound_chat = 2131558402;
    public static final int sound_connect = 2131558403;
    public static final int sound_dice_shake = 2131558404;
    public static final int sound_double_tick = 2131558405;
    public static final int sound_draw = 2131558406;
    public static final int sound_drop = 2131558407;
    public static final int sound_figure_shift = 2131558408;
    public static final int sound_heartbeat = 2131558409;
    public static final int sound_lost = 2131558410;
    public static final int sound_new = 2131558411;
    public static final int sound_new_level = 2131558412;
    public static final int sound_paper_shift = 2131558413;
    public static final int sound_slice = 2131558414;
    public static final int sound_tick = 2131558415;
    public static final int sound_timeout = 2131558416;
    public static final int sound_upgrade = 2131558417;
    public static final int sound_win = 2131558418;
    public static final int sound_win2 = 2131558419;
    public static final int sound_wooden_figure = 2131558420;
    /**
     * Each value is one more than the line above, so the twenty-two constants form one unbroken
     * run.
     */
    public static final int sound_wooden_figure_2 = 2131558421;
}
