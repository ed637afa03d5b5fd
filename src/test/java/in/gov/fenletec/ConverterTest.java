/*
 * Runs the converter end to end on the Form 16A example with the test keystore and checks what it
 * prints and that the signed copy exists.
 */
package in.gov.fenletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConverterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void convertsAndSignsExample() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard output is captured and restored in finally, so a failure still leaves later
		// tests printing normally.
		System.setOut(new PrintStream(printed, true));
		try {
			Converter.main(new String[] { "FORM16A", "../../examples/form16a.txt", folder.getRoot().getPath(),
					getClass().getResource("/test.p12").getPath(), "changeit" });
		} finally {
			System.setOut(out);
		}
		// Runs of whitespace become '|', so line endings don't matter.
		assertEquals("ABCPK1234L_Q1_2026-27.pdf|success", printed.toString().trim().replaceAll("\\s+", "|"));
		assertTrue(new File(folder.getRoot(), "ABCPK1234L_Q1_2026-27_signed.pdf").isFile());
	}
}
