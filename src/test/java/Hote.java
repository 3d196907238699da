import static lorlerex.Attente.attend;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;

/**
 * Runs applets in the viewer as the README's start command does; leaves no cookie file behind.
 */
public abstract class Hote
{
	AppletViewer v;

	@Before
	@After
	public void nettoie() throws InterruptedException
	{
		ferme();
		new File("cookies.txt").delete();
	}

	void ferme() throws InterruptedException
	{
		if (v == null) return;
		// a closed page takes the applet's frame loop with it
		if (v.a instanceof snakesmash) ((snakesmash) v.a).gc.stopThread();
		Thread.sleep(60);
		v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING));
		v = null;
	}

	AppletViewer ouvre(String... args) throws Exception
	{
		return v = new AppletViewer(args);
	}

	/** snakesmash in a 400x420 page, once it stands on its start screen */
	snakesmash jeu(String... p) throws Exception
	{
		String[] a = new String[p.length + 3];
		a[0] = "snakesmash"; a[1] = "width=400"; a[2] = "height=420";
		System.arraycopy(p, 0, a, 3, p.length);
		snakesmash g = (snakesmash) ouvre(a).a;
		attend(() -> g.phase > 4);
		return g;
	}

	static void presse(Component c, int x, int y)
	{
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false));
	}
}
