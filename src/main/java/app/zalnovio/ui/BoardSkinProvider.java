/*
 * Builds a fixed set of board skins once, when the class loads. Each skin is a GameConfig filled
 * with drawable resource ids for side backgrounds, boxes, separator, cells, overlays and checker
 * images. Two factory methods produce base configurations that the static initializer either
 * stores as they are or adjusts by overriding a few fields. getResources then picks one stored
 * skin by the inherited drawableId, falling back to the red skin. Every skin lives in a public
 * static field, so callers receive shared instances: a change made to a returned GameConfig is
 * seen by every provider that maps to that skin.
 */
package app.zalnovio.ui;

import app.zalnovio.view.GameConfig;
import app.zalnovio.view.ThemeSource;
import elmelio.tavla.turkey.zalnovio.R;

/**
 * Adds no state of its own; it only maps the inherited drawableId to one of the prebuilt
 * configurations below.
 */
public class BoardSkinProvider extends ThemeSource {
    /**
     * These fields are public and not final, so any code can replace one. getResources reads the
     * field on each call, so a replacement affects later lookups. They are filled in declaration
     * order by the static block below.
     */
    public static GameConfig skinRed;
    public static GameConfig skinBlue;
    public static GameConfig skinMermaid;
    public static GameConfig skinWoodDark;
    public static GameConfig skinLightWood;
    public static GameConfig skinLightWood2;
    public static GameConfig skinLightWoodFull;
    public static GameConfig skinBoard3;
    public static GameConfig skinBoard4;
    public static GameConfig skinBoard5;
    public static GameConfig skinDarkWoodFull;

