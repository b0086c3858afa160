// Stands in for the app runtime's BA class: only the members that profilab_tcp calls.
package anywheresoftware.b4a;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BA {
	public BA processBA;

	public static String TypeToString(Object o, boolean unused) {
		List<String> parts = new ArrayList<>();
		try {
			for (Field f : o.getClass().getFields())
				parts.add(f.getName() + "=" + f.get(o));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return parts.toString();
	}

	public static String NumberToString(long n) {
		return Long.toString(n);
	}
}
