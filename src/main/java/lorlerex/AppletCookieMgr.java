/*
 * Keeps the page's cookies in a table keyed by name. The constructor reads document.cookie once
 * through the applet's JavaScript window. The get and set methods work only on that table, and
 * flush writes every entry back to the page. Any failure during construction turns off all later
 * reads, writes and flushes.
 */
package lorlerex;

import java.applet.Applet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import netscape.javascript.JSObject;

/**
 * cookies for a browser
 * reads and writes document.cookie through the applet's JavaScript window
 *
*/
public class AppletCookieMgr {
	private Applet applet;
	/**
	 * bad is set only when the constructor throws; after that getString returns null, setString
	 * does nothing and flush returns at once.
	 */
	private boolean btrace=false,bad;
	private Hashtable<String,SimpleCookie> lcookies=new Hashtable<String,SimpleCookie>();
	private Calendar cal=new GregorianCalendar();
	
	public AppletCookieMgr(Applet pa) {
		this(pa,false);
	}
	
	public AppletCookieMgr(Applet pa,boolean t) {
		applet=pa;
		btrace=t;
		try {
			JSObject objwin=JSObject.getWindow(applet);
			JSObject objdoc=(JSObject)objwin.getMember("document");
			String scookies=(String)objdoc.getMember("cookie");
			cal.setTime(new java.util.Date());
			// This runs before the null check below, so cookies later made by setString still get
			// the two-year expiry when the page has no cookies yet.
			cal.add(Calendar.YEAR,2);	// 2 years
			if (btrace)	System.out.println("AppletCookieMgr, connection Cookies ok");
			if (scookies==null) return;
			// Each ';'-separated token becomes one cookie, and a later duplicate name replaces the
			// earlier entry in the table.
			StringTokenizer st=new StringTokenizer(scookies,";");
			while (st.hasMoreTokens()) {
				String v=st.nextToken();
				SimpleCookie c=new SimpleCookie(applet.getDocumentBase(),v);
				if (c.expires==null) c.expires=cal.getTime();
				lcookies.put(c.name,c);
				if (btrace)	System.out.println("AppletCookieMgr cookie "+c.toString());
			}
		} catch (Exception e) {
			System.out.println("AppletCookieMgr init");
			e.printStackTrace();
			bad=true;
		}
	}
	
	public int getInteger(String name,int defvalue) {
		String s=getString(name);
		if (s == null) return defvalue;
		// Integer.parseInt throws NumberFormatException on non-numeric text; defvalue applies only
		// when the cookie is absent.
		return Integer.parseInt(s);
	}
	
	public String getString(String name) {
		if (bad) return null;
		SimpleCookie c=lcookies.get(name);
		return (c==null ? null : c.value);
	}
	
	public void setInteger(String name,int value) {
		setString(name,String.valueOf(value));
	}
	
	public void setString(String name,String value) {
		if (bad) return;
		SimpleCookie c=lcookies.get(name);
		// A new name gets the shared expiry; an existing cookie keeps its expiry and only its
		// value changes.
		if (c==null) {
			c=new SimpleCookie(applet.getDocumentBase(),name,value);
			c.expires=cal.getTime();
		} else c.value=value;
		lcookies.put(name,c);
	}
	
	public void flush() {
		if (btrace)	System.out.println("AppletCookieMgr.flush bad="+bad);
		if (bad) return;
		try {
			JSObject objwin=JSObject.getWindow(applet);
			JSObject objdoc=(JSObject)objwin.getMember("document");
			Iterator<String> cs=lcookies.keySet().iterator();
			while (cs.hasNext()) {
				String s=cs.next();
				SimpleCookie c=lcookies.get(s);
				objdoc.setMember("cookie",c.scriptPropertyString());
				if (btrace)	System.out.println("AppletCookieMgr.flush "+c.scriptPropertyString());
			}
		} catch (Exception e) {
			System.out.println("AppletCookieMgr.flush");
			e.printStackTrace();
		}
	}
}