    static {
        // Red skin: the pink background and box are shared by both sides through chained
        // assignment. The left and right side overlays use different drawables, unlike most of the
        // later skins.
        GameConfig r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_violet_lighted;
        r.leftBackground = r.rightBackground = R.drawable.bg_pink_side;
        r.separator = R.drawable.middle_border_pink;
        r.leftBox = r.rightBox = R.drawable.box_pink;
        r.leftSideOverlay = R.drawable.side_overlay_left;
        r.rightSideOverlay = R.drawable.side_overlay_right;
        r.topCellLight = R.drawable.cell_pink_top_light;
        r.topCellDark = R.drawable.cell_pink_top;
        r.bottomCellDark = R.drawable.cell_pink_bottom;
        r.bottomCellLight = R.drawable.cell_pink_bottom_light;
        r.whiteChecker = R.drawable.figure_marmur_white;
        r.whiteCheckerActive = R.drawable.figure_marmur_white_active_2;
        r.blackChecker = R.drawable.figure_marmur_violet;
        r.blackCheckerActive = R.drawable.figure_marmur_violet_active;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_violet_flat;
        r.whiteCheckerGadget = R.drawable.figure_marmur_white_gadget;
        r.blackCheckerGadget = R.drawable.figure_marmur_violet_gadget;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.topCellActive = R.drawable.cell_top_active;
        r.bottomCellActive = R.drawable.cell_bottom_active;
        skinRed = r;

        // Same layout as the red skin, with the pink backgrounds, separator and cells swapped for
        // blue ones. The black side uses the blue marmur checker images.
        r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_blue_lighted;
        r.leftBackground = r.rightBackground = R.drawable.bg_bl_side;
        r.separator = R.drawable.middle_border_blue;
        r.leftBox = r.rightBox = R.drawable.box_blue;
        r.leftSideOverlay = R.drawable.side_overlay_left;
        r.rightSideOverlay = R.drawable.side_overlay_right;
        r.topCellLight = R.drawable.cell_tblue_top_light;
        r.topCellDark = R.drawable.cell_tblue_top;
        r.bottomCellDark = R.drawable.cell_tblue_bottom;
        r.bottomCellLight = R.drawable.cell_tblue_bottom_light;
        r.whiteChecker = R.drawable.figure_marmur_white;
        r.whiteCheckerActive = R.drawable.figure_marmur_white_active_2;
        r.blackChecker = R.drawable.figure_marmur_blue;
        r.blackCheckerActive = R.drawable.figure_marmur_blue_active_2;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_blue_flat;
        r.whiteCheckerGadget = R.drawable.figure_marmur_white_gadget;
        r.blackCheckerGadget = R.drawable.figure_marmur_blue_gadget;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.topCellActive = R.drawable.cell_top_active;
        r.bottomCellActive = R.drawable.cell_bottom_active;
        skinBlue = r;

        // Mermaid skin: it has separate left and right backgrounds. Light and dark cells share one
        // drawable per row, so both cell variants show the same image.
        r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_black_lighted;
        r.leftBackground = R.drawable.bg_mermaid_lside;
        r.rightBackground = R.drawable.bg_mermaid_rside;
        r.separator = R.drawable.separator_gold;
        r.leftBox = r.rightBox = R.drawable.box_lwooden_3;
        r.leftSideOverlay = r.rightSideOverlay = R.drawable.side_overlay;
        r.topCellLight = r.topCellDark = R.drawable.cell_fire_top_light_3;
        r.bottomCellLight = r.bottomCellDark = R.drawable.cell_fire_bottom_light_3;
        r.whiteChecker = R.drawable.figure_marmur_white;
        r.whiteCheckerActive = R.drawable.figure_marmur_white_active_2;
        r.blackChecker = R.drawable.figure_marmur_black;
        r.blackCheckerActive = R.drawable.figure_marmur_black_active_2;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_black_flat;
        r.whiteCheckerGadget = R.drawable.figure_marmur_white_gadget;
        r.blackCheckerGadget = R.drawable.figure_marmur_black_gadget;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.topCellActive = R.drawable.cell_top_fire_box_active_3;
        r.bottomCellActive = R.drawable.cell_bottom_fire_box_active_3;
        skinMermaid = r;
        // createWoodenSkin returns a new object, so the overrides applied to the second wooden
        // instance further down never reach skinWoodDark.
        skinWoodDark = createWoodenSkin();


        // Unlike the three skins above, this one assigns left and right ornaments, both set to the
        // same sun image.
        r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_black_lighted;
        r.leftBackground = R.drawable.bg_lwood;
        r.rightBackground = R.drawable.bg_lwood;
        r.leftOrnament = R.drawable.ornament_sun;
        r.rightOrnament = R.drawable.ornament_sun;
        r.separator = R.drawable.separator_gold;
        r.leftBox = r.rightBox = R.drawable.box_lwooden;
        r.leftSideOverlay = r.rightSideOverlay = R.drawable.side_overlay;
        r.topCellLight = r.topCellDark = R.drawable.cell_lbrown_top_5;
        r.bottomCellDark = r.bottomCellLight = R.drawable.cell_lbrown_bottom_5;
        r.whiteChecker = R.drawable.figure_marmur_white;
        r.whiteCheckerActive = R.drawable.figure_marmur_white_active_2;
        r.blackChecker = R.drawable.figure_marmur_black;
        r.blackCheckerActive = R.drawable.figure_marmur_black_active_2;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_black_flat;
        r.whiteCheckerGadget = R.drawable.figure_marmur_white_gadget;
        r.blackCheckerGadget = R.drawable.figure_marmur_black_gadget;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.topCellActive = R.drawable.cell_top_box_active;
        r.bottomCellActive = R.drawable.cell_bottom_box_active;
        skinLightWood = r;


        // This skin differs from skinLightWood in its ornament and box. It also uses distinct
        // light and dark cell drawables for both rows, where skinLightWood shares one drawable per
        // row.
        r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_black_lighted;
        r.leftBackground = R.drawable.bg_lwood;
        r.rightBackground = R.drawable.bg_lwood;
        r.leftOrnament = R.drawable.ornament_sun_2;
        r.rightOrnament = R.drawable.ornament_sun_2;
        r.separator = R.drawable.separator_gold;
        r.leftBox = r.rightBox = R.drawable.box_lwooden_3;
        r.leftSideOverlay = r.rightSideOverlay = R.drawable.side_overlay;
        r.topCellLight = R.drawable.cell_lbrown_top_7;
        r.topCellDark = R.drawable.cell_lbrown_top_dark_5;
        r.bottomCellLight = R.drawable.cell_lbrown_bottom_7;
        r.bottomCellDark = R.drawable.cell_lbrown_bottom_dark_5;
        r.whiteChecker = R.drawable.figure_marmur_white;
        r.whiteCheckerActive = R.drawable.figure_marmur_white_active_2;
        r.blackChecker = R.drawable.figure_marmur_black;
        r.blackCheckerActive = R.drawable.figure_marmur_black_active_2;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_black_flat;
        r.whiteCheckerGadget = R.drawable.figure_marmur_white_gadget;
        r.blackCheckerGadget = R.drawable.figure_marmur_black_gadget;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.topCellActive = R.drawable.cell_top_box_active;
        r.bottomCellActive = R.drawable.cell_bottom_box_active;
        skinLightWood2 = r;

        // The bordered base is stored unchanged, so this skin keeps useBoardImage true and the
        // board_new_2_2 board image.
        skinLightWoodFull = createLightWoodBordered();

        // Each of the next three skins calls createLightWoodBordered again, so they are
        // independent objects. All three get the same yellowed background, ornament and box
        // overrides and differ only in boardImage. Those boardImage ids are the same ids
        // getResources uses as keys for these skins.
        r = createLightWoodBordered();
        r.leftBackground = r.rightBackground = R.drawable.bg_lwood_yellowed;
        r.leftOrnament = r.rightOrnament = R.drawable.ornament_sun_2;
        r.leftBox = r.rightBox = R.drawable.box_lwooden_bordered_new_yellowed_4;
        r.boardImage = R.drawable.board_new_3;
        skinBoard3 = r;

        r = createLightWoodBordered();
        r.leftBackground = r.rightBackground = R.drawable.bg_lwood_yellowed;
        r.leftOrnament = r.rightOrnament = R.drawable.ornament_sun_2;
        r.leftBox = r.rightBox = R.drawable.box_lwooden_bordered_new_yellowed_4;
        r.boardImage = R.drawable.board_new_4_2;
        skinBoard4 = r;

        r = createLightWoodBordered();
        r.leftBackground = r.rightBackground = R.drawable.bg_lwood_yellowed;
        r.leftOrnament = r.rightOrnament = R.drawable.ornament_sun_2;
        r.leftBox = r.rightBox = R.drawable.box_lwooden_bordered_new_yellowed_4;
        r.boardImage = R.drawable.board_new_5_2;
        skinBoard5 = r;

        // Starts from the dark wooden base and turns on the board image. It takes the bordered
        // skin's side overlay and transparent separator, and blanks the gadget images with the
        // transparent drawable. The wooden cell drawables from the base stay assigned.
        r = createWoodenSkin();
        r.boardImage = R.drawable.board_new_6_2;
        r.leftSideOverlay = r.rightSideOverlay = R.drawable.side_side_overlay_new;
        r.separator = R.drawable.separator_transparent_6;
        r.whiteCheckerGadget = r.blackCheckerGadget = R.drawable.transparent;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.useBoardImage = true;

        // Background and boxes are replaced after the board settings. Each field is set
        // independently, so this ordering does not change the result.
        r.leftBackground = r.rightBackground = R.drawable.bg_wooden_side;
        r.leftBox = r.rightBox = R.drawable.box_wooden_dark_bordered;
        skinDarkWoodFull = r;
    }

