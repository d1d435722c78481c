/*
 * Adds a typed category to the spinner's adapter, selects it and passes it on to a further
 * callback such as CategoryAdder; empty input is ignored.
 */
package app.dialog;

import android.widget.Spinner;

import app.util.InputCallback;
import app.util.StringUtils;

public final class NewCategoryCallback implements InputCallback
{
	public final ColorSpinnerAdapter adapter;
	public final Spinner spinner;
	public final InputCallback callback;

	public NewCategoryCallback(ColorSpinnerAdapter adapter, Spinner spinner, InputCallback callback)
	{
		this.adapter = adapter;
		this.spinner = spinner;
		this.callback = callback;
	}

	@Override
	public void onInput(String category)
	{
		if (StringUtils.isEmpty(category))
			return;
		adapter.add(category);
		// The new entry is last, past index 1, so the spinner listener stores it as the chosen
		// category.
		spinner.setSelection(adapter.getCount() - 1);
		if (callback != null)
		{
			this.callback.onInput(category);
		}

	}
}
