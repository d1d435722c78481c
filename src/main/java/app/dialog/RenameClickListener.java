package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import app.feedback.MessageBox;
import game.dialog.CheckerStackBase;
import app.util.StringUtils;
import app.prefs.PrefsUtils;
import app.util.Helpers;

/**
 * Applies the text typed into the dialog as the target's new name, then refreshes the owner and
 * dismisses the dialog.
 */
public class RenameClickListener implements OnClickListener {
	public final MessageBox dialog;
	public final Renamable target;
	
	public RenameClickListener(RenameDialog renameDialog, MessageBox dialog, Renamable target) {
		this.dialog = dialog;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		EditText eText = (EditText) this.dialog.findViewById(R.id.message);
		String newName = eText.getText().toString();
		
		String folderPath = RenameDialog.folderPath;
		// The cast assumes every Renamable passed here is a RenameCallback; any other type throws
		// ClassCastException.
		RenameCallback renamer = (RenameCallback) this.target;
		String oldName = Helpers.categoryOf(renamer.game.event);
		CheckerStackBase item = renamer.game;
		// Place the new name inside the current folder
		if (!StringUtils.isEmpty(folderPath)) {
			if (!StringUtils.isEmpty(newName)) {
				newName = PrefsUtils.join(folderPath, "\\", newName);
			} else if (!StringUtils.isEmpty(folderPath)) {
				newName = PrefsUtils.appendLine(folderPath, "\\");
			} else {
				newName = null;
			}
		}
		String currentName = item.event;
		int changed;
		// The name counts as unchanged when both are null or equal strings; any other case
		// writes the new name and triggers the refresh.
		if (newName == currentName || (newName != null && newName.equals(currentName))) {
			changed = 0;
		} else {
			item.event = newName;
			changed = 1;
		}
		if (changed != 0) {
			// The owner switches to the folder before being told of the rename, so the label and
			// refresh that follow reflect that folder.
			renamer.database.selectFolder(folderPath);
			renamer.database.onItemRenamed(renamer.game, oldName);
			Spanned label = LoadGameDialog.describeGame(renamer.database, renamer.game);
			Button button = renamer.button;
			// The item may have no button, so the label is only set when one exists.
			if (button != null) {
				button.setText(label);
			}
			renamer.database.refresh();
		}
		this.dialog.dismiss();
	}
}
