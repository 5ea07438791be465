/*
 * Exercises the packager both in a child process and in process. The -settings switch, the
 * automatic build and the compiler-error case run Bundler.main in a child JVM started by start.
 * That JVM has the per-test folder as its working folder and extra class path entry, so a
 * Bundler.properties written there is picked up. run waits for it to end and returns its merged
 * output. The editor and look-and-feel tests build the windows directly, call private Bundler
 * methods through invoke, and dispose the windows in finally.
 */
package symantec.itools.vcafe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JAR packager's jobs through its own classes (windows need a display): the information
 * switches, the automatic build from an argument file, the interactive editor and the Swing
 * look-and-feel dialog.
 */
class BundlerTest
{
	/**
	 * A fresh folder for each test, filled with inputs before start launches the child in it.
	 */
	@TempDir
	Path dir;

	@BeforeEach
	void needsDisplay()
	{
		// assumeFalse marks the test as skipped, not failed, on a machine without a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
	}

	@Test
	void settingsPrintTheValuesOfBundlerProperties() throws Exception
	{
		// The expected output pads the shorter name so the equals signs line up, hence the three
		// spaces in the first check.
		Files.writeString(dir.resolve("Bundler.properties"), "IgnoreArchivesInDebug=false\nIgnoreArchivesInRelease=true\n");
		String out = run("-settings");
		assertTrue(out.contains("IgnoreArchivesInDebug   = false"), out);
		assertTrue(out.contains("IgnoreArchivesInRelease = true"), out);
	}

	@Test
	void automaticBuildWritesJarManifestAndSettings() throws Exception
	{
		byte[] data = "some text".getBytes();
		Files.createDirectories(dir.resolve("res"));
		Files.write(dir.resolve("res/a.txt"), data);
		// Each list item becomes one line of the argument file, and that file's name is the
		// child's only command-line argument.
		Files.write(dir.resolve("args.txt"), List.of("-x" + dir, "-p" + dir.resolve("t.vep"), "-a", dir.resolve("res/a.txt").toString()));
		run("args.txt");

		// The settings file and the jar are expected beside the project file given with -p, with
		// the same base name t.
		assertTrue(Files.exists(dir.resolve("t.bundler")));
		// JarInputStream checks the size and CRC of each stored entry as it reads it.
		try (JarInputStream jar = new JarInputStream(Files.newInputStream(dir.resolve("t.jar"))))
		{
			// The expected SHA-Digest is the Base64 text of the SHA-1 of the file's bytes.
			String sha = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
			assertEquals(sha, jar.getManifest().getAttributes("res/a.txt").getValue("SHA-Digest"));
			// JarInputStream has already taken the manifest, so the first entry it returns is the
			// resource itself.
			ZipEntry entry = jar.getNextEntry();
			assertEquals("res/a.txt", entry.getName());
			assertEquals("some text", new String(jar.readAllBytes()));
		}
	}

	@Test
	void compilerOutputThatFillsTheErrorPipeEndsInTheError() throws Exception
	{
		// sj.exe writes more to standard error than a pipe holds before it ends, as with many
		// compile errors.
		Path bin = Files.createDirectories(dir.resolve("bin"));
		// The script writes 300000 bytes to standard error in 99-column lines and exits with 1.
		// The child finds it by name on PATH, because start puts bin first.
		Files.writeString(bin.resolve("sj.exe"), "#!/bin/sh\nhead -c 300000 /dev/zero | tr '\\0' e | fold -w 99 >&2\nexit 1\n");
		bin.resolve("sj.exe").toFile().setExecutable(true);
		Path log = dir.resolve("bundler.log");
		// Logging to a file lets the test see the failure without reading the child's output,
		// which is never drained here.
		Files.writeString(dir.resolve("Bundler.properties"), "Debug=true\nDebugLog=" + log + "\n");
		Files.writeString(dir.resolve("A.java"), "class A { }");
		Files.write(dir.resolve("args.txt"), List.of("-x" + dir, "-p" + dir.resolve("t.vep"), "-a", dir.resolve("A.java").toString()));
		Process p = start("args.txt");
		try
		{
			// Polls up to 600 times at 50 ms each, about 30 seconds, for the log line. The child
			// is not waited for; finally kills it whatever happens.
			for (int i = 0; i < 600 && !(Files.exists(log) && Files.readString(log).contains("Unable to calculate entries")); i++)
				Thread.sleep(50);
			assertTrue(Files.readString(log).contains("Unable to calculate entries"));
		}
		finally
		{
			p.destroyForcibly();
		}
	}

