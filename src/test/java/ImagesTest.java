/*
 * Exercises the image providers on a generated 40x20 sheet, red on its left half and blue on its
 * right, so a pixel's colour shows which half of the source ended up where. charge writes the
 * sheet to a temporary PNG and loads it into an ImgSpriteProvider. The tests cut definitions with
 * a source facing and a mask of wanted facings, recolour them and read single pixels back.
 * fournisseurs runs in a viewer page so the providers get an applet whose code base holds the
 * files URLImgLib reads.
 */
import static lorlerex.ImgSpriteProvider.*;
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import lorlerex.ImgSpriteProvider;
import lorlerex.MultiImageProvider;
import lorlerex.OneImgProvider;
import lorlerex.URLImgLib;

import org.junit.Test;

public class ImagesTest extends Hote
{
	/** an applet whose code base is the test classes */
	public static class Page extends Applet {}

	/**
	 * Full-alpha ARGB ints, the form getRGB returns, so pixels compare to them directly.
	 */
	static final int ROUGE = 0xffff0000, BLEU = 0xff0000ff, VERT = 0xff00ff00;
	/**
	 * The whole sheet, used as the cut for most definitions.
	 */
	Rectangle r = new Rectangle(0, 0, 40, 20);

	/** a 40x20 sheet, red on the left, blue on the right */
	static BufferedImage feuille()
	{
		BufferedImage i = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 40; x++) for (int y = 0; y < 20; y++) i.setRGB(x, y, x < 20 ? ROUGE : BLEU);
		return i;
	}

	ImgSpriteProvider charge() throws Exception
	{
		// deleteOnExit rather than delete, so the file stays readable for the rest of the run.
		File f = File.createTempFile("feuille", ".png");
		f.deleteOnExit();
		ImageIO.write(feuille(), "png", f);
		ImgSpriteProvider p = new ImgSpriteProvider();
		assertTrue(p.load(f.toURI().toURL()));
		return p;
	}

	@Test
	public void orientations() throws Exception
	{
		ImgSpriteProvider p = charge();
		// The cut faces left (GAUCHE) and asks for three facings OR'ed into one mask. DROITE
		// mirrors it, so blue lands at x=5 and red at x=35. HAUT and BAS turn it a quarter, to 20
		// wide and 40 tall, with red on top for HAUT and at the bottom for BAS.
		assertTrue(p.addDefinition("hero", r, GAUCHE, DROITE | HAUT | BAS));
		BufferedImage d = p.getImage("hero", DROITE);
		assertEquals(BLEU, d.getRGB(5, 10));
		assertEquals(ROUGE, d.getRGB(35, 10));
		BufferedImage h = p.getImage("hero", HAUT);
		assertEquals(20, h.getWidth());
		assertEquals(ROUGE, h.getRGB(10, 5));
		assertEquals(BLEU, h.getRGB(10, 35));
		BufferedImage b = p.getImage("hero", BAS);
		assertEquals(BLEU, b.getRGB(10, 5));
		assertEquals(ROUGE, b.getRGB(10, 35));
		// half turn
		assertTrue(p.addDefinition("tete", r, HAUT, BAS));
		BufferedImage t = p.getImage("tete", BAS);
		assertEquals(40, t.getWidth());
		assertEquals(20, t.getHeight());
		// A half turn keeps 40x20 and swaps corners: source (39,19), blue, lands at (0,0), and
		// source (0,0), red, lands at (39,19).
		assertEquals(BLEU, t.getRGB(0, 0));
		assertEquals(ROUGE, t.getRGB(39, 19));
		// no table for a cut facing down, and none out of the sheet
		assertFalse(p.addDefinition("pied", r, BAS, HAUT));
		// A 20-wide cut from x=30 reaches x=50, past the 40-pixel sheet, so the definition is
		// refused.
		assertFalse(p.addDefinition("loin", new Rectangle(30, 0, 20, 20)));
	}

	@Test
	public void couleurs() throws Exception
	{
		ImgSpriteProvider p = charge();
		p.addDefinition("hero", r, GAUCHE, DROITE);
		// cloneColorOrient adds a variant under the suffix "red" with ROUGE replaced by VERT,
		// while the plain image keeps its red.
		p.cloneColorOrient("hero", "red", ROUGE, VERT);
		assertEquals(VERT, p.getImage("hero", GAUCHE, "red").getRGB(5, 10));
		assertEquals(ROUGE, p.getImage("hero", GAUCHE).getRGB(5, 10));
		// changeColorOrient edits that variant in place: its green turns blue. This shows on the
		// mirrored DROITE image, whose red half sits at x=35, so the clone covered that facing
		// too.
		p.changeColorOrient("hero", "red", VERT, BLEU);
		assertEquals(BLEU, p.getImage("hero", DROITE, "red").getRGB(35, 10));
		p.addDefinition("bloc", new Rectangle(0, 0, 20, 20));
		// The unoriented calls work by name: cloneColor stores the copy under "bloc" plus the
		// suffix, read back as "bloc2", while changeColor recolours "bloc" itself.
		p.cloneColor("bloc", "2", ROUGE, VERT);
		assertEquals(VERT, p.getImage("bloc2").getRGB(0, 0));
		p.changeColor("bloc", ROUGE, BLEU);
		assertEquals(BLEU, p.getImage("bloc").getRGB(0, 0));
	}

	@Test
	public void fournisseurs() throws Exception
	{
		// The nested page class is loaded from the test classes, so its code base is that folder,
		// where the list file and PNG are written below.
		Applet a = ouvre("ImagesTest$Page").a;
		OneImgProvider o = new OneImgProvider();
		assertTrue(o.load(a, feuille()));
		// Defined as "Droite" and read as "DROITE", so the test expects lookups to ignore case.
		// The cut is the blue right half, and a cut from x=30 goes past the sheet and is refused.
		assertTrue(o.addDefinition("Droite", new Rectangle(20, 0, 20, 20)));
		assertFalse(o.addDefinition("dehors", new Rectangle(30, 0, 20, 20)));
		int[] px = new int[1];
		// PixelGrabber works on any Image, so no cast to BufferedImage is needed; it copies the
		// top-left pixel into px as ARGB.
		assertTrue(new PixelGrabber(o.getImage("DROITE"), 0, 0, 1, 1, px, 0, 1).grabPixels());
		assertEquals(BLEU, px[0]);
		MultiImageProvider m = new MultiImageProvider();
		Image f = feuille();
		assertTrue(m.addImage("Feuille", f, a));
		// assertSame shows addImage keeps the given object itself, again found under a differently
		// cased key.
		assertSame(f, m.getImage("FEUILLE"));
		// a list of key,path lines; the paths are read from the code base
		File base = new File(a.getCodeBase().toURI());
		File img = new File(base, "lib.png"), lst = new File(base, "lib.txt"), faux = new File(base, "faux.txt");
		try
		{
			ImageIO.write(feuille(), "png", img);
			// Each line is key,path with the path relative to the code base. lib.png exists, while
			// faux.txt names a missing file, and loading that list must fail.
			Files.write(lst.toPath(), Arrays.asList("Bleu,lib.png"));
			Files.write(faux.toPath(), Arrays.asList("rien,absent.png"));
			URLImgLib u = new URLImgLib();
			assertTrue(u.load(a, lst.toURI().toURL()));
			assertEquals(40, u.getImage("BLEU").getWidth(null));
			assertFalse(new URLImgLib().load(a, faux.toURI().toURL()));
		}
		finally
		{
			// The files sit in the code base folder, not a temp folder, so they are removed even
			// when an assertion fails.
			img.delete(); lst.delete(); faux.delete();
		}
	}
}
