package app.zalnovio.view;

import android.app.Activity;

import game.dialog.GameSettings;
import game.dialog.CheckerStackBase;
import app.zalnovio.ui.BoardPresenter;

/**
 * Always returns a null handler from createHandler.
 */
public class BoardPanel extends GameSettings {
    public BoardPanel(Activity a){
        super(a);
    }

    @Override
    public BoardPresenter createHandler(CheckerStackBase layout) {
        return null;
    }

    /**
     * Throws when there are no skins, and a ClassCastException when the chosen skin is not a
     * ThemeSource.
     */
    public ThemeSource getLastBoard(){
        return (ThemeSource)getCurrentSkin();
    }
}
