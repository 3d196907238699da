/*
 * Tests the score panels, the image button and the bottom bar without a window. Panels hold a
 * score and a best, and updateBest copies the score over the best only when it is higher,
 * returning whether it did.
 */
package lorlerex;

import static org.junit.Assert.*;

import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PanneauxTest
{
	@Test
	public void scores()
	{
		ScorePanel p = new ScorePanel();
		p.setScore(90);
		p.addScore(10);
		p.setBest(100);
		// A score of 100 equals the best, so nothing changes; 105 beats it and is shown in lbst.
		assertFalse(p.updateBest());
		p.addScore(5);
		assertTrue(p.updateBest());
		assertEquals("105", p.lbst.getText());
		StatusBar s = new StatusBar();
		// setLevel takes a zero-based level and shows it plus one.
		s.setLevel(0);
		assertEquals("1", s.llevel.getText());
		s.addScore(7);
		assertTrue(s.updateBest());
		assertEquals("7", s.lbst.getText());
		// the fields shown: score and best
		ScorePanelLine l = new ScorePanelLine("1001");
		assertEquals(4, l.getComponentCount());
		assertEquals("Best", ((Label) l.getComponent(2)).getText());
		assertSame(l.lbst, l.getComponent(3));
		assertEquals(2, new ScorePanelLine("1").getComponentCount());
	}

	@Test
	public void boutonEtBarre()
	{
		BufferedImage blanc = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		blanc.getGraphics().fillRect(0, 0, 10, 10);
		ImageButton b = new ImageButton(blanc);
		// The button is 2 pixels wider than its 10-pixel image. Painted disabled, its centre is
		// darker, compared on the blue byte.
		assertEquals(12, b.getPreferredSize().width);
		BufferedImage vu = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
		b.paint(vu.getGraphics());
		int actif = vu.getRGB(5, 5);
		b.setEnabled(false);
		b.paint(vu.getGraphics());
		assertTrue((vu.getRGB(5, 5) & 0xff) < (actif & 0xff));

		StringBuilder dit = new StringBuilder();
		BottomBar bb = new BottomBar(new GameListener() {
			public void modifyScore(int points) {}
			public void modifyLife(int life) {}
			public void levelFinished() {}
			public void playerDies() {}
			public void actionHappened(String action) { dit.append(action); }
		});
		assertFalse(bb.button.isEnabled());
		bb.enableButton(true);
		bb.setText("Pixel Grove");
		assertEquals("Pixel Grove", bb.lmsg.getText());
		// Pressing the button reports the action "n" to the GameListener given to the bar.
		bb.button.dispatchEvent(new ActionEvent(bb.button, ActionEvent.ACTION_PERFORMED, bb.ng));
		assertEquals("n", dit.toString());
	}
}
