package lorlerex;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
constants of orientation
action_xxx[k] contains the transformation producing orientation k from an image in orientation xxx
*/
public class ImgSpriteProvider {
	/**
	 * Cut-out sprites stored by upper-case key. Orientation variants end with a letter from
	 * protate.
	 */
	private Hashtable<String,BufferedImage> images;
	private BufferedImage gi = null;
	public Dimension is;
	/**
	 * Bit flags, so orientations can be or-ed in flagorientations. They also index protate and the
	 * action tables.
	 */
	public static final int GAUCHE=1,
		DROITE=2,
		HAUT=4,
		BAS=8;
	private static final int TRANS_MIRROR=1,
		TRANS_ROTATEPLUS90=2,
		TRANS_ROTATEMOINS90=3,
		TRANS_ROTATE180=4;
	/**
	 * Indexed by orientation flag: 1 gives G, 2 gives D, 4 gives H, 8 gives B. Other positions are
	 * never used.
	 */
	private String protate="_GD_H___B";
	/**
	 * Size 9 so index 8 (BAS) fits. A zero entry has no transformation and makes addDefinition
	 * return false.
	 */
	private int[] action_gauche=new int[9],
		action_droite=new int[9],
		action_haut=new int[9];
	private boolean btrace=false;

	public ImgSpriteProvider() {
		images=new Hashtable<String,BufferedImage>(50);
		action_gauche[DROITE]=TRANS_MIRROR;
		action_gauche[HAUT]=TRANS_ROTATEPLUS90;
		action_gauche[BAS]=TRANS_ROTATEMOINS90;
		action_droite[GAUCHE]=TRANS_MIRROR;
		action_droite[BAS]=TRANS_ROTATEPLUS90;
		action_droite[HAUT]=TRANS_ROTATEMOINS90;
		// A source drawn facing BAS has no table and is refused by addDefinition.
		action_haut[BAS]=TRANS_ROTATE180;
		action_haut[DROITE]=TRANS_ROTATEPLUS90;
		action_haut[GAUCHE]=TRANS_ROTATEMOINS90;
	}

	/**
	loads the image
	@param fimage the resource path of the image
	*/
	public boolean load(String fimage) {
		try {
			// A missing resource or unreadable format returns false. Images already defined stay
			// in the table.
			gi=ImageIO.read(getClass().getResource(fimage));
			if (gi == null) return false;
		} catch (Exception e) {
			System.out.println("ImgSpriteProvider.load : "+e);
			return false;
		}
		is=new Dimension(gi.getWidth(),gi.getHeight());
		return true;
	}

	/**
	loads the image
	@param u an url
	@see java.net.URL
	*/
	public boolean load(URL u) {
		try {
			gi=ImageIO.read(u);
			if (gi == null) {
				System.out.println("ImgSpriteProvider.load.ImageIO.read "+u.toString()+" null");
				return false;
			}
		} catch (Exception e) {
			System.out.println("ImgSpriteProvider.load : "+e);
			return false;
		}
		is=new Dimension(gi.getWidth(),gi.getHeight());
		return true;
	}
	
