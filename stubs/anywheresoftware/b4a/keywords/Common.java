// Stands in for the app runtime's Common keywords: only the members that profilab_tcp calls.
package anywheresoftware.b4a.keywords;

public class Common {
	public static final boolean True = true;

	public static double Abs(double x) {
		return Math.abs(x);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	// Standard error stands for the device log.
	public static void Log(String message) {
		System.err.println(message);
	}

	// There is no message queue here: let other threads run.
	public static void DoEvents() {
		Thread.yield();
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class Bit {
		public static String ToBinaryString(int n) {
			return Integer.toBinaryString(n);
		}
	}
}
