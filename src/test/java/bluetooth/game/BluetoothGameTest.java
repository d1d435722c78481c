package bluetooth.game;

import static android.Manifest.permission.BLUETOOTH_ADVERTISE;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.WaitingDialog;
import app.game.CurrentSide;
import app.game.GameState;
import app.game.Side;
import app.online.game.ChatMessage;
import app.reversi.Move;
import app.zalnovio.ui.BoardController;
import app.zalnovio.ui.RemoteMoveHandler;
import elmelio.games.services.bt.BTDeviceListActivity;
import elmelio.tavla.turkey.zalnovio.R;
import elmelio.tavla.turkey.zalnovio.TavlaAppActivity;

/**
 * Two players over Bluetooth: the app's main activity on one side; on the other a scripted peer that
 * speaks the app's message format (a type character and a text) over the shadow socket's streams.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothGameTest {
	static final String PEER = "00:11:22:33:44:55";
	ActivityController<TavlaAppActivity> app;
	TavlaAppActivity activity;
	BluetoothAdapter adapter;
	BluetoothSocket link; // the app's end of the link

	@Before
	public void launch() {
		WaitingDialog.current = null;
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// black (the human) opens the local game the app starts with, so no computer move runs
		RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit()
				.putBoolean("MyCheckersAreWhites", false).commit();
		app = Robolectric.buildActivity(TavlaAppActivity.class).setup();
		activity = app.get();
		idle();
	}

	@After
	public void hangUp() {
		if (activity.connectionService != null)
			activity.connectionService.stop();
		WaitingDialog.dismissCurrent();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	static void grant(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	/** New game, its Bluetooth button, then Host (A) or Join (B) in the role dialog. */
	void chooseRole(int button) {
		activity.findViewById(R.id.btnNewGame).performClick();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonBluetooth).performClick();
		idle();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	/** Hosts; the peer connects. */
	void host() {
		grant(BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE);
		chooseRole(R.id.dialogButtonA);
		app.pause().resume(); // back from the system's discoverable dialog
		BluetoothDevice peer = ShadowBluetoothDevice.newInstance(PEER);
		link = shadowOf(activity.connectionService.serverSocket).deviceConnected(peer);
		connected();
	}

	void connected() {
		until(activity::isConnected);
		try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
		idle();
	}

	/** Joins the peer picked in the device list. */
	void join() {
		grant(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
		chooseRole(R.id.dialogButtonB);
		Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("device_address", PEER));
		connected();
		link = activity.connectionService.socket;
	}

	/** What the app has written to the peer since the last call, its messages run together. */
	String received() throws Exception {
		InputStream sink = shadowOf(link).getOutputStreamSink();
		byte[] bytes = new byte[sink.available()];
		sink.read(bytes);
		return new String(bytes, "UTF-8").replace("\0", "");
	}

	/** The peer writes one message (or several, ended by the terminator); returns once the app has handled it. */
	void send(String message) throws Exception {
		OutputStream feeder = shadowOf(link).getInputStreamFeeder();
		feeder.write((message + "\0").getBytes("UTF-8"));
		feeder.flush();
		InputStream in = link.getInputStream();
		until(() -> { try { return in.available() == 0; } catch (Exception e) { return true; } });
		Thread.sleep(50);
		idle();
	}

	int pending() {
		try { return shadowOf(link).getOutputStreamSink().available(); } catch (Exception e) { throw new RuntimeException(e); }
	}

	/** Hosts, and waits for the start and the opening roll that the host sends. */
	BoardController hostGame() {
		host();
		BoardController c = activity.gameController;
		until(() -> diceApplied(c) && pending() >= 9);
		return c;
	}

	static boolean diceApplied(BoardController c) {
		return c.game3.legalMoves != null && !c.game3.legalMoves.isEmpty();
	}

	/** Plays the turn of the side to move with its first legal moves: the app's taps on its turn, the peer's
	 *  messages otherwise; each move shows on the app's board. Returns what the app sent meanwhile. */
	String playTurn(BoardController c, Side mine) throws Exception {
		Side turn = c.game3.turn;
		StringBuilder sent = new StringBuilder();
		while (c.game3.turn == turn && c.game3.state == GameState.Started) {
			Move m = c.game3.legalMoves.get(0);
			int n = c.game3.history.moves.size();
			if (turn == mine) {
				c.onPointSelected(m.from);
				c.onPointSelected(m.to);
				sent.append(received());
			} else
				send("M" + m);
			assertEquals(m.toString(), c.game3.history.moves.get(n).toString());
		}
		return sent.toString();
	}

	String lastMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void hostAsksThePermissionsBecomesDiscoverableAndListens() {
		chooseRole(R.id.dialogButtonA);
		for (String permission : new String[] { BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE }) {
			assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
			grant(permission);
			shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] { permission })
							.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] { PackageManager.PERMISSION_GRANTED }));
		}
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, shadowOf(activity).getNextStartedActivity().getAction());
		app.pause().resume();
		assertEquals(1, activity.connectionService.getState());
		assertTrue(WaitingDialog.current.isShowing());
	}

	@Test
	public void joinListsPairedAndFoundDevicesAndConnectsToThePickedOne() throws Exception {
		grant(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
		BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
		shadowOf(paired).setName("Paired");
		shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
		chooseRole(R.id.dialogButtonB);
		Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
		BTDeviceListActivity devices = Robolectric.buildActivity(BTDeviceListActivity.class, list).setup().get();
		assertEquals("Paired\n00:11:22:33:44:01", ((ListView) devices.findViewById(R.id.paired_devices)).getItemAtPosition(0));

		devices.findViewById(R.id.button_scan).performClick();
		assertTrue(adapter.isDiscovering());
		BluetoothDevice found = adapter.getRemoteDevice(PEER);
		shadowOf(found).setName("Found");
		devices.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		devices.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle();
		ListView fresh = (ListView) devices.findViewById(R.id.new_devices);
		assertEquals("Found\n" + PEER, fresh.getItemAtPosition(0));
		assertTrue(fresh.isEnabled());

		fresh.performItemClick(fresh.getAdapter().getView(0, null, fresh), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
		shadowOf(activity).receiveResult(list, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
		connected();
		assertEquals("Found", activity.connectedDeviceName);
		assertFalse(activity.isHostMode());
		assertNull(WaitingDialog.current);
	}

	@Test
	public void aCancelledDeviceListClosesTheWaitingDialog() {
		grant(BLUETOOTH_CONNECT, BLUETOOTH_SCAN);
		chooseRole(R.id.dialogButtonB);
		assertTrue(WaitingDialog.current.isShowing());
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(WaitingDialog.current);
	}

	@Test
	public void hostStartsWithTheOtherColourAndSendsItsRollsAndMoves() throws Exception {
		CurrentSide.side = Side.BLACK; // the host's next colour is white
		BoardController c = hostGame();
		assertTrue(activity.game.isBluetoothGame());
		assertEquals(Side.WHITE, c.whitePlayer.color);
		assertTrue(c.blackPlayer instanceof RemoteMoveHandler);
		assertEquals("SWHITE" + "D" + c.game3.dice.die1 + c.game3.dice.die2, received());

		assertTrue(playTurn(c, Side.WHITE).matches("(MW\\d+-\\d+)+"));
		// the host rolls for the peer too, and the peer's moves show here
		until(() -> diceApplied(c) && pending() >= 3);
		assertEquals("D" + c.game3.dice.die1 + c.game3.dice.die2, received());
		playTurn(c, Side.WHITE);
	}

	@Test
	public void clientTakesTheOtherColourAndPlaysTheHostsRolls() throws Exception {
		join();
		send("SWHITE");
		BoardController c = activity.gameController;
		assertEquals(Side.BLACK, c.whitePlayer.color);

		send("D31");
		until(() -> diceApplied(c));
		assertEquals(3, c.game3.dice.die1);
		playTurn(c, Side.BLACK);
		send("D52");
		until(() -> diceApplied(c));
		assertEquals(5, c.game3.dice.die1);
		// only its moves: the client sends no roll of its own
		assertTrue(playTurn(c, Side.BLACK).matches("(MB\\d+-\\d+)+"));
	}

	@Test
	public void aMoveAndAChatLineInOneWriteAreBothApplied() throws Exception {
		join();
		send("SWHITE");
		send("D31");
		BoardController c = activity.gameController;
		until(() -> diceApplied(c));
		Move m = c.game3.legalMoves.get(0);
		int n = c.game3.history.moves.size();

		send("M" + m + "\0CWell played");
		assertEquals(m.toString(), c.game3.history.moves.get(n).toString());
		assertEquals("Well played", activity.onlineGame.chatLog.messages.get(activity.onlineGame.chatLog.messages.size() - 1).text);
	}

	@Test
	public void chatAndDrawOffersGoBothWays() throws Exception {
		hostGame();
		received();
		send("CHello");
		ChatMessage in = activity.onlineGame.chatLog.messages.get(activity.onlineGame.chatLog.messages.size() - 1);
		assertEquals("Hello", in.text);
		assertEquals(activity.getString(R.string.term_opponent) + ": Hello", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btnChat).performClick();
		Dialog chat = ShadowDialog.getLatestDialog();
		((EditText) chat.findViewById(R.id.message)).setText("Hi");
		chat.findViewById(R.id.dialogButtonA).performClick();
		assertEquals("CHi", received());

		activity.findViewById(R.id.btnProposeDraw).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
		assertEquals("P", received());
		send("A");
		assertFalse(activity.gameController.isGameStarted());
		assertEquals(activity.getString(R.string.term_message_opponent_accepted_draw), lastMessage());

		send("P");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
		assertEquals("A", received());
	}

	@Test
	public void surrenderAndRematchGoBothWays() throws Exception {
		hostGame();
		received();
		activity.findViewById(R.id.btnSurrender).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
		assertEquals("R", received());
		assertFalse(activity.gameController.isGameStarted());

		activity.findViewById(R.id.btnRematch).performClick();
		assertEquals("O", received());
		send("SWHITE"); // the peer accepts by starting
		assertEquals(Side.BLACK, activity.gameController.whitePlayer.color);
		until(() -> diceApplied(activity.gameController) && pending() >= 3);
		received();

		send("R");
		assertFalse(activity.gameController.isGameStarted());
		assertEquals(activity.getString(R.string.term_message_opponent_surrendered), lastMessage());
		send("O");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonA).performClick();
		assertTrue(received().startsWith("S"));
		assertTrue(activity.gameController.isGameStarted());
	}

	@Test
	public void disconnectClosesTheLinkAndALostLinkIsTold() throws Exception {
		host();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDisconnect).getVisibility());
		activity.findViewById(R.id.btnDisconnect).performClick();
		assertFalse(link.isConnected());
		assertEquals(View.GONE, activity.findViewById(R.id.btnDisconnect).getVisibility());

		app.pause().resume(); // listens again
		link = shadowOf(activity.connectionService.serverSocket).deviceConnected(ShadowBluetoothDevice.newInstance(PEER));
		connected();
		shadowOf(link).getInputStreamFeeder().close();
		until(() -> "Connection lost".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, activity.connectionService.getState());
	}
}
