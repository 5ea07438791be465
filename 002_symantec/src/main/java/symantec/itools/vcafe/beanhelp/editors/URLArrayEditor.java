/*
 * Shows a URL array one URL per line, rebuilding each from its protocol, host, port, file and ref.
 * A null or empty array gives null rather than "".
 */
package symantec.itools.vcafe.beanhelp.editors;

import java.net.URL;

public class URLArrayEditor extends java.beans.PropertyEditorSupport
{

        public String getAsText()
        {
                URL urls[] = (URL[])getValue();

                if(urls != null && urls.length > 0)
                {
                        String s = new String();
                        for(int i=0; i < urls.length; i++)
                        {
                                URL url = urls[i];
                                // The port appears only when getPort is not -1, so port 8080 adds
                                // ":8080" after the host. Every line ends in a newline, the last
                                // one included.
                                String s1 = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort()) + url.getFile();

                                String ref = url.getRef();

                                if(ref != null)
                                        s1 += "#" + ref;
                                s += s1 + '\n';
                        }

                        return s;
                }
                else
                        return null;
        }
}
