package app.ui.menu;

/**
 * Menu click callback; textId is 0 for text buttons, and the dialog always dismisses afterwards.
 */
public interface ItemClickListener {

	void onButtonClick(int index, int textId);

}
