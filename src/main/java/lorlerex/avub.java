/*
 * Works with a remote score board using the applet's il and ig parameters. It fetches the current
 * best, keeps a local best, posts scores and opens a results page in a new window. It also checks
 * the page address against an expected prefix, and network errors are only printed.
 */
package lorlerex;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class avub {

  private Applet applet;
  private String ilId;
  private String igId=null;
  private int bst;

  public avub(Applet applet) {
  	this.applet=applet;
  	ilId=applet.getParameter("il");
  	if (ilId==null) ilId="1";
    igId=applet.getParameter("ig");
  }

  public void getMinBest() {
    if (igId==null) return;
    // 5000 is the best used when the read fails or returns an empty line.
    bst=5000;
    try {
  	  String text = "http://www.scoreboard.example/php3/get1best.php?id="+
                 igId;
      URL url = new URL (text);
	    BufferedReader in = new BufferedReader (new InputStreamReader (url.openStream()));
      text=in.readLine();
      in.close();
      if (text!=null && text.length()>0) bst=Integer.parseInt(text);
      }
    catch (Exception e) {System.out.println(e);}
  }

  public boolean bestChanged(int score) {
    if (bst<score) {
      bst=score;
      return true;
      }
    return false;
  }

  public void updateBest(int score) {
    updateBest(score,-1);
  }

  public void updateBest(int score,int level) {
    if (igId==null) {System.out.println("ig missing");return;}
    try {
  	  String text = "http://www.scoreboard.example/php3/testbest.php?id="+
                 igId+"&score="+score;
      if (level>=0) text+="&level="+String.valueOf(level);
      URL url = new URL (text);
	    BufferedReader in = new BufferedReader (new InputStreamReader (url.openStream()));
      text="";
      while (text!=null && text.length()==0) text=in.readLine();
      in.close();
      if (text==null) return;
      // A reply starting with '*' is only printed, and any other reply becomes the pos parameter
      // of the results page.
      if (text.charAt(0)=='*') {
        System.out.println(text);
        return;
        }
      text="http://www.scoreboard.example/php3/parambest"+ilId+
        ".php?ig="+igId+"&pos="+text+"&il="+ilId;
      url = new URL (text);
      applet.getAppletContext().showDocument(url,"_blank");
      }
    catch (Exception e) {System.out.println(e);}
  }

  // expected document base prefix, terminated by -1
  byte[] siteBytes={104,116,116,112,58,47,47,119,119,119,46,97,114,99,97,100,101,118,
    105,108,108,97,103,101,46,99,111,109,-1};

  public boolean verif() {
    String s=applet.getDocumentBase().toString();
    byte[] bs=s.getBytes();
    int t=0;
    while (siteBytes[t]>0 && t<s.length() && siteBytes[t]==bs[t]) t++;
    if (siteBytes[t]==-1) return true;
    return false;
  }

}
