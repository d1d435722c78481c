/*
 * Reacts to picks in the rename dialog's category spinner, whose list holds no-category at 0,
 * new-category at 1 and stored categories from 2. It writes the chosen category into
 * RenameDialog.folderPath, or opens a text dialog whose input is added through
 * NewCategoryCallback.
 */
package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.feedback.StringResources;
import app.util.InputCallback;

import java.util.List;

public final class CategorySpinnerListener implements OnItemSelectedListener
{
	public final Context context;
	public final ColorSpinnerAdapter adapter;
	public final Spinner spinner;
	public final InputCallback callback;
	public final List categories;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// The counter is reset to 0 just before this listener is attached, so the first callback,
		// fired by the initial selection, is swallowed and only later picks take effect.
		int index = RenameDialog.savedIndex++;
		if (index == 0)
			return;
		
		if (pos == 0)
		{
			RenameDialog.folderPath = null;
		}

		if (pos == 1)
		{
			InputCallback onApplyClicked = new NewCategoryCallback(adapter, spinner, callback);
			TextInputDialog textInput = new TextInputDialog(context);
			((TextView) textInput.findViewById(R.id.header)).setText(StringResources.term_menu_new_category);
			textInput.setButton(R.id.dialogButtonA, StringResources.term_button_ok, onApplyClicked);
			textInput.setButton(R.id.dialogButtonB, StringResources.term_button_cancel, null);
			((EditText) textInput.findViewById(R.id.message)).setText(null);
			textInput.show();
		}
		else if (pos > 1)
		{
			// This is the same list the adapter was built over, and ArrayAdapter keeps that list
			// as its backing store, so categories added by NewCategoryCallback are found here; the
			// size check guards against an index past its end.
			if (categories.size() > pos)
			{
				RenameDialog.folderPath = (String) categories.get(pos);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	};

	public CategorySpinnerListener(Context context, ColorSpinnerAdapter adapter, Spinner spinner, InputCallback callback, List categories)
	{
		super();
		this.context = context;
		this.adapter = adapter;
		this.spinner = spinner;
		this.callback = callback;
		this.categories = categories;
	}
}
