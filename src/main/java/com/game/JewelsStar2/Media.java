/*
 * Catalog of audio assets: two background-music file paths and integer ids for the sound effects.
 */
package com.game.JewelsStar2;

public final class Media{

    /**
     * Music is referenced by asset path, unlike effects, which use the numeric ids below.
     */
    public static final String bgm_menu_bgm = "audio/bgm_menu.mp3";
    public static final String bgm_game_bgm = "audio/bgm_game.mp3";

    /**
     * Effect ids run consecutively from 0 to 19 with no gaps or repeats, making 20 effects in all.
     */
    public static final int sfx_blitz_sfx = 0;
    public static final int sfx_bomb_sfx = 1;
    public static final int sfx_click_sfx = 2;
    public static final int sfx_clr_sfx = 3;
    public static final int sfx_combo_sfx = 4;
    public static final int sfx_count_sfx = 5;
    public static final int sfx_dash_sfx = 6;
    public static final int sfx_elec_sfx = 7;
    public static final int sfx_fail_sfx = 8;
    public static final int sfx_fall_sfx = 9;
    public static final int sfx_ice_sfx = 10;
    public static final int sfx_lock_sfx = 11;
    public static final int sfx_makeprop_sfx = 12;
    public static final int sfx_noclr_sfx = 13;
    public static final int sfx_starin_sfx = 14;
    public static final int sfx_starout_sfx = 15;
    public static final int sfx_stone_sfx = 16;
    public static final int sfx_throw_sfx = 17;
    public static final int sfx_warningtime_sfx = 18;
    public static final int sfx_unswap_sfx = 19;

}
