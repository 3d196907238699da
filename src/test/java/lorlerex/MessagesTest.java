/*
 * Runs message sprites on a 200x100 canvas that draws into an off-screen ARGB image. tourne steps
 * frames by hand the way the loop does: think and move, draw, then count the frame. A shared
 * listener records the id each message reports when it ends, so the order of ids shows which
 * message finished first.
 */
package lorlerex;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MessagesTest
{
	CanvasTest.Toile c = new CanvasTest.Toile();
	List<Integer> ids = new ArrayList<Integer>();
	SpriteMessage2DListener l = (m, id) -> ids.add(id);

	@Before
	public void toile()
	{
		c.setSize(200, 100);
		// drawOff draws into gOff, so a real image is needed when no window exists.
		c.gOff = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB).getGraphics();
	}

	/** n frames as the loop runs them */
	void tourne(int n)
	{
		for (int i = 0; i < n; i++)
		{
			c.onTip();
			c.drawOff();
			c.idle++;
		}
	}

	@Test
	public void flyingMessage()
	{
		FlyingMessage d = new FlyingMessage(c, Color.red, FlyingMessage.DROITE);
		d.setMessage("vers la droite", 10, 1);
		d.addMessageListener(l);
		c.addSprite(d);
		FlyingMessage g = new FlyingMessage(c);
		g.setMessage("vers la gauche", 2);
		g.addMessageListener(l);
		c.addSprite(g);
		// The DROITE message starts wholly left of the canvas. The default one starts at the right
		// edge, x=200, and 4 pixels above the bottom.
		assertTrue(d.pos.x + d.dim.width <= 0);
		assertEquals(200, g.pos.x);
		assertEquals(100 - g.dim.height - 4, g.pos.y);
		tourne(60);
		// Neither has ended after 60 frames; by 160 both have reported and been removed.
		assertTrue(ids.isEmpty());
		tourne(100);
		assertEquals(2, ids.size());
		assertNull(c.getSprite(d.getName()));
		assertNull(c.getSprite(g.getName()));
	}

	@Test
	public void monteeEtDecomptes()
	{
		UpMessage u = new UpMessage(c, 30);
		u.setMessage("monte", 3);
		UpMessage b = new UpMessage(c, Color.red, UpMessage.BAS, 60);
		b.setMessage("descend", 5, 4);
		assertEquals(100, u.pos.y);
		assertEquals(-20, b.pos.y);
		SpriteMessage2D m = new SpriteMessage2D(c, 3, "clignote", 10, 50, 5, l);
		SpriteMessageGrows2D s = new SpriteMessageGrows2D(c, 2, "grandit", -1, 50, 10, 6, l);
		for (SpriteMessage2D x : new SpriteMessage2D[] {u, b, m, s})
		{
			x.addMessageListener(l);
			c.addSprite(x);
		}
		Color c0 = m.col;
		tourne(1);
		assertNotEquals(c0, m.col);
		assertEquals(6, s.ifsize);
		tourne(29);
		// After 30 frames the rising message has stopped at or above y=30 and is still on the
		// canvas, while the blinking (id 5) and growing (id 6) ones have already ended. After 30
		// more, the two others report 3 and 4.
		assertEquals(0, u.pasy, 0);
		assertTrue(u.pos.y <= 30);
		assertEquals(Arrays.asList(5, 6), ids);
		assertSame(u, c.getSprite(u.getName()));
		tourne(30);
		assertEquals(Arrays.asList(5, 6, 3, 4), ids);
		assertTrue(b.pos.y >= 60);
	}
}