	/**
	adds a definition for an animate actor<br>
	defines the area on screen and generates the associated directions defined by flagorientations
	@param name name of the image
	@param r the rectangle definition on image
	@param imgorientation the orientation of the image in r
	@param flagorientations an 'or' of GAUCHE/DROITE/HAUT/BAS to signal which directions to generate
	*/
	public boolean addDefinition(String name,Rectangle r,int imgorientation,int flagorientations) {
		name=name.toUpperCase();
		if (btrace)	System.out.println("ImgSpriteProvider.addDefinition :"+name+","+r+", "+imgorientation+", "+flagorientations);
		if (gi == null) return false;
		// r must fit in the last loaded sheet: x+width <= sheet width and y+height <= sheet
		// height.
		if ((r.x+r.width <= is.width) && (r.y+r.height <= is.height)) {	// rect ok
			int[] action;
			BufferedImage bimg,img;
			Graphics2D g;
			AffineTransform at;
			// r needs to be restrained ?
			switch (imgorientation) {
				case GAUCHE:
					action=action_gauche;
					break;
				case DROITE:
					action=action_droite;
					break;
				case HAUT:
					action=action_haut;
					break;
				default:
					System.out.println("ImgSpriteProvider, imgorientation valeur interdite");
					return false;
			}
			bimg=new BufferedImage(r.width,r.height,BufferedImage.TYPE_INT_ARGB);
			g=bimg.createGraphics();
			// Copies r into its own ARGB image so later transforms and recolouring never touch the
			// sheet.
			g.drawImage(gi,0,0,r.width,r.height,r.x,r.y,r.x+r.width,r.y+r.height,null);
			g.dispose();
			setImage(name,imgorientation,bimg);
			// ir takes GAUCHE, DROITE, HAUT, BAS. The source orientation was already stored above.
			for (int ir=GAUCHE ; ir <= BAS ; ir=ir << 1) if (ir != imgorientation) {
				if ((flagorientations & ir) == ir) {	// do it
					switch (action[ir]) {
						case TRANS_MIRROR:
							img=new BufferedImage(r.width,r.height,BufferedImage.TYPE_INT_ARGB);
							g=img.createGraphics();
							at=new AffineTransform();
							// x maps to width - x, so the mirrored picture stays inside 0..width.
							at.setToScale(-1,1);
							at.translate(-r.width,0);
							break;
						case TRANS_ROTATEPLUS90:
							img=new BufferedImage(r.height,r.width,BufferedImage.TYPE_4BYTE_ABGR);
							g=img.createGraphics();
							// Quarter turn around the centre of the height-by-width result. The
							// translate first moves the source centre there: a 32x16 source shifts
							// by (-8,8), so centre (16,8) lands on (8,16).
							at=AffineTransform.getQuadrantRotateInstance(1,r.height/2,r.width/2);
							at.translate((r.height-r.width)/2,(r.width-r.height)/2);
							break;
						case TRANS_ROTATEMOINS90:
							img=new BufferedImage(r.height,r.width,BufferedImage.TYPE_4BYTE_ABGR);
							g=img.createGraphics();
							at=AffineTransform.getQuadrantRotateInstance(-1,r.height/2,r.width/2);
							at.translate((r.height-r.width)/2,(r.width-r.height)/2);
							break;
						case TRANS_ROTATE180:
							img=new BufferedImage(r.width,r.height,BufferedImage.TYPE_4BYTE_ABGR);
							g=img.createGraphics();
							at=AffineTransform.getQuadrantRotateInstance(2,r.width/2.0,r.height/2.0);
							break;
						default:
							System.out.println("ImgSpriteProvider, transformation valeur interdite");
							// Variants stored for earlier orientations stay in the table when this
							// returns false.
							return false;
					}
					g.drawImage(bimg,at,null);
					setImage(name,ir,img);
					g.dispose();
				}
			}
			return true;
		} else {
			System.out.println("ImgSpriteProvider, "+name+" "+r+" "+" en dehors de l'image");
			return false;
		}
	}
	
	/**
	adds a definition for static actors
	@param name the image name
	@param r the image rectangle
	*/
	public boolean addDefinition(String name,Rectangle r) {
		name=name.toUpperCase();
		if (btrace)	System.out.println("ImgSpriteProvider.addDefinition :"+name+","+r);
		if (gi == null) return false;
		if ((r.x+r.width <= is.width) && (r.y+r.height <= is.height)) {	// rect ok
			BufferedImage bimg;
			Graphics2D g;
			// r needs to be restrained ?
			bimg=new BufferedImage(r.width,r.height,BufferedImage.TYPE_INT_ARGB);	// ability to make transparent
			g=bimg.createGraphics();
			g.drawImage(gi,0,0,r.width,r.height,r.x,r.y,r.x+r.width,r.y+r.height,null);
			g.dispose();
			setImage(name,bimg);
			return true;
		} else {
			System.out.println("ImgSpriteProvider, "+name+" "+r+" "+" en dehors de l'image");
			return false;
		}
	}
	
