/*
 * Rename dialog built from the rename_dialog layout. bindButton labels a button and attaches a
 * RenameClickListener when a Renamable is given, otherwise a DismissClickListener.
 */
package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.widget.Button;

import app.feedback.MessageBox;

public class RenameDialog extends MessageBox {

	/**
	 * Static, so every instance shares it. RenameClickListener reads folderPath to prefix the new
	 * name.
	 */
	public static String folderPath;
	public static int savedIndex;

	public RenameDialog(Context activity) {
		super(activity, R.layout.rename_dialog, R.drawable.message_box);
	}

	public void bindButton(int id, int stringId, Renamable renamable) {
		Button button = (Button) findViewById(id);
		button.setText(stringId);
		button.setOnClickListener((renamable != null) ? new RenameClickListener(this, this, renamable) : new DismissClickListener(this, this));
	}
}
