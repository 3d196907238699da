package lorlerex;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;

/**
image provider backed by individually added images
*/
public class MultiImageProvider implements ImgProvider {
	Hashtable<String,Image> t=new Hashtable<String,Image>(50);	// images storage
	
	/*
	adds an image and makes it rapidly available
	@param skey image key
	@param img
	@param c composant in use
	@return true if image correctly integrated into the system
	*/
	public boolean addImage(String skey,Image img,Component c) {
		try {
			MediaTracker mt=new MediaTracker(c);
			mt.addImage(img,0);
			// Blocks until the image is loaded. An image that fails to load is not stored.
			mt.waitForAll();
			if (mt.isErrorAny()) return false;
			// Keys are lower-cased, so getImage lookups ignore case.
			t.put(skey.toLowerCase(),img);
			return true;
		} catch (Exception e) {
			System.out.println("addImage : "+e);
			return false;
		}
	}

	/**
	@param name image name
	@return the image or null
	*/
	public Image getImage(String name) {
		return t.get(name.toLowerCase());
	}
}
