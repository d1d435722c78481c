package bluetooth.game;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Owns the Bluetooth RFCOMM sockets of a two-player game: listens as the host, connects as the
 * client and moves bytes over the link. Events go to the handler: 1 state change (arg1 = state),
 * 2 one message read (obj = bytes, arg1 = count), 3 bytes written (obj), 4 a client connected to this
 * host and 5 this client connected (both with "device_name"), 6 connection lost, 7 connect failed.
 * States: 0 none, 1 listening, 2 connecting, 3 connected.
 */
public class BluetoothConnectionService {

	public static final String NAME = "TavlaBluetoothGame";
	public static final UUID GAME_UUID = UUID.fromString("6c1e8f52-3a0b-4f4e-9d3c-2b7a51e4c9d8");
	/** Ends each message on the link, which carries text only. */
	public static final byte TERMINATOR = 0;

	public final BluetoothAdapter adapter;
	public final Handler handler;
	public BluetoothServerSocket serverSocket;
	public BluetoothSocket socket;
	public int state = 0;
	public Thread acceptThread, connectThread, connectedThread;

	public BluetoothConnectionService(Handler handler) {
		this.handler = handler;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public synchronized int getState() {
		return state;
	}

	public synchronized void setState(int newState) {
		state = newState;
		handler.obtainMessage(1, newState, -1).sendToTarget();
	}

	/**
	 * Listens for one client (the host side). A link or an attempt already running is dropped.
	 */
	public synchronized void start() {
		cancelLink();
		if (acceptThread != null) {
			setState(1);
			return;
		}
		try {
			serverSocket = adapter.listenUsingRfcommWithServiceRecord(NAME, GAME_UUID);
		} catch (IOException e) {
			setState(0);
			return;
		}
		final BluetoothServerSocket listening = serverSocket;
		acceptThread = new Thread() {
			public void run() {
				try {
					BluetoothSocket accepted = listening.accept();
					connected(accepted, accepted.getRemoteDevice(), 4, this);
				} catch (IOException e) {
					// Closed by stop(), or the adapter went away: nothing connected.
				}
			}
		};
		setState(1);
		acceptThread.start();
	}

	/**
	 * Connects to a listening host (the client side).
	 */
	public synchronized void connect(final BluetoothDevice device, final boolean secure) {
		cancelLink();
		connectThread = new Thread() {
			public void run() {
				BluetoothSocket s = null;
				try {
					s = secure ? device.createRfcommSocketToServiceRecord(GAME_UUID)
							: device.createInsecureRfcommSocketToServiceRecord(GAME_UUID);
					s.connect();
				} catch (IOException e) {
					close(s);
					synchronized (BluetoothConnectionService.this) {
						if (connectThread != this) {
							return;
						}
						connectThread = null;
						setState(0);
					}
					handler.obtainMessage(7).sendToTarget();
					return;
				}
				connected(s, device, 5, this);
			}
		};
		setState(2);
		connectThread.start();
	}

	/**
	 * Starts the reading thread on a new link and tells the handler (message 4 or 5).
	 */
	public synchronized void connected(final BluetoothSocket s, BluetoothDevice device, int what, Thread from) {
		if (from != acceptThread && from != connectThread) {
			close(s);
			return;
		}
		acceptThread = null;
		connectThread = null;
		closeServer();
		socket = s;
		connectedThread = new Thread() {
			public void run() {
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream pending = new ByteArrayOutputStream();
				try {
					InputStream in = s.getInputStream();
					while (true) {
						int n = in.read(buffer);
						if (n < 0) {
							break;
						}
						// A read may hold several messages or a part of one: each is handed on
						// alone once its terminator has arrived.
						for (int i = 0; i < n; i++) {
							if (buffer[i] != TERMINATOR) {
								pending.write(buffer[i]);
								continue;
							}
							byte[] message = pending.toByteArray();
							pending.reset();
							handler.obtainMessage(2, message.length, -1, message).sendToTarget();
						}
					}
				} catch (IOException e) {
					// The link broke.
				}
				synchronized (BluetoothConnectionService.this) {
					if (connectedThread != this) {
						return;
					}
					connectedThread = null;
					close(socket);
					socket = null;
					setState(0);
				}
				handler.obtainMessage(6).sendToTarget();
			}
		};
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString("device_name", device.getName());
		msg.setData(bundle);
		setState(3);
		handler.sendMessage(msg);
		connectedThread.start();
	}

	/**
	 * Sends the bytes over the link; does nothing while not connected.
	 */
	public void write(byte[] bytes) {
		BluetoothSocket s;
		synchronized (this) {
			if (state != 3) {
				return;
			}
			s = socket;
		}
		try {
			OutputStream out = s.getOutputStream();
			out.write(bytes);
			out.write(TERMINATOR);
			out.flush();
			handler.obtainMessage(3, -1, -1, bytes).sendToTarget();
		} catch (IOException e) {
			// The reading thread reports the lost link.
		}
	}

	/**
	 * Closes every socket and ends every thread.
	 */
	public synchronized void stop() {
		cancelLink();
		closeServer();
		setState(0);
	}

	/**
	 * Drops a connect attempt and a running link; their threads end without telling the handler.
	 */
	public synchronized void cancelLink() {
		connectThread = null;
		Thread reading = connectedThread;
		connectedThread = null;
		close(socket);
		socket = null;
		if (reading != null) {
			reading.interrupt();
		}
	}

	public synchronized void closeServer() {
		Thread accepting = acceptThread;
		acceptThread = null;
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				// Already closed.
			}
			serverSocket = null;
		}
		if (accepting != null) {
			accepting.interrupt();
		}
	}

	public static void close(BluetoothSocket s) {
		if (s == null) {
			return;
		}
		try {
			s.close();
		} catch (IOException e) {
			// Already closed.
		}
	}
}
