package sjhost;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * Stand-in for the IDE's command-line compiler sj.exe, in the form the JAR packager runs it:
 * {@code sj.exe -classpath "<cp>" [-d "<dir>"] -depend bundler.dar @bundler.rsp}. Quotes arrive
 * literally (Runtime.exec(String) does not strip them) and are removed here. It compiles the sources
 * listed in the response file with the JDK's javac and writes, for every class it produced, a line
 * {@code <class name>;<directory of the .class file>} to the dependency file, nested classes as
 * {@code Outer. Inner}; then, found by the JDK's jdeps, every class on the class path that those
 * classes use, followed through the classes it uses in turn, with its folder or its archive as
 * location. It prints nothing on stdout; compile errors go to stderr and give exit code 1.
 */
public class Sj
{
	public static void main(String[] args) throws Exception
	{
		String classpath = null, dir = null, depend = null;
		List<String> sources = new ArrayList<>();
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-classpath") && i + 1 < args.length)
				classpath = unquote(args[++i]);
			else if (args[i].equals("-d") && i + 1 < args.length)
				dir = unquote(args[++i]);
			else if (args[i].equals("-depend") && i + 1 < args.length)
				depend = unquote(args[++i]);
			else if (args[i].startsWith("@"))
				for (String line : Files.readAllLines(new File(args[i].substring(1)).toPath()))
					if (!line.trim().isEmpty())
						sources.add(unquote(line.trim()));
			else
				sources.add(unquote(args[i]));
		}
		if (depend == null || sources.isEmpty())
		{
			System.err.println("usage: sj.exe -classpath \"<path>\" [-d \"<dir>\"] -depend <file> @<response file>");
			System.exit(1);
		}

		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
		StandardJavaFileManager files = javac.getStandardFileManager(diagnostics, Locale.ROOT, null);
		TreeMap<String, String> produced = new TreeMap<>();
		List<String> classFiles = new ArrayList<>();
		ForwardingJavaFileManager<StandardJavaFileManager> recorder = new ForwardingJavaFileManager<>(files)
		{
			public JavaFileObject getJavaFileForOutput(Location location, String className, JavaFileObject.Kind kind,
				FileObject sibling) throws IOException
			{
				JavaFileObject out = super.getJavaFileForOutput(location, className, kind, sibling);
				if (kind == JavaFileObject.Kind.CLASS)
				{
					produced.put(className, new File(out.toUri()).getParent());
					classFiles.add(new File(out.toUri()).getPath());
				}
				return out;
			}
		};
		List<String> options = new ArrayList<>(List.of("-nowarn", "-Xlint:none", "-encoding", "UTF-8"));
		if (classpath != null)
			options.addAll(List.of("-classpath", classpath));
		if (dir != null)
			options.addAll(List.of("-d", dir));
		boolean ok = javac.getTask(null, recorder, diagnostics, options, null,
			files.getJavaFileObjectsFromStrings(sources)).call();
		for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics())
			if (d.getKind() == Diagnostic.Kind.ERROR)
				System.err.println((d.getSource() == null ? "" : d.getSource().getName() + ":" + d.getLineNumber() + ": ")
					+ d.getMessage(Locale.ROOT));
		if (!ok)
			System.exit(1);

		// jdeps -R -verbose:class prints "<class> -> <class used> <where>" lines; the classes used
		// are looked up on the class path alone (the JDK's own are not on it).
		if (classpath != null)
		{
			List<String> jdeps = new ArrayList<>(List.of("-R", "-verbose:class", "-cp", classpath));
			jdeps.addAll(classFiles);
			StringWriter found = new StringWriter();
			if (java.util.spi.ToolProvider.findFirst("jdeps").get().run(new PrintWriter(found), new PrintWriter(System.err, true),
				jdeps.toArray(new String[0])) != 0)
				System.exit(1);
			List<URL> urls = new ArrayList<>();
			for (String entry : classpath.split(File.pathSeparator))
				urls.add(new File(entry).toURI().toURL());
			try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), null))
			{
				for (String line : found.toString().split("\\R"))
				{
					String[] words = line.trim().split("\\s+");
					if (!line.startsWith(" ") || words.length < 3 || produced.containsKey(words[2]))
						continue;
					URL url = loader.findResource(words[2].replace('.', '/') + ".class");
					if (url != null && url.getProtocol().equals("jar"))
						produced.put(words[2], new File(((JarURLConnection)url.openConnection()).getJarFileURL().toURI()).getPath());
					else if (url != null)
						produced.put(words[2], new File(url.toURI()).getParent());
				}
			}
		}

		try (PrintWriter dar = new PrintWriter(depend))
		{
			for (String className : produced.keySet())
				dar.println(className.replace("$", ". ") + ";" + produced.get(className));
		}
	}

	private static String unquote(String s)
	{
		return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}
}
