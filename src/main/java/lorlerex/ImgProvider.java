package lorlerex;

import java.awt.Image;

/**
 * Source of named images. A missing name yields null, not an exception.
 */
public interface ImgProvider {
	/**
	MUST return the image n or null
	@param n image name
	@return the image or null */
	public Image getImage(String n);
}
