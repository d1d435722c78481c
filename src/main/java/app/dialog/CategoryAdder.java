package app.dialog;

import java.util.List;

import game.dialog.AppSettings;
import app.util.InputCallback;

/**
 * Adds a category only when it is not already stored, then persists the list.
 */
public final class CategoryAdder implements InputCallback
{
	public final AppSettings database;

	public CategoryAdder(AppSettings database)
	{
		this.database = database;
	}

	@Override
	public void onCategoryAdded(String category)
	{
		List<String> cats = database.getCategories();
		if (cats.contains(category))
			return;
		cats.add(category);
		database.saveCategories();
	}
}
