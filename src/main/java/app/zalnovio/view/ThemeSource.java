/*
 * Theme entry that supplies the GameConfig of resource ids the board and checker drawers load.
 */
package app.zalnovio.view;

import app.zalnovio.dialog.ThemeItem;

public abstract class ThemeSource extends ThemeItem {
    public abstract GameConfig getResources();
}