    /**
     * Returns a new GameConfig on every call, so callers can override fields on the result without
     * affecting other skins. Normal and active checkers use the plastic images, while the flat
     * variants stay on the marmur images. Gadget images are set to the transparent drawable.
     */
    public static GameConfig createLightWoodBordered() {
        final GameConfig r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_black_lighted;
        r.leftBackground = r.rightBackground = R.drawable.bg_lwood;
        r.leftOrnament = r.rightOrnament = R.drawable.ornament_flower;
        r.separator = R.drawable.separator_transparent_6;
        r.leftBox = r.rightBox = R.drawable.box_lwooden_bordered_new_4;
        r.leftSideOverlay = r.rightSideOverlay = R.drawable.side_side_overlay_new;
        r.topCellLight = r.topCellDark = R.drawable.cell_lbrown_top_5_3;
        r.bottomCellDark = r.bottomCellLight = R.drawable.cell_lbrown_bottom_5_3;
        r.whiteChecker = R.drawable.ch_plastic_white;
        r.whiteCheckerActive = R.drawable.ch_plastic_white_active;
        r.blackChecker = R.drawable.ch_plastic_black;
        r.blackCheckerActive = R.drawable.ch_plastic_black_active;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_black_flat;
        r.whiteCheckerGadget = r.blackCheckerGadget = R.drawable.transparent;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.useBoardImage = true;
        r.topCellActive = R.drawable.cell_top_box_active;
        r.bottomCellActive = R.drawable.cell_bottom_box_active;
        r.boardImage = R.drawable.board_new_2_2;
        return r;
    }

