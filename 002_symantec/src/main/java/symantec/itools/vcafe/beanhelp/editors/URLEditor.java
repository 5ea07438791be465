package symantec.itools.vcafe.beanhelp.editors;

import java.net.URL;

/**
 * Property editor for URL properties.
 */
public class URLEditor extends java.beans.PropertyEditorSupport
{

        public String getAsText()
        {
                URL url = (URL)getValue();
                if(url == null)
                        return null;
                // The text is protocol, "://", host, ":" and the port when the URL has one, and
                // file, then "#" and the ref only when the URL has one.
                String s = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort()) + url.getFile();

                String ref = url.getRef();

                if(ref != null)
                        s += "#" + ref;

                return s;
        }

}
