/*
 * Drives the snakesmash applet through Hote's viewer: jeu opens a 400x420 page with parameters and
 * waits until the game is past its start phases. Tests then press the canvas and wait on the frame
 * loop with attend, or halt the loop with setPlay(false) and set canvas fields by hand to force a
 * level end. They cover parameter reading, the start screen, hitting snakes and dogs, the level
 * bonus and objective, the new-game button, sounds and the window title.
 */
import static lorlerex.Attente.*;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;

import javax.sound.sampled.Clip;

import org.junit.Test;

public class JeuTest extends Hote
{
	@Test
	public void chargeJusquAEcranDeDepart() throws Exception
	{
		// An unreadable ink value leaves the foreground yellow, and fl=3 sets the level to 3.
		snakesmash g = jeu("bg=00ff00", "ink=zz", "fl=3", "msg0=Go");
		assertEquals(new Color(0x00ff00), g.getBackground());
		assertEquals(Color.yellow, g.getForeground());
		assertEquals(3, g.gc.level);
		assertEquals(30, g.gc.getX());
		assertTrue(((Button) g.bb.getComponent(0)).isEnabled());
		assertEquals("Pixel Grove", ((Label) g.bb.getComponent(1)).getText());
		assertEquals(24, g.gc.isp.getImage("snake").getWidth());
		ScreenDeb s = (ScreenDeb) g.gc.getSprite("debut");
		assertEquals("Click to begin", s.msg);
		assertEquals("Objectif 50%", s.msgo);
		// a click begins the level with msg0
		presse(g.gc, 10, 10);
		assertEquals(smcanvas.PHASE_JOUE, g.gc.phase);
		assertEquals("Go", g.gc.messages[smcanvas.MSG_DEB]);
		// The centre message is registered under its own name, so getSprite returns that very
		// object.
		assertSame(g.gc.centermsg, g.gc.getSprite(g.gc.centermsg.getName()));
	}

	@Test
	public void niveauInvalide() throws Exception
	{
		// A non-numeric fl falls back to level 0 instead of failing the load.
		assertEquals(0, jeu("fl=x").gc.level);
	}

	@Test
	public void serpentPuisChiens() throws Exception
	{
		smcanvas c = jeu("fl=9").gc;
		presse(c, 10, 10);
		// With pdog at 0 the test waits for a plain snake; set to 1 below, it waits for dogs.
		c.pdog = 0;
		Serpent s = leve(c, false);
		presse(c, s.pos.x + s.dim.width / 2, s.pos.y + s.dim.height / 2);
		// One snake hit is expected to give 10 points, one touch, a percent above 0 and a splash
		// sprite named after the snake's id.
		attend(() -> c.spl.score == 10);
		assertEquals(1, c.ltouch);
		assertTrue(c.percent > 0);
		assertNotNull(c.getSprite("splash" + s.id));
		c.pdog = 1;
		// Each dog hit lowers nerror, waited down to 2, 1 and 0, and the last ends the game with
		// the score still 10. reste copies n because the lambda can only capture effectively final
		// locals.
		for (int n = 2; n >= 0; n--)
		{
			Serpent d = leve(c, true);
			presse(c, d.pos.x + d.dim.width / 2, d.pos.y + d.dim.height / 2);
			int reste = n;
			attend(() -> c.nerror == reste);
		}
		assertEquals(smcanvas.PHASE_GAME_OVER, c.phase);
		assertNotNull(c.getSprite("dogend"));
		assertEquals(10, c.spl.score);
	}

	/** the first snake or dog standing out of its hole */
	static Serpent leve(smcanvas c, boolean chien) throws Exception
	{
		// A one-slot array carries the found snake out of the lambda, which cannot assign a local.
		Serpent[] t = new Serpent[1];
		attend(() -> {
			// a plain snake out could take the press meant for a dog
			if (chien) for (Serpent s : c.snakes) if (!s.estLibre() && !s.tientChien()) return false;
			// Only a sprite held in PHASE_RESTE is taken, so the press lands where it still
			// stands.
			for (Serpent s : c.snakes)
				if (!s.estLibre() && s.tientChien() == chien && s.phase == Serpent.PHASE_RESTE) { t[0] = s; return true; }
			return false;
		});
		return t[0];
	}

	@Test
	public void finDeNiveau() throws Exception
	{
		smcanvas c = jeu().gc;
		presse(c, 10, 10);
		// Halting the loop and sleeping lets a running frame finish before fields are written
		// directly.
		c.setPlay(false);
		Thread.sleep(100);
		// Level 2 with a 60 % objective and 70 % reached: the test expects a 400 bonus, a new
		// objective of 65 and a start screen naming level 4.
		c.level = 2; c.lpercent = 60; c.percent = 70; c.pdog = 0; c.lsnake = c.lsnake_r;
		// the plain snake past the quota ends the level
		c.addSnake();
		assertEquals(400, c.spl.score);
		ScreenDeb s = (ScreenDeb) c.getSprite("debut");
		assertEquals("Bonus 400, new objective 65 %", s.msg);
		assertEquals("Click to begin level 4", s.msgo);
		assertEquals(smcanvas.PHASE_WAIT, c.phase);
		// at the objective it goes on; from level 10 the objective is 90 and more
		c.level = 9; c.lpercent = 95; c.percent = 95;
		c.endLevel();
		assertEquals(90, c.lpercent);
		assertEquals(500, c.spl.score);
		c.percent = 89;
		c.endLevel();
		assertEquals(smcanvas.PHASE_GAME_OVER, c.phase);
		assertEquals(500, c.spl.score);
	}

	@Test
	public void nouvellePartie() throws Exception
	{
		snakesmash g = jeu("fl=2");
		presse(g.gc, 10, 10);
		g.gc.spl.addScore(30);
		Button b = (Button) g.bb.getComponent(0);
		// The ActionEvent is dispatched straight to the button as a click would fire it. The test
		// expects a waiting phase at the fl level, a score of 0 and a new start screen.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		assertEquals(smcanvas.PHASE_WAIT, g.gc.phase);
		assertEquals(2, g.gc.level);
		assertEquals(0, g.gc.spl.score);
		assertNotNull(g.gc.getSprite("debut"));
	}

	@Test
	public void sons() throws Exception
	{
		// The game's clips are counted on the sound device before and after: nosound=1 opens none
		// and a normal load opens five.
		int avant = clips().size();
		jeu("nosound=1");
		assertEquals(avant, clips().size());
		ferme();
		snakesmash g = jeu();
		assertEquals(avant + 5, clips().size());
		g.gc.playSound("deb");
		attend(() -> clips().stream().anyMatch(Clip::isRunning));
		// The applet's stop is expected to halt every running clip.
		g.stop();
		assertFalse(clips().stream().anyMatch(Clip::isRunning));
	}

	@Test
	public void infoDansLeTitre() throws Exception
	{
		jeu();
		assertEquals("SnakeSmash, created by pixelgrove.example 2010-09", v.getTitle());
	}
}
