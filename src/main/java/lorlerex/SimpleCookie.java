package lorlerex;

import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Cet objet minimal et limité gère juste Name=Value, domain et path
 */
public class SimpleCookie
{
	String name,value;
    Date expires = null;
    String domain, path;

    // Constructor
    public SimpleCookie(URL u, String name, String value) {
    	this.name = name;this.value = value;
    	domain = u.getHost();
    	// getFile keeps the query string, so the path includes anything after '?'.
    	path = u.getFile();
    }

    public SimpleCookie(URL u,String setcookie_value)	{
    	// Splits on '=' only, and the first two tokens become name and value. Input without '='
    	// makes the second nextToken throw NoSuchElementException.
    	StringTokenizer st = new StringTokenizer (setcookie_value,"=");
        name = st.nextToken().trim();
        value = st.nextToken().trim();
        domain = u.getHost();
    	path = u.getFile();
    }

    // return associated JavaScript property 
    public String scriptPropertyString() {
        String s = name + "=" + value;
        // The expiry is appended only when set, formatted as a full date in the default locale.
        if (expires != null) s += " ; expires=" +DateFormat.getDateInstance(DateFormat.FULL).format(expires);
        return s;
    }
    
    // return request property
    public String requestPropertyString() {
        String s = name + "=" + value;
        return s;
    }    

    // return cookie as a String (useful for Java console)
    public String toString() {
        return "Cookie " + name + "=" + value +  ", " + domain + " " + path;
    }
}
