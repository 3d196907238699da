/*
 * Loads named images from a text file at a URL and serves them by case-insensitive key. Each line
 * is a key,path pair, and the path is resolved against the applet code base.
 */
package lorlerex;

import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

public class URLImgLib implements ImgProvider {

  Hashtable<String, Image> images=new Hashtable<>(50);

  public URLImgLib() {}

  public boolean load(Applet applet,URL uname) {
    try {
      BufferedReader in=new BufferedReader(new InputStreamReader(uname.openStream()));
      String line;
      MediaTracker tr=new MediaTracker(applet);
      while ((line=in.readLine())!=null) {
        int sep=line.indexOf(',');
        if (sep<0) continue;	// blank line or no key
        // Only the first comma splits, so "ship,img/a,b.gif" gives key "ship" and path
        // "img/a,b.gif".
        String imgPath=line.substring(sep+1);
        String key=line.substring(0,sep).toLowerCase();
        URL imgUrl=new URL(applet.getCodeBase(),imgPath);
        Image image=applet.getImage(imgUrl);
        tr.addImage(image,0);
        images.put(key,image);
        }
      in.close();
      // Blocks until every listed image is done loading. A load error makes the result false, but
      // the images stay in the table.
      tr.waitForAll();
      return !tr.isErrorAny();
    }
    catch (Exception e) {
      System.out.println("URLImgLib.load : "+e);
      return false;
    }
  }

  public Image getImage(String name) {
    return images.get(name.toLowerCase());
  }

}
