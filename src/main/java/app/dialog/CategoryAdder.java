/*
 * Adds a category name typed by the user to the settings' category list and saves it, ignoring a
 * name that is already present.
 */
package app.dialog;

import java.util.List;

import game.dialog.GameSettings;
import app.util.InputCallback;

public final class CategoryAdder implements InputCallback
{
	public final GameSettings database;

	public CategoryAdder(GameSettings database)
	{
		this.database = database;
	}

	@Override
	public void onInput(String category)
	{
		List<String> cats = database.getCategories();
		if (cats.contains(category))
			return;
		cats.add(category);
		database.saveCategories();
	}
}
