/*
 * Checks that values written through AppletCookieMgr for a viewer-opened applet are read back by a
 * second manager after flush, and that SimpleCookie trims a raw cookie string. It also checks what
 * happens when cookies.txt holds a line without '='. Hote's cleanup deletes cookies.txt before and
 * after each test.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import lorlerex.AppletCookieMgr;
import lorlerex.SimpleCookie;

import org.junit.Test;

public class CookieTest extends Hote
{
	@Test
	public void ecritPuisRelu() throws Exception
	{
		Applet a = ouvre("java.applet.Applet").a;
		AppletCookieMgr m = new AppletCookieMgr(a);
		assertNull(m.getString("nom"));
		m.setString("nom", "lorlerex");
		m.setInteger("best", 12);
		// The second manager is built on the same applet after flush, and it must read both the
		// string and the integer.
		m.flush();
		AppletCookieMgr m2 = new AppletCookieMgr(a);
		assertEquals("lorlerex", m2.getString("nom"));
		assertEquals(12, m2.getInteger("best", -1));
	}

	@Test
	public void simpleCookie() throws Exception
	{
		SimpleCookie c = new SimpleCookie(new URL("http://www.example.org/jeu/page.html"), " best = 42");
		assertEquals("best=42", c.requestPropertyString());
		assertEquals("Cookie best=42, www.example.org /jeu/page.html", c.toString());
	}

	@Test
	public void cookieIlisible() throws Exception
	{
		// "casse" has no '='. With it in the file, the test expects even the well-formed best=5 to
		// read as missing and setString to leave best unreadable.
		Files.write(Path.of("cookies.txt"), Arrays.asList("best=5", "casse"));
		AppletCookieMgr m = new AppletCookieMgr(ouvre("java.applet.Applet").a);
		assertEquals(-1, m.getInteger("best", -1));
		m.setString("best", "9");
		assertNull(m.getString("best"));
	}
}
