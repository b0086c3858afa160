// Plays the calling app: connects, sends each VALUE CHANNEL pair and decodes the packet that comes back.
import B4I.Profilab.profilab_tcp;
import anywheresoftware.b4a.BA;

public class Example {
	public static void main(String[] args) throws Exception {
		BA ba = new BA();
		profilab_tcp._process_globals();
		profilab_tcp._connexion(ba, args[0], args[1]);
		// A failed connect throws nothing here, so the socket state is the only sign and must be
		// checked before sending.
		if (!profilab_tcp._profilab_tcp.getConnected()) {
			System.out.println("Could not connect to " + args[0] + ":" + args[1]);
			System.exit(1);
		}
		// Arguments after host and port are read as VALUE CHANNEL pairs; an odd last one is
		// skipped.
		for (int i = 2; i + 1 < args.length; i += 2) {
			profilab_tcp._emission(ba, Double.parseDouble(args[i]), Short.parseShort(args[i + 1]));
			// As the app's incoming-data event would hand them over
			byte[] donnees = profilab_tcp._profilab_tcp.getInputStream().readNBytes(16);
			profilab_tcp._transfert paquet = profilab_tcp._reception(ba, donnees);
			String binaire = profilab_tcp._to_binary(ba, paquet.valeur);
			System.out.println(paquet + " " + binaire + " bit 0 is 1: " + profilab_tcp._test_bit(ba, binaire, (short) 0, "1"));
		}
		profilab_tcp._fin_connexion(ba);
	}
}
