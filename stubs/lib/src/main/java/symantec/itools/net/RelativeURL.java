package symantec.itools.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** Stand-in for the IDE runtime's RelativeURL: a name resolved against the working directory. */
public class RelativeURL
{
	public static URL getURL(String name) throws MalformedURLException
	{
		return new URL(new File(System.getProperty("user.dir")).toURI().toURL(), name);
	}
}