	@Test
	void editorRenamesPackageAndExcludesEntry() throws Exception
	{
		Files.createDirectories(dir.resolve("res"));
		Files.writeString(dir.resolve("res/a.txt"), "a");
		Files.writeString(dir.resolve("res/b.txt"), "b");
		Files.writeString(dir.resolve("res/c.txt"), "c");
		Path args = Files.write(dir.resolve("args.txt"), List.of("-x" + dir, "-p" + dir.resolve("t.vep"),
			dir.resolve("res/a.txt").toString(), dir.resolve("res/b.txt").toString(), dir.resolve("res/c.txt").toString()));
		Bundler bundler = new Bundler();
		try
		{
			// The cast to Object passes the String array as one argument instead of spreading it
			// as the varargs array.
			invoke(bundler, "init", (Object) new String[] { args.toString() });
			invoke(bundler, "displayEntries");
			assertTrue(bundler.packageFld.isEnabled());
			assertEquals("res", bundler.packageFld.getText());

			bundler.packageFld.setText("docs");
			// Dispatching ACTION_PERFORMED runs the field's action handling as pressing Enter
			// would, renaming the selected entry's package.
			bundler.packageFld.dispatchEvent(new ActionEvent(bundler.packageFld, ActionEvent.ACTION_PERFORMED, ""));
			int row = bundler.entriesMLst.getSelectedRow();
			// Column 1 shows the package and column 5 the archive name, which must equal getName()
			// of the same list item.
			assertEquals("docs", bundler.entriesMLst.getCellText(row, 1));
			assertEquals(bundler.entriesMLst.getListItems()[row].getName(), bundler.entriesMLst.getCellText(row, 5));
			assertTrue(bundler.entriesMLst.getCellText(row, 5).startsWith("docs/"));
			// Saved (PersistData) and read back in a later session, the renamed entry still finds its file.
			ByteArrayOutputStream saved = new ByteArrayOutputStream();
			new ObjectOutputStream(saved).writeObject(bundler.entriesMLst.getListItems()[row]);
			((BundlerManifestEntry) new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject()).calculateHashes();
			// The text [default] is expected to mean no package, so the archive name falls back to
			// a.txt.
			bundler.packageFld.setText("[default]");
			bundler.packageFld.dispatchEvent(new ActionEvent(bundler.packageFld, ActionEvent.ACTION_PERFORMED, ""));
			assertEquals("a.txt", bundler.entriesMLst.getCellText(row, 5));
			// The Delete key excludes the selected entry and cuts the links to it.
			BundlerManifestEntry other = bundler.entriesMLst.getListItems()[row == 0 ? 1 : 0];
			other.addDependsOn(bundler.entriesMLst.getListItems()[row]);
			// The key handler is called directly rather than through dispatchEvent.
			bundler.entriesMLstKeyReleased(new KeyEvent(bundler.entriesMLst, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			assertTrue(other.getDependsOn().isEmpty());

			// After the Delete, the Exclude button is expected to leave one row, whose name is
			// still under res/.
			bundler.excludeFilesBtn.dispatchEvent(new ActionEvent(bundler.excludeFilesBtn, ActionEvent.ACTION_PERFORMED, ""));
			assertEquals(1, bundler.entriesMLst.getNumberOfRows());
			assertTrue(bundler.entriesMLst.getCellText(0, 5).startsWith("res/"));
		}
		finally
		{
			bundler.dispose();
		}
	}

	@Test
	void swingLafDialogOffersTheConfiguredLafs()
	{
		Frame frame = new Frame();
		try
		{
			BundlerSwingLAFDialog dialog = new BundlerSwingLAFDialog(frame, false);
			// OK is pressed before any choice is changed, with null as the event, so the result is
			// the dialog's starting selection.
			dialog.okBtnActionPerformed(null);
			assertEquals(Set.of("metal", "motif"), new HashSet<Object>(dialog.getSelectedLAFs()));
		}
		finally
		{
			frame.dispose();
		}
	}

	private static void invoke(Bundler bundler, String name, Object... args) throws Exception
	{
		// Only two signatures occur: no parameters, or a single String[]. Any other argument list
		// would look up the wrong method or none.
		Method m = Bundler.class.getDeclaredMethod(name, args.length == 0 ? new Class<?>[0] : new Class<?>[] { String[].class });
		// The target methods are private, so access checks must be turned off before invoke.
		m.setAccessible(true);
		m.invoke(bundler, args);
	}

	/**
	 * Runs Bundler.main in its own process (it ends with System.exit) in the temporary folder, which
	 * is also on the class path for Bundler.properties; its bin folder is first on the PATH.
	 */
	private Process start(String... args) throws Exception
	{
		// Uses the running JVM's java binary and class path plus the test folder, so the child
		// sees the compiled classes and the test's Bundler.properties.
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path") + File.pathSeparator + dir, "symantec.itools.vcafe.Bundler"));
		cmd.addAll(List.of(args));
		// Standard error is merged into standard output, so run reads both from one stream.
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true);
		// Puts bin first so a program placed there shadows any other of the same name.
		pb.environment().put("PATH", dir.resolve("bin") + File.pathSeparator + System.getenv("PATH"));
		return pb.start();
	}

	private String run(String... args) throws Exception
	{
		Process p = start(args);
		try
		{
			// A child still running after 60 seconds fails the test, and finally kills it either
			// way.
			assertTrue(p.waitFor(60, TimeUnit.SECONDS), "Bundler did not end");
			return new String(p.getInputStream().readAllBytes());
		}
		finally
		{
			p.destroyForcibly();
		}
	}
}
