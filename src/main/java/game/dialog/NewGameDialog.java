/*
 * Builds and shows the new-game picker: a single-player checkbox, white and black side buttons,
 * cancel, and online and Bluetooth buttons that may be hidden, each wired to a listener class from
 * this package. The GameSettings argument is also cast to BoardPanel to get checker images from
 * its last board. The static current field holds the last dialog shown, so a new call hides that
 * one before taking its place.
 */
package game.dialog;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import app.feedback.MessageBox;
import app.zalnovio.view.BoardPanel;
import app.util.Callback;
import app.util.StringUtils;

public class NewGameDialog extends MessageBox {

	/**
	 * Last dialog shown by showNewGame; it is only ever assigned in this class, so it can still
	 * point to a dialog that has been dismissed.
	 */
	public static NewGameDialog current;

	public NewGameDialog(Context context) {
		super(context, R.layout.new_board_game_dialog, R.drawable.message_box);
	}

	public static void hideCurrent() {
		// Any exception thrown while hiding is swallowed, so showNewGame goes on to show the new
		// dialog.
		try {
			if (current != null && current.isShowing()) current.hide();
		} catch (Exception e) { /* Sink */ }
	}

	public static void showNewGame(final Context context, final GameSettings game,
			boolean requested, final SideCallback callback, final Callback listener,
			final Callback onBluetoothRequest) {
		// Returns without building a dialog unless game.soundMuted is true.
		if (!game.soundMuted) return;

		final NewGameDialog dialog = new NewGameDialog(context);
		final CheckBox colorBox = (CheckBox) dialog.findViewById(R.id.beginWhitesBox);
		final CheckBox isSinglePlayer = (CheckBox) dialog
				.findViewById(R.id.singlePlayerBox);
		isSinglePlayer.setChecked(game.isSinglePlayer());

		// With cellHighlight on, a non-empty parental password locks the single-player box at the
		// value set just above.
		if (game.cellHighlight) {
			boolean enabled = StringUtils.isEmpty(game.getParentalPassword());
			isSinglePlayer.setEnabled(enabled);
		}
	
		final Button btnCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		btnCancel.setOnClickListener(new DismissListener(dialog));

		// The cast throws ClassCastException unless the settings object is also a BoardPanel.
		BoardPanel game1 = (BoardPanel) game;
		final ImageButton btnWhite = (ImageButton) dialog.findViewById(R.id.dialogButtonSkinA);
		// A resource id of 0 or less keeps the image from the layout.
		if (game1.getLastBoard().getResources().whiteCheckerLighted > 0)
			btnWhite.setImageResource(game1.getLastBoard().getResources().whiteCheckerLighted);
		if (R.string.term_new_game_white > 0)
			btnWhite.setContentDescription(game.getString(R.string.term_new_game_white));

		btnWhite.setOnClickListener(new PickWhiteListener(game, isSinglePlayer,
				callback, colorBox, dialog));

		final ImageButton btnBlack = (ImageButton) dialog.findViewById(R.id.dialogButtonSkinB);
		if (game1.getLastBoard().getResources().blackCheckerLighted > 0)
			btnBlack.setImageResource(game1.getLastBoard().getResources().blackCheckerLighted);
		if (R.string.term_new_game_black > 0)
			btnBlack.setContentDescription(game.getString(R.string.term_new_game_black));

		btnBlack.setOnClickListener(new PickBlackListener(game, isSinglePlayer,
				callback, colorBox, dialog));

		final Button btnOnline = (Button) dialog.findViewById(R.id.dialogButtonOnline);
		// confirmMoves decides whether the online button is shown and wired; GONE also removes its
		// layout space.
		if (game.confirmMoves) {
			btnOnline.setVisibility(View.VISIBLE);
			btnOnline.setOnClickListener(new OnlineListener(dialog, listener,
					btnOnline));
		}
		else
			btnOnline.setVisibility(View.GONE);

		final ImageButton btnBt = (ImageButton) dialog.findViewById(R.id.dialogButtonBluetooth);
		// showCoordinates likewise decides whether the Bluetooth button is shown and wired.
		if (game.showCoordinates) {
			btnBt.setVisibility(View.VISIBLE);
			btnBt.setOnClickListener(new BluetoothListener(dialog,
					onBluetoothRequest, btnOnline));
		}
		else
			btnBt.setVisibility(View.GONE);
		// The previous picker is hidden before this one is recorded and shown, so the two do not
		// stack.
		hideCurrent();
		current = dialog;
		dialog.show();
	}


}
