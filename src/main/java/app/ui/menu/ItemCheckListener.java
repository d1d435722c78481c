package app.ui.menu;

/**
 * Menu click callback; returning false keeps the MenuDialog open.
 */
public interface ItemCheckListener {

	boolean onButtonCheck(int index, int menuItemId);

}
