/*
 * Test helpers: attend polls a condition every 10 ms and fails with "too long" after 15 seconds,
 * and clips gathers the Clip lines open on every mixer.
 */
package lorlerex;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

/** waits on the frame loop and the sound device */
public class Attente
{
	public static void attend(BooleanSupplier c) throws InterruptedException
	{
		long fin = System.currentTimeMillis() + 15000;
		while (!c.getAsBoolean())
		{
			// The deadline is checked before each sleep, so a condition already true returns at
			// once.
			assertTrue("too long", System.currentTimeMillis() < fin);
			Thread.sleep(10);
		}
	}

	/** the clips open on the sound device */
	public static List<Clip> clips()
	{
		List<Clip> l = new ArrayList<Clip>();
		for (Mixer.Info i : AudioSystem.getMixerInfo())
			for (Line s : AudioSystem.getMixer(i).getSourceLines()) if (s instanceof Clip) l.add((Clip) s);
		return l;
	}
}
