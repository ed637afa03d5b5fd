/*
 * Turns an input file into a Form 16A or Form 16 PDF and, when a keystore is given, writes a
 * signed copy beside it. main puts the body and a one-line footer into a FormRequest, compiles the
 * chosen form's designs, and lets the matching exporter write the PDF and store its name in a
 * FormResponse, which is then printed and used to find the PDF to sign.
 */
package in.gov.fenletec;

import in.gov.fenletec.beans.FormRequest;
import in.gov.fenletec.beans.FormResponse;
import in.gov.fenletec.compiler.Form16JRXMLFilesCompiler;
import in.gov.fenletec.compiler.JRXMLFilesCompiler;
import in.gov.fenletec.constants.Constants;
import in.gov.fenletec.exception.PDFCreationException;
import in.gov.fenletec.exporter.impl.Form16AExporter;
import in.gov.fenletec.exporter.impl.Form16Exporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

import util.PdfSigner;

import com.itextpdf.text.Rectangle;

// Converts an input file of either form into a PDF and, given a PKCS12 keystore, signs it:
// Converter FORM16A|FORM16 inputFile outputFolder [keystore password]
public class Converter {

	public static void main(String[] args) throws Exception {
		// The input must hold at least one line: the last becomes the footer and all lines before
		// it the body.
		List<String> lines = Files.readAllLines(new File(args[1]).toPath(), StandardCharsets.UTF_8);
		// A fourth argument turns signing on, and the password at args[4] must then follow.
		boolean withDigitalSignature = args.length > 3;
		FormRequest formRequest = new FormRequest();
		formRequest.setBody(String.join("\n", lines.subList(0, lines.size() - 1)));
		formRequest.setFooter(lines.get(lines.size() - 1));
		formRequest.setOutputFolderPath(args[2]);
		FormResponse formResponse = new FormResponse();
		try {
			if (Constants.FORM_16A_TYPE.equals(args[0])) {
				JRXMLFilesCompiler.compileFiles();
				Form16AExporter.exportForm(formRequest, formResponse, withDigitalSignature);
			} else {
				Form16JRXMLFilesCompiler.compileFiles();
				Form16Exporter.exportForm(formRequest, formResponse, withDigitalSignature);
			}
		} catch (PDFCreationException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
		String fileName = formResponse.getOutputFileName();
		if (fileName.equals("")) {
			System.out.println("No PDF was made: the deductee's PAN is empty");
			return;
		}
		System.out.println(fileName);
		if (withDigitalSignature) {
			char[] password = args[4].toCharArray();
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			keyStore.load(new FileInputStream(args[3]), password);
			String alias = keyStore.aliases().nextElement();
			File pdf = new File(args[2], fileName);
			// The signed copy goes to the same folder with ".pdf" replaced by "_signed.pdf", so
			// A.pdf becomes A_signed.pdf, and it is signed on page 1 in the 380,40 to 560,100 box.
			String code = new PdfSigner().sign(new FileInputStream(pdf),
					new FileOutputStream(new File(args[2], fileName.replace(".pdf", "_signed.pdf"))),
					(PrivateKey) keyStore.getKey(alias, password), keyStore.getCertificateChain(alias), null, false, true,
					new Rectangle(380, 40, 560, 100), new int[] { 1 }, "", "", null, new ArrayList(), "EVAL");
			System.out.println(code);
		}
	}
}
