/*
 * Builds and shows the chat dialog for an online game. It picks a landscape or portrait layout,
 * decides whether the OK button and the text field can be used, draws each stored chat message as
 * a striped, non-clickable button, scrolls to the newest one and shows the dialog. OK goes through
 * a SubmitClickListener, which passes the typed text to a callback. The callback sends the text
 * over Bluetooth when isChatEnabled holds, and otherwise through the online game unless the
 * pending opponent is ignored. Cancel only dismisses.
 */
package app.online.game;

import elmelio.tavla.turkey.zalnovio.R;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppContext;
import app.util.InputCallback;
import app.util.StringUtils;
import bluetooth.game.BluetoothGame;
import app.online.game.players.ChatSettingsDialog;
import app.account.GameSession;
import app.feedback.MessageBox;
import app.util.Helpers;
import game.dialog.GameSettings;

public class ChatDialog extends MessageBox
{
	public static void showChatDialog(Context context, OnlineGame activity)
	{
		boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Landscape uses the two-argument constructor, which loads the horizontal layout and
		// narrows the window. Portrait uses the chat_dialog layout on the message_box background.
		ChatDialog dialog = isLandscape ? new ChatDialog(context, isLandscape) : new ChatDialog(context);

		// Settings.defaultLimit is static and ChatHistory.addMessage reads it as the entry cap, so
		// from here on it applies to every ChatHistory.
		Settings.defaultLimit = 6;

		final OnlineGame game = activity;

		ImageButton btnChatOnlineSettings = (ImageButton) dialog.findViewById(R.id.btnChatOnlineSettings);

		// The chat settings button is wired only outside the Bluetooth chat path; during a
		// Bluetooth game it is hidden.
		if (!isChatEnabled(activity))
		{
			btnChatOnlineSettings.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ChatSettingsDialog.show(context, game.settings, game);
				}
			});
		}
		else
		{
			btnChatOnlineSettings.setVisibility(View.GONE);
		}

		((TextView) dialog.findViewById(R.id.header)).setText(StringResources.term_chat_header);

		GameSession session = (GameSession) activity;
		boolean hasPendingOpponent = session.pendingOpponent != null;
		boolean hasBlackListRecord = hasPendingOpponent && ((GameSettings) AppContext.instance).isPlayerIgnored(session.pendingOpponent.userName);
		// Sending is allowed with a pending opponent or on the Bluetooth path. The ignore check
		// needs a pending opponent, so a Bluetooth game with none can still send.
		hasPendingOpponent = hasPendingOpponent || isChatEnabled(activity);

		// When sending is not allowed, only Cancel stays usable.
		if (!hasPendingOpponent || hasBlackListRecord)
		{
			((Button) dialog.findViewById(R.id.dialogButtonA)).setVisibility(View.GONE);
			((EditText) dialog.findViewById(R.id.message)).setEnabled(false);
		}
		else
		{
			dialog.addDialogButton(R.id.dialogButtonA, StringResources.term_button_ok,
					new InputCallback()
					{
						@Override
						public void onInput(String key)
						{
							// The ignore list is checked again at send time, so a block added
							// while the dialog is open still stops the message.
							if (isChatEnabled(game))
							{
								((BluetoothGame) game).sendBluetoothChat(key);
							}
							else
							{
								GameSession current = (GameSession) game;
								boolean blacklisted = current.pendingOpponent != null && ((GameSettings) AppContext.instance).isPlayerIgnored(current.pendingOpponent.userName);

								if (blacklisted)
								{
									Toast.makeText(context, "The opponent is in Chat black list.", Toast.LENGTH_LONG).show();
								}
								else
								{
									game.sendChat(key);
								}
							}
						}
					});
		}

		// A null callback makes addDialogButton attach a DismissClickListener, so Cancel only
		// closes the dialog.
		dialog.addDialogButton(R.id.dialogButtonB, StringResources.term_button_cancel, null);

		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.chatContainer);
		// even flips for every slot, null slots included, so stripes and offsets follow list
		// position.
		boolean even = true;

		for (ChatMessage message : activity.chatLog.messages)
		{
			if (message != null)
			{
				// Example: the first entry by "Ann" shows "<b>Ann</b>: hi", a later entry by Ann
				// shows just its text, and an entry without an author shows only its text. The
				// line goes through Html.fromHtml, so markup in author or text is interpreted.
				String line = activity.chatLog.isRepeat(message) ? message.text
						: StringUtils.isEmpty(message.author) ? message.text
						: "<b>" + message.author + "</b>: " + message.text;

				// Tap-to-highlight is offered only in portrait.
				View.OnClickListener onClick = isLandscape ? null : highlightToggle;
				Spanned text = Html.fromHtml(line);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Even rows get a 20dp right margin and odd rows a 20dp left margin, which
				// staggers the rows.
				if (even) params.setMargins(0, Helpers.dpToPx(1), Helpers.dpToPx(20), 0);
				else params.setMargins(Helpers.dpToPx(20), Helpers.dpToPx(1), 0, 0);

				// Setting a click listener later makes the button clickable again, so only
				// portrait rows react to taps.
				Button label = new Button(context);
				label.setLayoutParams(params);
				label.setClickable(false);
				label.setTextColor(0xFF481313);
				label.setTextSize(14.0F);
				label.setGravity(Gravity.LEFT);
				// The highlight colour mirrors the background because highlightToggle uses it as
				// its state marker.
				label.setBackgroundColor(even ? 0x22000000 : 0x55000000);
				label.setHighlightColor(even ? 0x22000000 : 0x55000000);
				int padding = Helpers.dpToPx(2);
				label.setPadding(padding, padding, padding, padding);
				label.setText(text);
				if (onClick != null) label.setOnClickListener(onClick);
				layout.addView(label);
			}
			even = !even;
		}

		final ScrollView view = (ScrollView) dialog.findViewById(R.id.chatScroll);

		if (view != null)
		{
			// Posted so the scroll runs after layout; scrolling to getBottom shows the last
			// message.
			view.post(new Runnable()
			{
				@Override
				public void run()
				{
					view.scrollTo(0, view.getBottom());
				}
			});
		}

		dialog.show();
	}

	/**
	 * The class check guards the cast to BluetoothGame in the send callback.
	 */
	public static boolean isChatEnabled(OnlineGame game)
	{
		// The Bluetooth chat path serves a running Bluetooth game only, not an online game of the same session.
		return game.settings.isBluetoothGame() && (game instanceof BluetoothGame);
	}

	/**
	 * One shared listener keeps its state in each view. The first tap turns a row translucent red,
	 * and a second tap on that row hides it.
	 */
	public static final View.OnClickListener highlightToggle = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			final Button view = (Button) v;
			if (view.getHighlightColor() == 0x22FF0000)
			{
				view.setVisibility(View.GONE);
			}
			else
			{
				view.setBackgroundColor(0x22FF0000);
				view.setHighlightColor(0x22FF0000);
			}
		}
	};

	public ChatDialog(Context context, boolean isLandscape)
	{
		super(context, R.layout.chat_horizontal_dialog, R.drawable.back_toolbar_transparent);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;

		Window dialogWindow = getWindow();

		if (dialogWindow != null)
		{
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(dialogWindow.getAttributes());
			// Window width is two thirds of the screen, multiplied before dividing: 1920 px gives
			// 1280, and 1000 px gives 666.
			params.width = screenWidth * 2 / 3;
			dialogWindow.setAttributes(params);
		}
	}

	public ChatDialog(Context context)
	{
		super(context, R.layout.chat_dialog, R.drawable.message_box);
	}

	public final void addDialogButton(int buttonId, int text, InputCallback listener)
	{
		Button button = ((Button) this.findViewById(buttonId));
		button.setText(text);
		// With a callback, the click reads the message field, calls the callback, then dismisses.
		button.setOnClickListener(listener == null ? new DismissClickListener(this, this) : new SubmitClickListener(this, this, listener));
	}
}
