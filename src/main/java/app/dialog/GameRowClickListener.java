/*
 * Expands and collapses the detail panel under a game row in the load dialog. The panel is built
 * on the first click and inserted right after the title button: a board view plus action icons
 * chosen by the settings flags and the imported flag. Later clicks toggle its visibility.
 * LoadGameDialog.expandedRow tracks the open panel so that opening one hides the previous.
 */
package app.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalnovio.ui.BoardPresenter;
import app.feedback.StringResources;
import game.dialog.GameSettings;
import app.util.Helpers;

/**
 * Listener for a game row in the load dialog.
 * 		on click expands the row with buttons for a different operation: edit, analyse etc
 */
public final class GameRowClickListener implements OnClickListener
{
	/**
	 * The row's vertical layout; it holds titleButton and, once built, the panel right after it.
	 */
	public final LinearLayout container;
	public final Button titleButton;
	public final Context context;
	public final BoardPresenter game;
	public final GameSettings database;
	public final OnClickListener boardListener;
	public final OnClickListener analyseListener;
	public final OnClickListener editListener;
	public final boolean isImported;
	public final OnClickListener renameListener;
	public final OnClickListener deleteListener;

	public GameRowClickListener(final LinearLayout row, final Button gameButton, final Context context, BoardPresenter board, GameSettings settings, OnClickListener onBoardImageClick, OnClickListener onBoardAnalyse,
			OnClickListener onBoardEdit, boolean isImported, OnClickListener onBoardRename, OnClickListener onBoardDelete)
	{
		container = row;
		titleButton = gameButton;
		this.context = context;
		game = board;
		database = settings;
		boardListener = onBoardImageClick;
		analyseListener = onBoardAnalyse;
		editListener = onBoardEdit;
		this.isImported = isImported;
		renameListener = onBoardRename;
		deleteListener = onBoardDelete;
	}

	public void onClick(View v)
	{
		// The panel is expected in the slot after the title button. For a fresh row from
		// addGameRow the button is child 0 and the count is 1, so rowIdx 1 finds no panel and one
		// is built.
		int rowIdx = container.indexOfChild(titleButton) + 1;
		RelativeLayout panel = null;

		if (rowIdx < container.getChildCount())
			panel = (RelativeLayout) container.getChildAt(rowIdx);

		if (panel == null)
		{
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			p.setMargins(0, 0, 0, 0);
			panel = new RelativeLayout(context);
			panel.setLayoutParams(p);

			// The board view is 100 pixels high and fills the width less 50 dp on each side, with
			// 3 dp above and 6 dp below.
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);

			int horMargin = (int) Helpers.dpToPx(50.0F, context);
			int verMargin = (int) Helpers.dpToPx(3.0F, context);

			rlp1.setMargins(horMargin, verMargin, horMargin, verMargin * 2);

			// Each panel gets its own board view from the presenter; its content description, read
			// from the settings' strings, is what accessibility services announce.
			View gameView = game.createBoardView(context);
			gameView.setContentDescription(database.getString(StringResources.term_button_board));

			gameView.setLayoutParams(rlp1);

			if (boardListener != null)
				gameView.setOnClickListener(boardListener);

			panel.addView(gameView);

			// The panel is attached before the icons are added; as a new view it is visible, which
			// is what counts as the expand.
			container.addView(panel);

			// Action icons are square of this size and stack vertically on the left: analyse at 0,
			// edit at iconSize, rename at 2*iconSize; delete sits top right.
			int iconSize = (int) Helpers.dpToPx(40.0F, context);
			// Each icon is built only when its flag allows it, so a missing icon leaves a gap at
			// its fixed offset instead of moving the others up.
			if (database.analyseEnabled)
			{
				RelativeLayout.LayoutParams rllp1 = new RelativeLayout.LayoutParams(iconSize, iconSize);
				rllp1.setMargins(0, 0, 0, 0);
				ImageButton linkAnalyse = new ImageButton(context);

				linkAnalyse.setLayoutParams(rllp1);
				linkAnalyse.setBackgroundResource(R.drawable.btn_analyze_3);
				linkAnalyse.setOnClickListener(analyseListener);
				linkAnalyse.setAlpha(0.8f);
				panel.addView(linkAnalyse);
			}

			if (database.editEnabled)
			{
				RelativeLayout.LayoutParams rllp2 = new RelativeLayout.LayoutParams(iconSize, iconSize);

				rllp2.setMargins(0, iconSize, 0, 0);
				ImageButton linkEdit = new ImageButton(context);
				linkEdit.setLayoutParams(rllp2);
				linkEdit.setBackgroundResource(R.drawable.btn_edit_3);
				linkEdit.setOnClickListener(editListener);
				linkEdit.setAlpha(0.8f);
				panel.addView(linkEdit);
			}

			// Imported games get no rename or delete.
			if (!this.isImported)
			{
				RelativeLayout.LayoutParams rllp3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
				rllp3.setMargins(0, iconSize * 2, 0, 0);
				ImageButton linkRename = new ImageButton(context);
				linkRename.setLayoutParams(rllp3);
				linkRename.setBackgroundResource(R.drawable.btn_rename_3);
				linkRename.setOnClickListener(renameListener);
				linkRename.setAlpha(0.8f);
				panel.addView(linkRename);
			}

			if (!this.isImported)
			{
				RelativeLayout.LayoutParams rllp4 = new RelativeLayout.LayoutParams(iconSize, iconSize);

				rllp4.setMargins(0, 0, 0, 0);
				rllp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ImageButton linkDelete = new ImageButton(context);
				linkDelete.setLayoutParams(rllp4);
				linkDelete.setBackgroundResource(R.drawable.btn_delete_3);
				linkDelete.setOnClickListener(deleteListener);
				linkDelete.setAlpha(0.8f);
				panel.addView(linkDelete);
			}

			// Hide the panel opened before, then record this one as the open panel.
			if (LoadGameDialog.expandedRow != null) LoadGameDialog.expandedRow.setVisibility(View.GONE);
			LoadGameDialog.expandedRow = panel;
		}
		else
		{
			// Collapsing does not clear expandedRow; hiding that panel again later has no effect.
			if (panel.getVisibility() == View.VISIBLE)
			{
				panel.setVisibility(View.GONE);
			}
			else
			{
				if (LoadGameDialog.expandedRow != null) LoadGameDialog.expandedRow.setVisibility(View.GONE);
				LoadGameDialog.expandedRow = panel;
				panel.setVisibility(View.VISIBLE);
			}
		}
	}
}
