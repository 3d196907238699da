package lorlerex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

public class OneImgProvider implements ImgProvider {
	private Hashtable<String,Image> t=new Hashtable<String,Image>();	// images storage
	private Image gi=null;
	public Dimension is;	// dimensions de l'image
	private Component c;
	
	public OneImgProvider() {
	}
	
	/**
	load the image
	@param comp component in-use
	@param img the image
	@return false if an error occureed
	*/
	public boolean load(Component comp,Image img) {
		MediaTracker mt;
		
		try {
			c=comp;
			mt=new MediaTracker(c);
			gi=img;
			// Blocks until the sheet is loaded. The component is kept to create the cut-out images
			// later.
			mt.addImage(gi,0);
			mt.waitForAll();
			if (mt.isErrorAny()) return false;
			is=new Dimension(gi.getWidth(null),gi.getHeight(null));
			return true;
		} catch (Exception e) {
			System.out.println("OneImgProvider.load : "+e);
			return false;
		}
	}

	/**
	adds an image
	@return false if something happened (bad size for example)
	*/
	public boolean addDefinition(String name,Rectangle r) {
		if (gi == null) return false;
		if ((r.x+r.width <= is.width) && (r.y+r.height <= is.height)) {	// rect ok
			// One ARGB int per pixel, with rows r.width apart. A 16x16 rect needs 256 ints.
			int[] pixels=new int[r.width*r.height];
			PixelGrabber pg=new PixelGrabber(gi,r.x,r.y,r.width,r.height,pixels,0,r.width);
			try {
				pg.grabPixels();
			} catch (InterruptedException ex) {
				System.err.println("Pixel grabber "+ex);
				return false;
			}
			// The default RGB model keeps the alpha channel of the grabbed pixels.
			Image img=c.createImage(new MemoryImageSource(r.width,r.height,ColorModel.getRGBdefault(),pixels,0,r.width));
			// Lower-case key; getImage lower-cases too.
			t.put(name.toLowerCase(),img);
			return true;
		}
		// A rect outside the sheet is refused without a message.
		return false;
	}

	/**
	@param name image name
	@return the requested image or null
	*/
	public Image getImage(String name) {
		return t.get(name.toLowerCase());
	}
}
