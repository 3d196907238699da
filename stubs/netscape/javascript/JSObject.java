/*
 * Stand-in for the browser's JavaScript bridge (netscape.javascript, Java plug-in), gone from Java 17.
 * Only what AppletCookieMgr calls: getWindow, getMember, setMember. The window holds one member,
 * document, whose cookie reads as "name=value; name2=value2" and takes one "name=value ; attributes"
 * at a time. Cookies are kept in the file cookies.txt of the working folder, as a browser keeps them.
 */
package netscape.javascript;

import java.applet.Applet;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class JSObject {
	static final Path fic = Path.of("cookies.txt");
	boolean doc;

	JSObject(boolean doc) { this.doc = doc; }

	public static JSObject getWindow(Applet a) { return new JSObject(false); }

	public Object getMember(String n) {
		if (!doc) return n.equals("document") ? new JSObject(true) : null;
		if (!n.equals("cookie")) return null;
		return String.join("; ", lit());
	}

	public void setMember(String n, Object v) {
		if (!doc || !n.equals("cookie")) return;
		// only name=value is kept, the attributes after ';' are dropped
		String c = v.toString().split(";")[0].trim();
		String nom = c.split("=")[0].trim();
		List<String> l = lit();
		l.removeIf(s -> s.split("=")[0].equals(nom));
		l.add(c);
		try { Files.write(fic, l); } catch (IOException e) { throw new RuntimeException(e); }
	}

	static List<String> lit() {
		try { return Files.exists(fic) ? new ArrayList<>(Files.readAllLines(fic)) : new ArrayList<>(); }
		catch (IOException e) { throw new RuntimeException(e); }
	}
}
