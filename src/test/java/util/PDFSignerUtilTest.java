/*
 * Exercises the helper class PDFSignerUtil through its outputs: installing a key file under the
 * working folder, copying a bundled text file out, emptying folders, splitting CSV rows, and
 * counting days from a key date.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Runs in its own working folder, under which the key files are written
public class PDFSignerUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The process's working folder, where the key files are written and checked.
	 */
	File workingFolder = new File(System.getProperty("user.dir"));

	@Test
	public void createKeyFileInstallsTheKey() throws Exception {
		File key = new File(workingFolder, "lic/ePDFSigner.key");
		// deleteDirectory removes only files, so the emptied folder is deleted next to start from
		// nothing.
		PDFSignerUtil.deleteDirectory(key.getParentFile());
		key.getParentFile().delete();
		PDFSignerUtil.createKeyFile(write("first.key", "first"));
		assertEquals("first", new String(Files.readAllBytes(key.toPath())));
		// A second install must overwrite the first.
		PDFSignerUtil.createKeyFile(write("second.key", "second"));
		assertEquals("second", new String(Files.readAllBytes(key.toPath())));
	}

	@Test
	public void copyKeyFileCopiesTheBundledText() throws Exception {
		File copy = new File(workingFolder, "ePDFSignerProperties/howto.key");
		copy.delete();
		assertEquals(copy, PDFSignerUtil.copyKeyFile());
		// The bundled text is compared trimmed, so the copy must hold it without surrounding
		// whitespace.
		String bundled = new String(Files.readAllBytes(new File("work/howto.key").toPath())).trim();
		assertEquals(bundled, new String(Files.readAllBytes(copy.toPath())));
	}

	@Test
	public void deleteDirectoryKeepsTheFolders() throws Exception {
		File inner = folder.newFolder("outer", "inner");
		new File(inner, "a.pdf").createNewFile();
		new File(inner.getParentFile(), "b.pdf").createNewFile();
		PDFSignerUtil.deleteDirectory(inner.getParentFile());
		assertEquals("[inner]", Arrays.toString(inner.getParentFile().list()));
		assertEquals(0, inner.list().length);
	}

	@Test
	public void readCSVFileSplitsEmailsAndPasswords() {
		// Each row is name, password, email; spaces after the commas are dropped from the results.
		byte[] csv = "Ravi, pw1, ravi@example.com\nAnita,pw2,anita@example.com\n".getBytes();
		Map lists = PDFSignerUtil.readCSVFile(folder.getRoot(), new DataInputStream(new ByteArrayInputStream(csv)));
		assertEquals(Arrays.asList("Ravi,ravi@example.com", "Anita,anita@example.com"), lists.get("pdfEmail"));
		assertEquals(Arrays.asList("Ravi,pw1", "Anita,pw2"), lists.get("pdfPassword"));
	}

	@Test
	public void daysBetweenCountsFromKeyDatePlus45() {
		Calendar keyDate = Calendar.getInstance();
		// A key dated today leaves 45 days and one dated 45 days back leaves 0, so the count runs
		// to the key date plus 45.
		assertEquals(45, PDFSignerUtil.getDaysBetween(keyDate.getTime()));
		keyDate.add(Calendar.DATE, -45);
		assertEquals(0, PDFSignerUtil.getDaysBetween(keyDate.getTime()));
	}

	/**
	 * Writes the text into a new temporary file and returns its path.
	 */
	String write(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}
}
