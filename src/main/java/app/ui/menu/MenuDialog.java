/*
 * Menu dialog whose nine item slots are filled in order by the add methods. Each slot's click goes
 * to itemListener or checkListener. When pageSize is positive, items past the first pageSize - 1
 * are not made visible, and the tenth button becomes a More button that pages through the slots.
 * buttonIndex is shared state: the add methods advance it, and the More handler reads it as the
 * item count.
 */
package app.ui.menu;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.feedback.MessageBox;
import app.feedback.StringResources;
import app.util.StringUtils;
import app.prefs.PrefsUtils;

public class MenuDialog extends MessageBox {

	/**
	 * Only the paging loop reads this; maxButtons - 1 slots are paged, matching getButton's nine
	 * slots at the default.
	 */
	public int maxButtons = 10;
	public int buttonIndex = 0;
	/**
	 * 0 disables paging. Otherwise a page shows pageSize - 1 items plus the More button.
	 */
	public int pageSize = 0;
	public ItemClickListener itemListener = null;
	public ItemCheckListener checkListener = null;
	public DialogInterface.OnCancelListener cancelListener = null;
	public boolean pagingDisabled = false;
	public int pageStart = 0;

	public MenuDialog(Context context) {
		super(context, R.layout.menu_dialog, R.drawable.bkg_control_box);
	}

	public Button addButtonWithOptions(final int textId, boolean grouped, boolean disabled) {
		final Button view = getButton(buttonIndex);
		// Returns null once all nine slots are used, because getButton maps only indices 0 to 8.
		if (view == null) {
			return null;
		}

		// With pageSize 5, slots 0 to 3 are made visible. Each later slot is left as the layout
		// had it and sets up the More button again.
		boolean isFullPage = (pageSize > 0 && buttonIndex >= pageSize - 1);
		if (!isFullPage) {
			view.setVisibility(View.VISIBLE);
		} else {
			setupMoreButton();
		}

		if (textId > 0 && !grouped)
			view.setText(textId);

		// A grouped item shows its text wrapped as "* Text *".
		if (textId > 0 && grouped)
			view.setText(PrefsUtils.newStringBuilder("* ").append(this.getContext().getResources().getString(textId)).append(" *").toString());

		// Captured before buttonIndex is incremented, so each listener reports its own slot.
		final int index = buttonIndex;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// itemListener takes priority. If neither listener is set, the click is ignored
				// and the dialog stays open.
				if (MenuDialog.this.itemListener != null) {
					MenuDialog.this.itemListener.onButtonClick(index, textId);
				} else if (MenuDialog.this.checkListener != null) {
					if (!MenuDialog.this.checkListener.onButtonCheck(index, textId)) {
						return;
					}
				} else {
					return;
				}

				dismiss();
			}
		});
		// A disabled item still uses up a slot and an index.
		if (disabled) {
			view.setTextColor(0x44481313);
			view.setEnabled(false);
		}

		buttonIndex++;
		return view;
	}

	public Button addButton(int stringId) {
		return addButtonWithOptions(stringId, false, false);
	}

	/**
	 * Same slot and paging rules as addButtonWithOptions, but with literal text; listeners receive
	 * 0 as the id.
	 */
	public Button addTextButton(String text) {
		final Button view = getButton(buttonIndex);
		if (view == null) {
			return null;
		}

		boolean isFullPage = (pageSize > 0 && buttonIndex >= pageSize - 1);
		if (!isFullPage) {
			view.setVisibility(View.VISIBLE);
		} else {
			setupMoreButton();
		}

		view.setText(text);

		final int index = buttonIndex;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MenuDialog.this.itemListener != null) {
					MenuDialog.this.itemListener.onButtonClick(index, 0);
				} else if (MenuDialog.this.checkListener != null) {
					if (!MenuDialog.this.checkListener.onButtonCheck(index, 0)) {
						return;
					}
				} else {
					return;
				}

				dismiss();
			}
		});

		buttonIndex++;
		return view;
	}

	public final void setupCancelButton() {
		Button cancelButton = (Button) findViewById(R.id.dialogButtonCancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	public void setDescription(String description) {
		// An empty description returns early and leaves the description view untouched.
		if (StringUtils.isEmpty(description)) {
			return;
		}
		TextView textView = (TextView) findViewById(R.id.description);
		textView.setText(description);
		textView.setVisibility(View.VISIBLE);
	}

	public final void setupMoreButton() {
		if (pagingDisabled) {
			return;
		}

		Button button = (Button) findViewById(R.id.menuButton10);
		button.setVisibility(View.VISIBLE);
		button.setText(StringResources.term_button_more);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With pageSize 5 and 9 items, starting from pageStart 0: the first click gives 4,
				// showing 4 to 7. The next gives 5 (clamped), showing 5 to 8. The next wraps to 0,
				// showing 0 to 3.
				int newStart = pageStart + pageSize - 1;
				if (newStart >= buttonIndex) {
					newStart = 0;
				} else if (newStart + pageSize - 1 > buttonIndex) {

					// Equals buttonIndex - pageSize + 1, so the last page ends on the last item.
					newStart = buttonIndex - 1 - pageSize + 2;
				}
				pageStart = newStart;
				int start = pageStart;
				int end = pageStart + pageSize - 2;

				// Stops before index 9, so menuButton10, the More button itself, is never hidden.
				for (int i = 0; i < maxButtons - 1; i++) {
					if (i < start || i > end) {
						getButton(i).setVisibility(View.GONE);
					} else {
						getButton(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Maps slots 0 to 8 to menuButton1 to menuButton9; menuButton10 is kept for More.
	 */
	public final Button getButton(int index) {
		int id;
		switch (index) {
		case 0:
			id = R.id.menuButton1;
			break;
		case 1:
			id = R.id.menuButton2;
			break;
		case 2:
			id = R.id.menuButton3;
			break;
		case 3:
			id = R.id.menuButton4;
			break;
		case 4:
			id = R.id.menuButton5;
			break;
		case 5:
			id = R.id.menuButton6;
			break;
		case 6:
			id = R.id.menuButton7;
			break;
		case 7:
			id = R.id.menuButton8;
			break;
		case 8:
			id = R.id.menuButton9;
			break;
		default:
			return null;
		}
		return (Button) findViewById(id);
	}

	/**
	 * Only checkListener is set here, so an itemListener set earlier still takes priority.
	 */
	public void showWithCancelListener(ItemCheckListener listener) {
		this.checkListener = listener;
		this.setupCancelButton();
		show();
	}
}
