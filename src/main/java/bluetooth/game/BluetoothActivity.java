/*
 * Runs the Bluetooth side of a two-device game: the user picks a role, then the server side
 * becomes discoverable and waits, while the client side picks a device from a list and connects to
 * it. A BluetoothConnectionService, created with this class's handler, reports events as numbered
 * messages. The handler turns these into the empty hook methods (onDataReceived, onConnectionLost
 * and the others) that subclasses override. checkBluetoothReady or the enable result must create
 * the service before a role is chosen, and onResume starts it listening while its state is 0.
 * Request codes link each startActivityForResult call to its branch in onActivityResult.
 */
package bluetooth.game;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DoubleButtonDialog;
import app.dialog.WaitingDialog;
import app.online.game.GameActivity;
import app.online.game.StringResources;

import elmelio.games.services.bt.BTDeviceListActivity;

public class BluetoothActivity extends GameActivity {

	/**
	 * Taken from the "device_name" extra of handler messages 4 and 5.
	 */
	public String connectedDeviceName = null;
	public BluetoothAdapter bluetoothAdapter = null;

	/**
	 * Null until createConnectionService runs; isConnected and stopConnection treat null as not
	 * connected and nothing to stop.
	 */
	public BluetoothConnectionService connectionService = null;

	/**
	 * Becomes true when message 4 reports that a client connected to this device, and false on
	 * message 5.
	 */
	public boolean isHost = false;

	/**
	 * The same object as this, used as the Context for the handler's toasts.
	 */
	public final FragmentActivity activity = this;

	

	/**
	 * PermissionBluetoothActivity overrides this to ask for runtime permissions before the device
	 * list opens.
	 */
	public void chooseClientRole() {
		this.startDeviceList();
	}

	/**
	 * The waiting dialog stays up until message 4 (a client connected) or 7 (failure) dismisses
	 * it.
	 */
	public void chooseServerRole() {
		this.ensureDiscoverable();
		WaitingDialog.show(this);
	}

	public void stopConnection() {
		if (connectionService != null) {
			connectionService.stop();
		}
	}
	
	public void onStateChanged() {
		
	}

