/*
 * Tests SpriteCanvasN through a subclass with an empty onBeforeSprites. One onTip frame has every
 * sprite think before any moves, drops a message that has run out, and stops moving removed
 * sprites. In a shown frame, the play flag, the wait time and stopThread govern a single loop
 * thread, counted from stack traces. The key queue hands out keys first in, first out.
 */
package lorlerex;

import static lorlerex.Attente.attend;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class CanvasTest
{
	static class Toile extends SpriteCanvasN
	{
		public void onBeforeSprites() {}
	}

	/** a sprite that notes where another one stands while it thinks */
	static class Pas extends Sprite2D
	{
		Sprite2D vu;
		int vux = -1;
		Pas(String n) { super(n); setDimension(10, 10); }
		/**
		 * think records vu's x when it runs, so vux of 0 shows b had not yet moved by its pasx of
		 * 5 even though b was added first.
		 */
		public void think() { if (vu != null) vux = vu.pos.x; }
		public void draw(Graphics g) {}
	}

	@Test
	public void spritesPensentPuisBougent()
	{
		Toile c = new Toile();
		Pas b = new Pas("b"), a = new Pas("a");
		b.pasx = 5;
		a.vu = b;
		c.addSprite(b);
		// a message that ends on this tick, before a
		SpriteMessage2D m = new SpriteMessage2D(c, 1, "fin", 20, 20, 0);
		m.setDimension(new Dimension(4, 4));
		assertTrue(m.containsPoint(new Point(21, 21)));
		c.addSprite(m);
		c.addSprite(a);
		assertSame(a, c.getSprite("a"));
		Vector<String> n = new Vector<String>();
		c.getSpritesNames(n);
		assertEquals(3, n.size());
		assertTrue(n.contains("a") && n.contains("b"));
		c.onTip();
		assertNull(c.getSprite(m.getName()));
		assertEquals(0, a.vux);
		assertEquals(5, b.pos.x);
		c.removeSprite("b");
		assertNull(c.getSprite("b"));
		c.onTip();
		assertEquals(5, b.pos.x);
	}

	@Test
	public void boucleEtTouches() throws Exception
	{
		Toile c = new Toile();
		Frame f = new Frame();
		f.add(c);
		f.setSize(100, 100);
		f.setVisible(true);
		c.setWait(5);
		c.setPlay(true);
		// idle counts frames: it stays put while play is off and grows slowly with a 200 ms wait,
		// at most 4 in 500 ms.
		attend(() -> c.idle > 10);
		c.setPlay(false);
		Thread.sleep(100);
		int i = c.idle;
		Thread.sleep(400);
		assertEquals(i, c.idle);
		c.setWait(200);
		c.setPlay(true);
		Thread.sleep(500);
		assertTrue(c.idle <= 4);
		// stopped then played again before its thread has ended: one loop still
		long n = boucles();
		c.stopThread();
		c.setPlay(false);
		c.setPlay(true);
		Thread.sleep(500);
		assertEquals(n, boucles());
		c.stopThread();
		Thread.sleep(400);
		i = c.idle;
		Thread.sleep(400);
		assertEquals(i, c.idle);
		f.dispose();

		KeyEvent k1 = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a');
		KeyEvent k2 = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_B, 'b');
		c.addKey(k1);
		c.addKey(k2);
		// getKey gives the earliest key added, and after flushKeys it gives null.
		assertSame(k1, c.getKey());
		c.flushKeys();
		assertNull(c.getKey());
	}

	/** the threads in a frame loop */
	static long boucles()
	{
		return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.stream(s)
			.anyMatch(e -> e.getClassName().equals("lorlerex.GameCanvasN") && e.getMethodName().equals("run"))).count();
	}
}
