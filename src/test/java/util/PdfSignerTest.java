/*
 * Signs a small in-memory PDF with the signer key from the test keystore and checks the code
 * PdfSigner.sign returns in each case. A good signature is read back to verify it, its reason and
 * location, that it covers the whole document, and the certification level.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.ArrayList;

import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfPKCS7;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfSignerTest {

	/**
	 * The shared output for every sign call, reset before each one.
	 */
	ByteArrayOutputStream signed = new ByteArrayOutputStream();
	/**
	 * Stays null unless a test sets it, in which case no image is passed.
	 */
	String selectedImage;

	@Test
	public void signsEvaluationCopy() throws Exception {
		assertEquals("success", sign(pdf(null), null, 1, "Certified", "Mumbai", "EVAL"));
		PdfReader reader = new PdfReader(signed.toByteArray());
		AcroFields fields = reader.getAcroFields();
		String name = fields.getSignatureNames().get(0);
		PdfPKCS7 pkcs7 = fields.verifySignature(name);
		assertTrue(pkcs7.verify());
		assertEquals("Certified|Mumbai", pkcs7.getReason() + "|" + pkcs7.getLocation());
		assertTrue(fields.signatureCoversWholeDocument(name));
		// The EVAL type yields a certification that allows no changes.
		assertEquals(PdfSignatureAppearance.CERTIFIED_NO_CHANGES_ALLOWED, reader.getCertificationLevel());
	}

	@Test
	public void needsTheOwnerPassword() throws Exception {
		// Encrypted with only an owner password: the right one gives success, a wrong one e1001,
		// and none e1002.
		byte[] encrypted = pdf("owner");
		assertEquals("success", sign(encrypted, "owner", 1, "", "", "FULL"));
		assertEquals("e1001", sign(encrypted, "wrong", 1, "", "", "FULL"));
		assertEquals("e1002", sign(encrypted, null, 1, "", "", "FULL"));
	}

	@Test
	public void refusesPageThatIsNotThere() throws Exception {
		// The test PDF has one page, so asking for page 2 gives e1007.
		assertEquals("e1007", sign(pdf(null), null, 2, "", "", "EVAL"));
	}

	@Test
	public void refusesImageThatCannotBeRead() throws Exception {
		// A missing image file gives e1006.
		selectedImage = "missing.jpg";
		assertEquals("e1006", sign(pdf(null), null, 1, "", "", "FULL"));
	}

	String sign(byte[] pdf, String ownerPassword, int page, String reason, String location, String type) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// The keystore is reloaded on each call.
		keyStore.load(getClass().getResourceAsStream("/test.p12"), "changeit".toCharArray());
		signed.reset();
		return new PdfSigner().sign(new ByteArrayInputStream(pdf), signed,
				(PrivateKey) keyStore.getKey("signer", "changeit".toCharArray()), keyStore.getCertificateChain("signer"),
				ownerPassword, false, true, new Rectangle(380, 40, 560, 100), new int[] { page }, reason, location, selectedImage,
				new ArrayList(), type);
	}

	/**
	 * Makes a one-page PDF; with an owner password it is AES-128 encrypted with no user password
	 * and printing allowed.
	 */
	static byte[] pdf(String ownerPassword) throws Exception {
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, pdf);
		if (ownerPassword != null) {
			writer.setEncryption(null, ownerPassword.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
		}
		document.open();
		document.add(new Paragraph("Form 16A"));
		document.close();
		return pdf.toByteArray();
	}
}