	/**
	 * Message codes from the service: 1 state change, 2 data (bytes in obj, count in arg1), 3
	 * sent, 4 connected as host, 5 connected as client, 6 lost, 7 failed; others are ignored. The
	 * no-argument Handler runs on the looper of the thread that builds the activity.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				BluetoothActivity.this.onStateChanged();
				break;
			case 3:
				BluetoothActivity.this.onMessageSent();
				break;
			case 6:
				if (activity != null) {
					Toast.makeText(activity, "Connection lost", Toast.LENGTH_SHORT).show();
					BluetoothActivity.this.onConnectionLost();
				}
				break;
			case 7:
				if (activity != null) {
					Toast.makeText(activity, "Connection failed", Toast.LENGTH_SHORT).show();
					WaitingDialog.dismissCurrent();
					BluetoothActivity.this.onConnectionFailed();
				}
				break;
			case 2:
				// Only the first length bytes of data count, so receivers must honour len, as
				// GameScreenActivity does.
				final byte[] data = (byte[]) msg.obj;
				final int length = msg.arg1;
				BluetoothActivity.this.onDataReceived(data, length);
				break;

			case 5:
				// This device connected out to a remote server, so it is not the host and
				// continues through onClientConnected.
				connectedDeviceName = msg.getData().getString("device_name");
				if (null != activity) {
					Toast.makeText(activity, "Connected to server: " + connectedDeviceName, Toast.LENGTH_SHORT).show();

					WaitingDialog.dismissCurrent();
					BluetoothActivity.this.isHost = false;
					BluetoothActivity.this.onClientConnected();
				}
				break;
			case 4:
				// A remote client connected to this device, so this side becomes host;
				// GameScreenActivity's onRemoteNameReceived then sends the start message, which
				// lets the host choose the colours.
				connectedDeviceName = msg.getData().getString("device_name");
				if (null != activity) {
					Toast.makeText(activity, "Connected to client: " + connectedDeviceName, Toast.LENGTH_SHORT).show();

					WaitingDialog.dismissCurrent();
					BluetoothActivity.this.isHost = true;
					onRemoteNameReceived(connectedDeviceName);
				}
				break;
			default:
				break;
			}
		}
	};

	public void onClientConnected() {
	}

	public void onMessageSent() {
	}

	public void onConnectionLost() {
	}

	public void onConnectionFailed() {
	}

	/**
	 * When the device is not yet discoverable it opens the system request; after that dialog
	 * closes, onResume starts the service from state 0.
	 */
	public void ensureDiscoverable() {
		if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			requestDiscoverable();
		}
		// Already discoverable: no system dialog opens, so no onResume starts the listening here.
		else if (connectionService != null && connectionService.getState() == 0) connectionService.start();
	}

	/**
	 * Returns false after asking the system to enable Bluetooth (request 603), and callers must
	 * stop there; onActivityResult shows the role dialog once the user accepts. Otherwise it makes
	 * sure a service exists.
	 */
	public boolean checkBluetoothReady() {
		if (!this.isBluetoothEnabled()) {
			final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 603);
			return false;
		}
		if (connectionService == null) {
			createConnectionService();
		}
		return true;
	}

	public void createConnectionService() {
		connectionService = new BluetoothConnectionService(handler);
	}

	/**
	 * 601 and 602 return before super is called, so only 603 and unknown codes reach the
	 * superclass. 602 connects insecurely, while 601 connects securely.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 601:
			// When DeviceListActivity returns with a device to connect
			if (resultCode == RESULT_OK) {
				connectToDevice(data, true);
			}
			// A cancelled device list leaves nothing to wait for.
			else WaitingDialog.dismissCurrent();
			return;
		case 602:
			// When DeviceListActivity returns with a device to connect
			if (resultCode == RESULT_OK) {
				connectToDevice(data, false);
			}
			// A cancelled device list leaves nothing to wait for.
			else WaitingDialog.dismissCurrent();
			return;
		case 603:
			// When the request to enable Bluetooth returns
			if (resultCode == RESULT_OK) {
				// The dialog only shows on screen here, and the service is created in the same
				// call, so it exists before either role button can be pressed.
				this.showRoleDialog();
				
				// Bluetooth is now enabled, so set up Bluetooth services
				this.createConnectionService();
			} else {
				// User did not enable Bluetooth or an error occurred
				Toast.makeText(this, StringResources.term_message_bt_not_enabled, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * State 3 counts as connected, and state 0 is the idle state that onResume starts from.
	 */
	public boolean isConnected() {
		return connectionService != null && connectionService.getState() == 3;
	}

	public boolean isBluetoothEnabled() {
		return this.hasAdapter() && bluetoothAdapter.isEnabled();
	}

	public boolean hasAdapter() {
		return bluetoothAdapter != null;
	}

	public void showRoleDialog() {
		DoubleButtonDialog.create(BluetoothActivity.this, StringResources.term_notification_header,
				StringResources.term_message_server_or_client, StringResources.term_button_server,
				StringResources.term_button_client, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						BluetoothActivity.this.chooseServerRole();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						BluetoothActivity.this.chooseClientRole();
					}
				});
	}

	public void checkAndShowRoleDialog() {
		if (!this.checkBluetoothReady()) {
			return;
		}

		showRoleDialog();
	}

	/**
	 * Asks for 300 seconds of discoverability; it is started without a result, so the follow-up
	 * relies on onResume.
	 */
	public void requestDiscoverable() {
		Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
		startActivity(discoverableIntent);
	}

	public boolean isHostMode() {
		return isHost;
	}
	
	/**
	 * The waiting dialog opens first so that a cancelled list can dismiss it in onActivityResult.
	 */
	public void startDeviceList() {
		// Launch the DeviceListActivity to see devices and do scan
		WaitingDialog.show(this);
		Intent serverIntent = new Intent(this, BTDeviceListActivity.class);
		startActivityForResult(serverIntent, 601);
	}

	/**
	 * The "device_address" extra selects the device, and secure follows the request code. An
	 * address that fails validation is only logged.
	 */
	public final void connectToDevice(Intent data, boolean secure) {
		if (data == null) {
			return;
		}

		// Get the device MAC address
		final Bundle extras = data.getExtras();
		final String address = extras.getString("device_address");
		// Validate the MAC address
		if (BluetoothAdapter.checkBluetoothAddress(address)) {
			// Get the BluetoothDevice object
			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
			// Attempt to connect to the device
			connectionService.connect(device, secure);

		} else {
			Log.e("BTBaseActivity", "Invalid Bluetooth address received: " + address);
		}
	}

	public void onDataReceived(byte[] data, int len) {
	}

	public void onRemoteNameReceived(String remoteName) {
	}

	/**
	 * While not connected the bytes are dropped with a toast, and an empty array is never written.
	 */
	public void sendBytes(byte[] bytes) {
		if (!this.isConnected()) {
			Toast.makeText(this, StringResources.term_message_connection_lost, Toast.LENGTH_SHORT).show();
			return;
		}
		if (bytes.length > 0) {
			connectionService.write(bytes);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getDefaultAdapter returns null on hardware without Bluetooth; hasAdapter and
		// isBluetoothEnabled then report false.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopConnection();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Starting only from idle state 0 keeps repeated resumes from restarting a running
			// service; any exception is logged and swallowed.
			if (connectionService != null && connectionService.getState() == 0) {
				// Start the Bluetooth services
				connectionService.start();
			}
		} catch (Exception ex) {
			Log.e("BT", "Bluetooth exception");
		}
	}
}
