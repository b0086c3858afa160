// Stands in for the app runtime's SocketWrapper: a TCP client, only the members that profilab_tcp calls.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper {
	private Socket socket;

	public void Initialize(String eventName) {
		socket = new Socket();
	}

	// Refused or timed out: the socket stays unconnected, and getConnected() tells.
	public void Connect(BA ba, String host, int port, int timeout) {
		try {
			// This blocks until done; the real class connects in the background and raises an
			// event.
			socket.connect(new InetSocketAddress(host, port), timeout);
		} catch (IOException e) {
			System.err.println("Connect: " + e);
		}
	}

	public boolean getConnected() {
		return socket.isConnected() && !socket.isClosed();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Close() throws IOException {
		socket.close();
	}
}
