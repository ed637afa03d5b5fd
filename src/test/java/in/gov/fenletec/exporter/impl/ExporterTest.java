/*
 * Compiles both forms' designs once, then exports each example into a temporary folder and reads
 * page 1's text back to check the PDF's name and content. Requests are built the way the converter
 * builds them, with the last example line as the footer. A third test shows that an empty deductee
 * PAN yields an empty name and writes no file.
 */
package in.gov.fenletec.exporter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import in.gov.fenletec.beans.FormRequest;
import in.gov.fenletec.beans.FormResponse;
import in.gov.fenletec.compiler.Form16JRXMLFilesCompiler;
import in.gov.fenletec.compiler.JRXMLFilesCompiler;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

// Runs in the working folder that the exporters read the compiled designs from
public class ExporterTest {

	/**
	 * The compiled designs that both compilers should leave as .jasper files under resources.
	 */
	static final String[] DESIGNS = { "Form-16A", "Payment_Summary", "Tax_Deducted", "CIN_Tax_Deducted", "BIN_Tax_Deducted",
			"Verification", "Form-16", "F16Tax_Deducted", "F16CIN_Tax_Deducted", "F16BIN_Tax_Deducted" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void compileDesigns() throws Exception {
		// Stale compiled files are removed first, so compilesEveryDesign proves that this run
		// wrote them.
		for (String design : DESIGNS) {
			new File("resources/" + design + ".jasper").delete();
		}
		JRXMLFilesCompiler.compileFiles();
		Form16JRXMLFilesCompiler.compileFiles();
	}

	@Test
	public void compilesEveryDesign() {
		for (String design : DESIGNS) {
			assertTrue(design, new File("resources/" + design + ".jasper").isFile());
		}
	}

	@Test
	public void exportsForm16A() throws Exception {
		// Exported without signing, so the handwritten signature line must appear.
		FormResponse response = Form16AExporter.exportForm(request("form16a.txt"), new FormResponse(), false);
		assertEquals("ABCPK1234L_Q1_2026-27.pdf", response.getOutputFileName());
		String text = text(response);
		for (String value : new String[] { "ABCPK1234L", "REF002", "QRTYAB13", "10022", "00046", "Suresh Mehta",
				"Signature of the person" }) {
			assertTrue(value, text.contains(value));
		}
	}

	@Test
	public void exportsForm16() throws Exception {
		FormResponse response = Form16Exporter.exportForm(request("form16.txt"), new FormResponse(), true);
		assertEquals("BQRPS5678M_2026-27.pdf", response.getOutputFileName());
		String text = text(response);
		for (String value : new String[] { "BQRPS5678M", "QRTYCD22", "20032", "00052", "Accounts Manager" }) {
			assertTrue(value, text.contains(value));
		}
		// a form to be signed digitally has no line for a handwritten signature
		assertFalse(text.contains("Signature of the person"));
	}

	@Test
	public void emptyDeducteePANMakesNoPDF() throws Exception {
		FormRequest request = new FormRequest();
		// The fifth field after HD, the deductee PAN, is empty; Form 16 reads only six fields, so
		// the same body serves both exporters.
		request.setBody("HD^Deductor^TAN1^PAN1^Deductee^^2026-27^Q1");
		request.setFooter("");
		request.setOutputFolderPath(folder.getRoot().getPath());
		assertEquals("", Form16AExporter.exportForm(request, new FormResponse(), false).getOutputFileName());
		assertEquals("", Form16Exporter.exportForm(request, new FormResponse(), false).getOutputFileName());
		// Neither export may leave a file behind.
		assertEquals(0, folder.getRoot().list().length);
	}

	FormRequest request(String example) throws Exception {
		// Paths are relative to the working folder, as the designs are.
		List<String> lines = Files.readAllLines(new File("../../examples/" + example).toPath());
		FormRequest request = new FormRequest();
		request.setBody(String.join("\n", lines.subList(0, lines.size() - 1)));
		request.setFooter(lines.get(lines.size() - 1));
		request.setOutputFolderPath(folder.getRoot().getPath());
		return request;
	}

	String text(FormResponse response) throws Exception {
		File pdf = new File(folder.getRoot(), response.getOutputFileName());
		// Only page 1's text is read, so each checked value must be on the first page.
		return PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
	}
}
