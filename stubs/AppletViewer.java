/*
 * Stand-in for the browser page with the Java plug-in, which Java 17 no longer has: it does the
 * browser's part for one applet and no more.
 * AppletViewer CLASS name=value ... (width and height among the parameters)
 * It is the applet's AppletStub and AppletContext, sizes it, calls init() before the window is
 * shown and start() after, shows getAppletInfo() as the title, prints what showDocument is asked
 * to open, and calls stop() then destroy() when the window closes.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

public class AppletViewer extends Frame implements AppletStub, AppletContext
{
	Applet a;
	HashMap<String,String> params = new HashMap<String,String>();
	boolean actif;

	public AppletViewer(String[] args) throws Exception
	{
		for (int i = 1; i < args.length; i++)
		{
			int k = args[i].indexOf('=');
			params.put(args[i].substring(0,k).toLowerCase(), args[i].substring(k+1));
		}
		a = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		a.setStub(this);
		Dimension d = new Dimension(Integer.parseInt(params.getOrDefault("width","400")), Integer.parseInt(params.getOrDefault("height","400")));
		a.setSize(d);
		a.setPreferredSize(d);
		a.init();
		add(a);
		setTitle(a.getAppletInfo());
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				actif = false;
				a.stop();
				a.destroy();
				dispose();
			}
		});
		pack();
		setVisible(true);
		actif = true;
		a.start();
	}

	public static void main(String[] args) throws Exception
	{
		new AppletViewer(args).addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) { System.exit(0); }
		});
	}

	// AppletStub
	public boolean isActive() { return actif; }
	public URL getDocumentBase() { return dossier(new File("").getAbsoluteFile()); }
	public URL getCodeBase() { return dossier(new File(a.getClass().getProtectionDomain().getCodeSource().getLocation().getPath())); }
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int w, int h) { a.setSize(w,h); }

	static URL dossier(File f)
	{
		try { return f.toURI().toURL(); }
		catch (Exception e) { throw new RuntimeException(e); }
	}

	// AppletContext
	public AudioClip getAudioClip(URL u) { return Applet.newAudioClip(u); }
	public Image getImage(URL u) { return Toolkit.getDefaultToolkit().getImage(u); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(a)); }
	public void showDocument(URL u) { showDocument(u,"_self"); }
	public void showDocument(URL u, String target) { System.out.println("showDocument " + u + " " + target); }
	public void showStatus(String s) { System.out.println(s); }
	public void setStream(String key, InputStream s) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
