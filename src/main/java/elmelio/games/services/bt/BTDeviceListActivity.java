/*
 * Shows a full-screen picker that lists bonded Bluetooth devices and, once the scan button is
 * pressed, devices found by discovery; tapping a row passes that row's address back to the caller
 * and to AppContext.instance. onCreate builds both lists, registers discoveryReceiver for found
 * and finished broadcasts, and presets a canceled result so backing out returns no address.
 * startScan shows the new-devices section and restarts discovery, then the receiver fills
 * newDevicesAdapter as broadcasts arrive. deviceClickListener stops discovery, reads the address
 * from the tapped row and finishes, and onDestroy stops discovery and unregisters the receiver.
 */
package elmelio.games.services.bt;

import elmelio.tavla.turkey.zalnovio.R;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.PrefsUtils;

import app.online.game.StringResources;
import app.util.AppContext;

import java.util.Set;

// Implements dialog that shows paired and newly discovered devices. It's dismissed by user action.
public class BTDeviceListActivity extends Activity {

    /**
     * Assigned in onCreate after both receivers are registered; onDestroy checks it for null
     * before cancelling discovery.
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Holds discovered rows in "name\naddress" form, so the click listener can take the address
     * from the end of each row.
     */
    public ArrayAdapter<String> newDevicesAdapter;

    public AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int index, long arg) {
            // Stops the scan so no further ACTION_FOUND rows are added after a device has been
            // chosen.
            bluetoothAdapter.cancelDiscovery();
            String info = ((TextView) v).getText().toString();
            // The device address is the last 17 characters of the list entry.
            String address = info.substring(Math.max(0, info.length() - 17));
            Intent intent = new Intent();
            // The address goes back in the result intent under "device_address" and also straight
            // to onDeviceSelected.
            intent.putExtra("device_address", address);
            AppContext.instance.onDeviceSelected(address);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices already appear in the paired list, so skipping them here keeps
                // each device in only one list.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Replaces the scanning message set by startScan with the selection prompt.
                setHeaderText(BTDeviceListActivity.this, StringResources.term_message_select_device);
                // With nothing found, the list gets only the no-devices message and is disabled,
                // so tapping it cannot return the message's last 17 characters as an address.
                if (newDevicesAdapter.getCount() == 0) {
                    String noDevices = getResources().getText(StringResources.term_message_no_devices).toString();
                    newDevicesAdapter.add(noDevices);

                ListView newDevicesListView = (ListView) BTDeviceListActivity.this.findViewById(R.id.new_devices);
                newDevicesListView.setEnabled(false);
                }
            }
        }
    };

    /**
     * The header switches to the scanning message and the new-devices title becomes visible before
     * discovery starts.
     */
    public static void startScan(BTDeviceListActivity activity) {
        activity.setHeaderText(StringResources.term_message_scanning);

        activity.findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // A scan already running is cancelled first, so startDiscovery always begins a fresh scan.
        if (activity.bluetoothAdapter.isDiscovering()) {
            activity.bluetoothAdapter.cancelDiscovery();
        }

        activity.bluetoothAdapter.startDiscovery();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        configureWindow();
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.bt_device_list_own);
        // Stays the result unless a device is tapped, so pressing back reports cancellation.
        setResult(Activity.RESULT_CANCELED);

        Button scanButton = (Button) findViewById(R.id.button_scan);
        scanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BTDeviceListActivity.startScan(BTDeviceListActivity.this);
                // Hiding the button after one press means discovery is started only once from it.
                v.setVisibility(View.GONE);
            }
        });

        ArrayAdapter<String> pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.bt_device_name_own);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.bt_device_name_own);

        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(deviceClickListener);

        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);

        IntentFilter devicesFoundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver object is registered under two filters, and onReceive tells the broadcasts
        // apart by action.
        this.registerReceiver(discoveryReceiver, devicesFoundFilter);

        IntentFilter discoveryFinishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(discoveryReceiver, discoveryFinishedFilter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                String deviceAddress = device.getAddress();
                boolean previouslyUsed = false;
                AppContext appContext = AppContext.instance;

                if (appContext != null) {
                    // Each bonded address is compared with the stored "BtAddressKey" preference;
                    // when AppContext.instance is null no device is marked.
                    String myAddress = appContext.prefs.getString("BtAddressKey", "");
                    previouslyUsed = myAddress.equals(deviceAddress);
                }

                // The previously used device goes to the top, in brackets.
                if (previouslyUsed) {
                    // A bonded device named Tab becomes "[Tab]\n" followed by its address,
                    // inserted at index 0 so it leads the list whatever the set order; the address
                    // is still the row's last 17 characters.
                    pairedDevicesAdapter.insert(PrefsUtils.newStringBuilder("[") + device.getName() + "]\n" + device.getAddress(), 0);
                }
                else {
                    pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            }
        }
        else {
            // Without paired devices the list holds only this message, and is disabled so the
            // message cannot be picked as an address.
            String noDevices = getResources().getText(StringResources.term_message_no_devices).toString();
            pairedDevicesAdapter.add(noDevices);
            pairedListView.setEnabled(false);
        }
    }

    /**
     * Static twin of the instance setHeaderText below with the same effect; the discovery receiver
     * uses this form.
     */
    public static void setHeaderText(BTDeviceListActivity activity, int resId) {
        TextView headerTextView = (TextView) (activity.findViewById(R.id.title_header));
        headerTextView.setText(activity.getResources().getText(resId));
    }

    public void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void setHeaderText(int message) {
        TextView titleView = (TextView) findViewById(R.id.title_header);
        titleView.setText(getResources().getText(message));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }

        // A single unregister covers both filters, because both registrations in onCreate used
        // this receiver.
        this.unregisterReceiver(discoveryReceiver);
    }
}