	/**
	clones the image with a new colour
	@param name the image name
	@param suffixe is appended on the new name
	@param rgbdeb represents the colour to be replaced, alpha ignored (see AWT colour specs)
	@param rgbfin represents a new full colour (see AWT colour specs)
	*/
	public void cloneColor(String name,String suffixe,int rgbdeb,int rgbfin) {
		int x,y;
		if (btrace)	System.out.println("ImgSpritePorvider.cloneColor "+name);
		BufferedImage bi=getImage(name),bimg;
		if (bi == null) {
			if (btrace)	System.out.println("Image n'existe pas"); 
			return;
		}
		bimg=new BufferedImage(bi.getWidth(),bi.getHeight(),bi.getType());
		for (x=0 ; x < bi.getWidth() ; x++) {
			for (y=0 ; y < bi.getHeight() ; y++) {
				// RGB is compared with alpha masked off. Matching pixels get rgbfin with its own
				// alpha; the rest are copied.
				if ((bi.getRGB(x,y) & 0xFFFFFF) == (rgbdeb & 0xFFFFFF)) bimg.setRGB(x,y,rgbfin);
				else bimg.setRGB(x,y,bi.getRGB(x,y));
			}
		}
		// Key is name+suffixe, upper-cased.
		setImage(name+suffixe,bimg);
	}
	
	/*
	change color in place
	@param name name of the image
	@param rgbdeb colour to be replaced, alpha ignored
	@param rgbfin new colour
	*/
	public void changeColor(String name,int rgbdeb,int rgbfin) {
		int x,y;
		BufferedImage bi=getImage(name);
		if (bi == null) {
			if (btrace) System.out.println("Image n'existe pas"); 
			return;
		}
		for (x=0 ; x < bi.getWidth() ; x++) {
			for (y=0 ; y < bi.getHeight() ; y++) {
				if ((bi.getRGB(x,y) & 0x00FFFFFF) == (rgbdeb & 0x00FFFFFF)) bi.setRGB(x,y,rgbfin);
			}
		}
	}

	/**
	 * Recolours only variants that exist, keyed name + orientation letter + suffixe.
	 */
	public void changeColorOrient(String name,String suffixe,int rgbdeb,int rgbfin) {
		for (int ir=GAUCHE ; ir <= BAS ; ir=ir << 1) {
			if (images.containsKey(getImageOrientKey(name,ir)+suffixe.toUpperCase())) changeColor(getImageOrientKey(name,ir)+suffixe,rgbdeb,rgbfin);
		}
	}
	
	public void changeColorOrient(String name,int rgbdeb,int rgbfin) {
		changeColorOrient(name,"",rgbdeb,rgbfin);
	}

	public void cloneColorOrient(String name,String suffixe,int rgbdeb,int rgbfin) {
		// Clones are stored as name + orientation letter + suffixe, the form
		// getImage(name,orientation,suffixe) reads.
		for (int ir=GAUCHE ; ir <= BAS ; ir=ir << 1) if (images.containsKey(getImageOrientKey(name,ir))) {
			cloneColor(getImageOrientKey(name,ir),suffixe,rgbdeb,rgbfin);
		}
	}

	public void setImage(String name,int orientation,BufferedImage img) {
		setImage(getImageOrientKey(name,orientation),img);
	}

	public void setImage(String name,BufferedImage img) {
		name=name.toUpperCase();
		// Hashtable refuses null, so img must not be null. An existing key is replaced.
		images.put(name,img);
	}

	public BufferedImage getImage(String name,int orientation) {
		if (btrace) System.out.println("getImage "+getImageOrientKey(name,orientation));
		return images.get(getImageOrientKey(name,orientation));
	}

	public BufferedImage getImage(String name,int orientation,String suffixe) {
		if (btrace) System.out.println("getImage "+getImageOrientKey(name,orientation)+suffixe);
		return images.get(getImageOrientKey(name,orientation)+suffixe.toUpperCase());
	}

	public BufferedImage getImage(String name) {
		return images.get(name.toUpperCase());
	}

	/**
	@param name name of the image
	@param orientation orientation of the image
	@return the key image name (ex:NOMG)
	*/
	public String getImageOrientKey(String name,int orientation) {
		// For example, getImageOrientKey("hero", DROITE) gives "HEROD".
		return name.toUpperCase()+protate.charAt(orientation);
	}
	
 	public void tron() {
 		System.out.println("ImgSpriteProvider Trace on");
 		btrace=true;
 	}

 	public void troff() {
 		btrace=false;
 	}

 	/**
 	string representation mainly for debugging
 	@return format: hashcode followed by key:image pairs
 	*/
 	public String toString() {
 		Enumeration<String> e=images.keys();
 		String key,s=String.valueOf(hashCode())+" ";
 		while (e.hasMoreElements()) {
 			key=e.nextElement();
 			s+=key+":"+getImage(key)+" ";
 		}
 		return s;
 	}
}