    /**
     * Returns a new instance on every call. It does not assign ornaments, boardImage or
     * useBoardImage, so those keep whatever GameConfig defaults to. Callers that want a board
     * image, such as the dark wood full skin, set both fields themselves.
     */
    public static GameConfig createWoodenSkin() {
        final GameConfig r = new GameConfig();
        r.whiteCheckerLighted = R.drawable.figure_marmur_white_lighted;
        r.blackCheckerLighted = R.drawable.figure_marmur_black_lighted;
        r.leftBackground = r.rightBackground = R.drawable.bg_wooden_side_3;
        r.separator = R.drawable.separator_gold;
        r.leftBox = r.rightBox = R.drawable.box_wooden_2;
        r.leftSideOverlay = r.rightSideOverlay = R.drawable.side_overlay;
        r.topCellLight = R.drawable.cell_brown_top_light_2;
        r.topCellDark = R.drawable.cell_brown_top_2;
        r.bottomCellLight = R.drawable.cell_brown_bottom_light_2;
        r.bottomCellDark = R.drawable.cell_brown_bottom_2;
        r.whiteChecker = R.drawable.figure_marmur_white;
        r.whiteCheckerActive = R.drawable.figure_marmur_white_active_2;
        r.blackChecker = R.drawable.figure_marmur_black;
        r.blackCheckerActive = R.drawable.figure_marmur_black_active_2;
        r.whiteCheckerFlat = R.drawable.marmur_figure_white_flat;
        r.blackCheckerFlat = R.drawable.marmur_figure_black_flat;
        r.whiteCheckerGadget = R.drawable.figure_marmur_white_gadget;
        r.blackCheckerGadget = R.drawable.figure_marmur_black_gadget;
        r.leftBoxActivation = r.rightBoxActivation = R.drawable.box_activation_2;
        r.topCellActive = R.drawable.cell_top_box_active;
        r.bottomCellActive = R.drawable.cell_bottom_box_active;
        return r;
    }

    @Override
    public GameConfig getResources() {
        // Matches drawableId against resource ids. Most keys are skin_ drawables, but three are
        // board image ids. For example, a drawableId of R.drawable.board_new_4_2 returns
        // skinBoard4, while any id not listed returns skinRed.
        switch (this.drawableId) {
            case R.drawable.skin_red:
                return skinRed;
            case R.drawable.skin_blue:
                return skinBlue;
            case R.drawable.skin_mermaid:
                return skinMermaid;
            case R.drawable.skin_wdark_2:
                return skinWoodDark;
            case R.drawable.skin_lwood:
                return skinLightWood;
            case R.drawable.skin_lwood_2:
                return skinLightWood2;
            case R.drawable.skin_lwood_full:
                return skinLightWoodFull;
            case R.drawable.board_new_3:
                return skinBoard3;
            case R.drawable.board_new_4_2:
                return skinBoard4;
            case R.drawable.board_new_5_2:
                return skinBoard5;
            case R.drawable.skin_dwood_full:
                return skinDarkWoodFull;
            default:
                // An unknown or unset drawableId still gets a complete configuration here instead
                // of null.
                return skinRed;
        }

    }
}
