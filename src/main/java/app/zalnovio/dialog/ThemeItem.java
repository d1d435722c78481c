package app.zalnovio.dialog;

/**
 * A board skin in the skin list (= game.dialog.Skin). drawableId is its preview image, and also
 * the id that picks the skin's board resources.
 */
public class ThemeItem {
    public int drawableId;
}
