// A plain stand-in for the ProfiLab PC's TCP server: it prints each 16-byte packet it receives and sends it back.
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class ProfilabServer {
	public static void main(String[] args) throws Exception {
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("Listening on 127.0.0.1:" + server.getLocalPort());
			while (true) {
				try (Socket client = server.accept()) {
					InputStream in = client.getInputStream();
					byte[] packet;
					while ((packet = in.readNBytes(16)).length == 16) {
						System.out.println(Arrays.toString(packet));
						client.getOutputStream().write(packet);
					}
				}
			}
		}
	}
}
