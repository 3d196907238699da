package lorlerex;

import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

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
    	// The name ends at the first '=', the value at the first ';' where attributes begin. Input
    	// without '=' throws StringIndexOutOfBoundsException.
    	int i = setcookie_value.indexOf('=');
        name = setcookie_value.substring(0,i).trim();
        value = setcookie_value.substring(i+1).split(";")[0].trim();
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
