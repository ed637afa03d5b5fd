/*
 * Turns one request's text into a PDF of the 16 form. The parser turns the body and footer into
 * beans. The first bean's deductee PAN and assessment year name the output file. The beans fill
 * the compiled Jasper template, which is taken from the classpath jar or from the working
 * directory. The result is written to an intermediate .jrprint file, reloaded, and exported as a
 * PDF into the output folder. Errors are wrapped in PDFCreationException, and some progress is
 * printed to standard output.
 */
package in.gov.fenletec.exporter.impl;

import in.gov.fenletec.beans.Form16Bean;
import in.gov.fenletec.beans.FormRequest;
import in.gov.fenletec.beans.FormResponse;
import in.gov.fenletec.exception.PDFCreationException;
import in.gov.fenletec.parser.Form16Parser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;

public class Form16Exporter {
	/**
	 * Sets the output file name on the given formResponse and returns it. The name is empty when
	 * there is no PAN. withDigitalSignature only reaches the parser.
	 */
	public static FormResponse exportForm(FormRequest formRequest,FormResponse formResponse,boolean withDigitalSignature) throws PDFCreationException {
		String assessmentYear = null;
		String body = null;
		String deducteePAN = null;
		String footer = null;
		String outputFileLocation = null;
		Form16Bean[] form16Bean = null;
		StringBuffer sb = null;
		String generatedFileName = "";
		net.sf.jasperreports.engine.JRDataSource dataSource = null;
		JasperPrint jasperPrint = null;
		JRPdfExporter pdfExporter = null;
		StringBuffer finalOutputfile = null;
		URL compiledPathURL = null;
		InputStream is = null;
		OutputStream outputStream = null;
		String compiledPath = null;
		java.io.File currentDir = null;
		String currentPath = null;

		try {
			footer = formRequest.getFooter();
			body = formRequest.getBody();
			outputFileLocation = formRequest.getOutputFolderPath();
			// Naming uses only element 0. An empty result makes the next line throw, and the
			// generic catch wraps that error.
			form16Bean = Form16Parser.parse(body, footer,withDigitalSignature);
			assessmentYear = form16Bean[0].getAssessmentYear();
			deducteePAN = form16Bean[0].getDeducteePAN();

			sb = new StringBuffer();
			// Unlike the 16A name, there is no periodicity part. PAN "AAA" with year "AY1" gives
			// "AAA_AY1.pdf".
			sb.append(deducteePAN).append("_").append(assessmentYear)
					.append(".pdf");
			generatedFileName = sb.toString();
			// A null or empty PAN skips filling and exporting entirely. No files are created and
			// the response name is empty.
			if (deducteePAN == null || deducteePAN.equalsIgnoreCase("")
					|| deducteePAN.length() == 0) {
				formResponse.setOutputFileName("");
			} else {
				dataSource = new net.sf.jasperreports.engine.data.JRBeanArrayDataSource(
						form16Bean);

				jasperPrint = null;
				// JAR
				compiledPathURL = Form16Exporter
						.class.getResource("/resources/Form-16.jasper");
				// This prints null when the template is not on the classpath. The next line then
				// throws, and the generic catch wraps the error.
				System.out.println("in PDF Exporter with compiledPathURL:"
						+ compiledPathURL);
				// A "!" in the path means the resource sits inside a jar. The template is then
				// read through the jar connection's stream.
				if (compiledPathURL.getPath().lastIndexOf("!") > 0) {
					JarURLConnection jarurl = (JarURLConnection) compiledPathURL
							.openConnection();
					is = jarurl.getInputStream();

					// This is under the output folder's resources subfolder. The file is created
					// with its folders if absent, and each call overwrites it.
					java.io.File file = new java.io.File(outputFileLocation
							+ "/resources/Form-16.jrprint");
					System.out.println("in PDF Exporter with file: " + file);
					if (!file.exists()) {
						if (!file.getParentFile().exists())
							file.getParentFile().mkdirs();
						file.createNewFile();
					}

					outputStream = new FileOutputStream(file);

					JasperFillManager.fillReportToStream(is, outputStream,
							new HashMap(), dataSource);
					// The output stream is closed before loadObject so the serialized report is
					// complete when it is read back.
					outputStream.close();
					if (is != null)
						is.close();
					jasperPrint = (JasperPrint) net.sf.jasperreports.engine.util.JRLoader
							.loadObject(file);
				}
				else {
					
					// This branch ignores the resource URL. It expects the template at the JVM
					// working directory plus "/resources/Form-16.jasper".
					currentDir = new java.io.File("");
					currentPath = currentDir.getAbsolutePath();
					compiledPath = currentPath + "/resources/Form-16.jasper";

					java.io.File file = new java.io.File(outputFileLocation
							+ "/resources/Form-16.jrprint");
					if (!file.exists()) {
						if (!file.getParentFile().exists())
							file.getParentFile().mkdirs();
						file.createNewFile();
					}

					JasperFillManager.fillReportToFile(compiledPath, file
							.getPath(), new HashMap(), dataSource);
					jasperPrint = (JasperPrint) net.sf.jasperreports.engine.util.JRLoader
							.loadObject(file);
				}

				// This builds the full PDF path from the output folder and the same PAN and year
				// parts, for example "/out/AAA_AY1.pdf".
				finalOutputfile = new StringBuffer();
				finalOutputfile.append(outputFileLocation);

				finalOutputfile.append("/");
				finalOutputfile.append(deducteePAN);
				finalOutputfile.append("_");
				finalOutputfile.append(assessmentYear);
				finalOutputfile.append(".pdf");

				pdfExporter = new JRPdfExporter();
				pdfExporter.setParameter(JRExporterParameter.JASPER_PRINT,
						jasperPrint);
				pdfExporter.setParameter(
						JRExporterParameter.OUTPUT_FILE_NAME,
						finalOutputfile.toString());

				pdfExporter.exportReport();

				// Only the bare file name is returned, not the folder path written above.
				formResponse.setOutputFileName(generatedFileName);

			}
		} catch (JRException e) {
			// The underlying Jasper message is dropped here.
			throw new PDFCreationException(
					"JRPrint Creation - Error in creating setting data of PDF");
		} catch (IOException ex) {
			throw new PDFCreationException(
					"Error while creating/deleting files");
		} catch (Exception ex) {
			throw new PDFCreationException("Error occured due to"
					+ ex.getLocalizedMessage());
		} finally {
			footer = null;
			generatedFileName = null;
			sb = null;
			body = null;
			// This always runs after an attempt, successful or not. It calls initializeProperties
			// on the first parsed bean only.
			if (form16Bean != null && form16Bean.length > 0) {
				form16Bean[0].initializeProperties();
			}
			form16Bean = null;
			outputFileLocation = null;
			assessmentYear = null;
			deducteePAN = null;
			pdfExporter = null;
			finalOutputfile = null;

			currentDir = null;
			jasperPrint = null;
			currentPath = null;
			outputStream = null;
			compiledPath = null;
			dataSource = null;
			is = null;
			compiledPathURL = null;
		}
		return formResponse;
	}
}
