/*
 * Checks the best-score path against a ScoreBoard server started once and reached through the HTTP
 * proxy properties. System.out is captured because the viewer prints each showDocument request
 * there. The tests end a level with a score, reload a stored best from the cookie, and feed a run
 * of scores to avub to see its top-ten requests.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import lorlerex.AppletCookieMgr;
import lorlerex.avub;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** the scoreboard stand-in, reached as the README's start command does */
public class ScoreTest extends Hote
{
	static ScoreBoard sb;
	PrintStream out = System.out;
	/**
	 * Gets each test's printed output: capte points System.out here with autoflush, so lines are
	 * present when asserted, and rend restores the saved stream.
	 */
	ByteArrayOutputStream lu = new ByteArrayOutputStream();

	@BeforeClass
	public static void serveur() throws Exception
	{
		// Port 0 lets the server take any free port; the port it got goes into http.proxyPort, so
		// requests for the scoreboard host reach it.
		sb = new ScoreBoard(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sb.srv.getAddress().getPort()));
	}

	@Before
	public void capte() { System.setOut(new PrintStream(lu, true)); }

	@After
	public void rend() { System.setOut(out); }

	@Test
	public void gameOverAvecNouveauMeilleur() throws Exception
	{
		snakesmash g = jeu("ig=4", "il=2");
		smcanvas c = g.gc;
		presse(c, 10, 10);
		c.setPlay(false);
		Thread.sleep(100);
		c.spl.setScore(120);
		c.percent = 0;
		c.endLevel();
		assertEquals(120, g.sp.bst);
		assertEquals(120, new AppletCookieMgr(g).getInteger("best", -1));
		assertTrue(lu.toString(), lu.toString().contains("showDocument http://www.scoreboard.example/php3/parambest2.php?ig=4&pos=1&il=2 _blank"));
	}

	@Test
	public void meilleurRelu() throws Exception
	{
		snakesmash g = jeu();
		g.sc.setInteger("best", 321);
		g.sc.flush();
		ferme();
		assertEquals(321, jeu().sp.bst);
	}

	@Test
	public void minimumEtHorsDuTop() throws Exception
	{
		avub av = new avub(ouvre("java.applet.Applet", "ig=6").a);
		// Ten scores from 100 to 1000 fill the top ten for id 6, and each new one is higher, so
		// the printed page URL carries pos=1.
		for (int i = 1; i <= 10; i++) av.updateBest(i * 100);
		assertTrue(lu.toString().contains("parambest1.php?ig=6&pos=1&il=1 _blank"));
		av.getMinBest();
		assertFalse(av.bestChanged(100));
		assertTrue(av.bestChanged(150));
		assertFalse(av.bestChanged(120));
		lu.reset();
		// 50 is below the whole top ten, so the server's answer starts with '*'. That answer is
		// printed, and no page is opened.
		av.updateBest(50);
		assertTrue(lu.toString().startsWith("*"));
		assertFalse(lu.toString().contains("showDocument"));
	}
}
