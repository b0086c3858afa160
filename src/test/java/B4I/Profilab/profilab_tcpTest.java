/*
 * Checks profilab_tcp against a loopback server on a free port: packets sent by _emission are read
 * raw from the accepted socket and decoded with _reception. Other tests cover the unconnected
 * case, the binary-string helpers and _delay. _process_globals runs before each test.
 */
package B4I.Profilab;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Before;
import org.junit.Test;

public class profilab_tcpTest {
	private final BA ba = new BA();

	@Before
	public void setUp() throws Exception {
		profilab_tcp._process_globals();
	}

	private static ServerSocket server() throws Exception {
		// Port 0 lets the system pick a free port; backlog 1 is enough for the single client.
		return new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
	}

	@Test
	public void emissionOverTcpDecodesThroughReception() throws Exception {
		try (ServerSocket server = server()) {
			profilab_tcp._connexion(ba, "127.0.0.1", String.valueOf(server.getLocalPort()));
			assertTrue(profilab_tcp._profilab_tcp.getConnected());
			try (Socket client = server.accept()) {
				InputStream in = client.getInputStream();
				profilab_tcp._emission(ba, 1.0, (short) 3);
				// For 1.0 on channel 3, bytes 7 to 9 are 0x80, 0xFF and 0x3F, byte 11 holds 3, and
				// all other bytes are zero.
				byte[] expected = new byte[16];
				expected[7] = (byte) 0x80;
				expected[8] = (byte) 0xFF;
				expected[9] = 0x3F;
				expected[11] = 3;
				assertArrayEquals(expected, in.readNBytes(16));

				profilab_tcp._emission(ba, -2.25, (short) 5);
				profilab_tcp._transfert paquet = profilab_tcp._reception(ba, in.readNBytes(16));
				assertEquals(-2.25, paquet.valeur, 0);
				assertEquals(5, paquet.canal);
				profilab_tcp._emission(ba, 2.5, (short) 200);
				assertEquals(200, profilab_tcp._reception(ba, in.readNBytes(16)).canal);

				profilab_tcp._fin_connexion(ba);
				// A read of -1 means the peer closed the stream, which shows _fin_connexion closed
				// the socket.
				assertEquals(-1, in.read());
			}
		}
	}

	@Test
	public void receptionOfAllZeroPacketIsZero() throws Exception {
		assertEquals(0, profilab_tcp._reception(ba, new byte[16]).valeur, 0);
	}

	@Test
	public void connexionWhereNothingListensLeavesEmissionSendingNothing() throws Exception {
		int port;
		// Closing the server right away frees the port, so the connect below finds nothing
		// listening.
		try (ServerSocket server = server()) {
			port = server.getLocalPort();
		}
		profilab_tcp._connexion(ba, "127.0.0.1", String.valueOf(port));
		assertFalse(profilab_tcp._profilab_tcp.getConnected());
		assertEquals("", profilab_tcp._emission(ba, 1.0, (short) 3));
	}

	@Test
	public void toBinaryKeepsLow16BitsAndTestBitReadsThem() throws Exception {
		assertEquals("0000000000000101", profilab_tcp._to_binary(ba, 5));
		assertEquals("1111111111111110", profilab_tcp._to_binary(ba, -2));
		// 65539 is 0x10003, so only the low 16 bits, binary 11, remain.
		assertEquals("0000000000000011", profilab_tcp._to_binary(ba, 65539));
		// Bit 0 is the rightmost character, so it is 1 here while bit 15 is 0.
		assertTrue(profilab_tcp._test_bit(ba, "0000000000000101", (short) 0, "1"));
		assertFalse(profilab_tcp._test_bit(ba, "0000000000000101", (short) 15, "1"));
	}

	@Test
	public void delayWaitsAtLeastTheGivenTime() throws Exception {
		long start = System.currentTimeMillis();
		profilab_tcp._delay(ba, 50);
		assertTrue(System.currentTimeMillis() - start >= 50);
	}
}
