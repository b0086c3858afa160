// Stands in for the app runtime's AsyncStreams: only the members that profilab_tcp calls.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AsyncStreams {
	private OutputStream out;

	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		this.out = out;
	}

	public boolean IsInitialized() {
		return out != null;
	}

	public void Write(byte[] data) throws IOException {
		// This sends at once; the real class queues writes for a background thread.
		out.write(data);
		out.flush();
	}
}
