/*
 * Tests reading the Implementation-Version of a jar, given either as a file or as a name pattern
 * matched against the class path, and the URL list of the system class loader. Jars are built as
 * empty archives with a manifest in a temporary folder.
 */
package jp.evtaria.ti.yhj.utils.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.evtaria.ti.yhj.utils.URLClassLoaderUtils;

class JarUtilsTest {

	@TempDir
	Path dir;

	/**
	 * Writes an archive holding only the manifest, so the version given is the only information
	 * the jar carries.
	 */
	private File jar(String name, String version) throws IOException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
		File file = dir.resolve(name).toFile();
		new JarOutputStream(new FileOutputStream(file), manifest).close();
		return file;
	}

	@Test
	void readsTheImplementationVersionOfAJarFile() throws IOException {
		assertEquals("1.2.3", JarUtils.jarVersion(jar("some.jar", "1.2.3")));
	}

	@Test
	void findsAJarOnTheClassPathByName() throws IOException {
		File jar = jar("found-4.5.jar", "4.5");
		String classPath = System.getProperty("java.class.path");
		// jarVersion(String) searches java.class.path, so the test appends the new jar there. The
		// finally block restores the property so other tests see the original path.
		System.setProperty("java.class.path", classPath + File.pathSeparator + jar.getPath());
		try {
			assertEquals("4.5", JarUtils.jarVersion("found-.*\\.jar"));
			// A pattern that no class path entry matches gives null rather than an exception.
			assertNull(JarUtils.jarVersion("missing-.*\\.jar"));
		} finally {
			System.setProperty("java.class.path", classPath);
		}
	}

	@Test
	void classPathURLsHoldTheProjectsClasses() {
		URL[] urls = URLClassLoaderUtils.systemURLClassLoaderURLs();
		// Expects an entry ending in target/classes/, so this test depends on a build that
		// compiles into that folder.
		assertTrue(Arrays.stream(urls).anyMatch(url -> url.getPath().endsWith("target/classes/")), Arrays.toString(urls));
	}
}
