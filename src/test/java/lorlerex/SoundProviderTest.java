/*
 * Loads sounds from a "sounds" folder through SoundProvider with no applet, and finds its clips as
 * the lines newly opened on the device. It checks play, playExclusive and loop, and a back sound
 * that stop leaves running until stopBack.
 */
package lorlerex;

import static lorlerex.Attente.*;
import static org.junit.Assert.*;

import java.util.List;

import javax.sound.sampled.Clip;

import org.junit.Test;

public class SoundProviderTest
{
	@Test
	public void joueBoucleEtFond() throws Exception
	{
		List<Clip> avant = clips();
		SoundProvider sp = new SoundProvider(null, "sounds");
		sp.addSound("deb");
		sp.addSound("bip", "au");
		// a missing sound is left out, and the rest load
		sp.addSound("absent");
		List<Clip> l = clips();
		l.removeAll(avant);
		assertEquals(2, l.size());
		// The two new clips come in no fixed order, so each is told apart by its frame length.
		Clip deb = l.get(0).getFrameLength() == 11025 ? l.get(0) : l.get(1);
		Clip bip = l.get(0) == deb ? l.get(1) : l.get(0);
		assertEquals(1600, bip.getFrameLength());
		sp.play("deb");
		attend(deb::isRunning);
		sp.playExclusive("bip");
		assertFalse(bip.isRunning());
		sp.loop("bip");
		attend(bip::isRunning);
		assertFalse(deb.isRunning());
		// the back sound has its own slot
		sp.setBackSound("deb");
		attend(deb::isRunning);
		// stop halts the looped clip but not the back sound, which only stopBack ends.
		sp.stop();
		assertFalse(bip.isRunning());
		assertTrue(deb.isRunning());
		sp.stopBack();
		assertFalse(deb.isRunning());
	}
}
