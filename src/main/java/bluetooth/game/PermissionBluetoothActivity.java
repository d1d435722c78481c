/*
 * Adds runtime permission steps in front of the Bluetooth role actions from API 31. The server
 * chain runs CONNECT, then ADVERTISE, then requestDiscoverable; the client chain runs CONNECT,
 * then SCAN, then startDeviceList. Each step either moves on when the permission is held or
 * launches a launcher whose callback continues the chain on grant. A denial at any step sets
 * connectionService to null and shows a toast, so checkBluetoothReady has to create a new service
 * next time. Below 31 the base behaviour runs unchanged.
 */
package bluetooth.game;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class PermissionBluetoothActivity extends BluetoothActivity {

	/**
	 * Registered while the object is built, since activity result registration must happen before
	 * the activity is created; a grant goes on to the discoverable request.
	 */
	public ActivityResultLauncher<String> advertisePermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
			new ActivityResultCallback<Boolean>() {
				@Override
				public void onActivityResult(Boolean isGranted) {
					if (isGranted) {
						PermissionBluetoothActivity.this.requestDiscoverable();
					} else {
						PermissionBluetoothActivity.this.connectionService = null;
						Toast.makeText(PermissionBluetoothActivity.this, "Permission is not granted",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

	/**
	 * The first step of the server chain; a grant moves on to the advertise check.
	 */
	public ActivityResultLauncher<String> serverConnectPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
			new ActivityResultCallback<Boolean>() {
				@Override
				public void onActivityResult(Boolean isGranted) {
					if (isGranted) {
						PermissionBluetoothActivity.this.ensureAdvertisePermission();
					} else {
						PermissionBluetoothActivity.this.connectionService = null;
						Toast.makeText(PermissionBluetoothActivity.this, "Permission is not granted",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

	public ActivityResultLauncher<String> clientConnectPermissionLauncher;

	public ActivityResultLauncher<String> scanPermissionLauncher;

	/**
	 * Registers the client-chain launchers here, under the same rule about timing as the field
	 * launchers above.
	 */
	public PermissionBluetoothActivity() {
		scanPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean isGranted) {
						if (isGranted) {
							PermissionBluetoothActivity.this.startDeviceList();
						} else {
							PermissionBluetoothActivity.this.connectionService = null;
							Toast.makeText(PermissionBluetoothActivity.this, "Permission is not granted",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		clientConnectPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
				new ActivityResultCallback<Boolean>() {
					@Override
					public void onActivityResult(Boolean isGranted) {
						if (isGranted) {
							PermissionBluetoothActivity.this.ensureScanPermission();
						} else {
							PermissionBluetoothActivity.this.connectionService = null;
							Toast.makeText(PermissionBluetoothActivity.this, "Permission is not granted",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void chooseClientRole() {
		// API 31 is Android 12, where BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime
		// permissions.
		if (Build.VERSION.SDK_INT < 31) {
			super.chooseClientRole();
		} else {
			ensureConnectAndScanPermission();
		}
	}

	@Override
	public void ensureDiscoverable() {
		if (Build.VERSION.SDK_INT < 31) {
			super.ensureDiscoverable();
		} else {
			// From 31 on, the chain ends in requestDiscoverable even when the device is already
			// discoverable, and the service is started by onResume after the system dialog.
			ensureConnectPermission();
		}
	}

	@Override
	public boolean checkBluetoothReady() {
		if (!this.isBluetoothEnabled()) {
			final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// From S on, no enable request is launched; the user is told to turn Bluetooth on, and
			// false stops the caller.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				startActivityForResult(enableIntent, 603);
			} else {
				Toast.makeText(this, "Please enable Bluetooth to use this feature.", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		if (connectionService == null) {
			createConnectionService();
		}
		return true;
	}

	/**
	 * Server chain entry: with CONNECT already granted it goes straight to the advertise check.
	 */
	public void ensureConnectPermission() {
		// check if permission has already been granted or not
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
				== PackageManager.PERMISSION_GRANTED) {
			this.ensureAdvertisePermission();
		} else {
			// request permission by launching permission launcher
			serverConnectPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT, null);
		}
	}

	public void ensureAdvertisePermission() {
		// check if permission has already been granted or not
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE)
				== PackageManager.PERMISSION_GRANTED) {
			this.requestDiscoverable();
		} else {
			// request permission by launching permission launcher
			advertisePermissionLauncher.launch(Manifest.permission.BLUETOOTH_ADVERTISE, null);
		}
	}

	/**
	 * Client chain entry: with CONNECT already granted it goes straight to the scan check.
	 */
	public void ensureConnectAndScanPermission() {
		// check if permission has already been granted or not
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
				== PackageManager.PERMISSION_GRANTED) {
			this.ensureScanPermission();
		} else {
			// request permission by launching permission launcher
			clientConnectPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT, null);
		}
	}

	public void ensureScanPermission() {
		// check if permission has already been granted or not
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
				== PackageManager.PERMISSION_GRANTED) {
			this.startDeviceList();
		} else {
			// request permission by launching permission launcher
			scanPermissionLauncher.launch(Manifest.permission.BLUETOOTH_SCAN, null);
		}
	}

}
