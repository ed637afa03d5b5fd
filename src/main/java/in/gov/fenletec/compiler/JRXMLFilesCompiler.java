/*
 * Compiles the Form 16A report set (the main form, payment summary, tax, CIN and BIN tables, and
 * the shared verification block) from classpath JRXML into .jasper files under the working
 * directory. It sets the JasperReports compiler class and then decides from a '!' in the main
 * template's resource path whether the templates sit in a jar. From a jar, every template is
 * streamed through a JarURLConnection and parsed into a JasperDesign before any compile; otherwise
 * each is compiled from its file path. Errors of any kind surface as PDFCreationException.
 */
package in.gov.fenletec.compiler;

import in.gov.fenletec.constants.Constants;
import in.gov.fenletec.exception.PDFCreationException;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class JRXMLFilesCompiler {

	/**
	 * Must run before any code loads the Form 16A .jasper outputs. Each successful call rewrites
	 * all six.
	 */
	public static void compileFiles() throws PDFCreationException {
		try {
			// The absolute path of an empty File is the JVM working directory, which becomes the
			// prefix of every output path below.
			File currentDir = new File("");
			String currentPath = currentDir.getAbsolutePath();

			// This process-wide property selects the compiler that JasperCompileManager uses. It
			// must precede the compiles and stays in effect for any later compile in the JVM.
			System.setProperty("jasper.reports.compiler.class","net.sf.jasperreports.compilers.JRBshCompiler");
			// A missing template makes getResource return null, and getPath then throws
			// NullPointerException, which becomes PDFCreationException. This path is also the
			// compile source in the non-jar branch.
			String mainJRXMLPath = JRXMLFilesCompiler.class.getResource(Constants.INITIAL_FILE_PATH).getPath();
			// a '!' in the resource path means the reports are packaged inside a jar
			boolean fromJar = false;
			// For "file:/opt/app.jar!/resources/Form-16A.jrxml" the '!' index is above 0, so
			// fromJar is true; a directory path has no '!' and gives -1.
			if (mainJRXMLPath.lastIndexOf("!") > 0) {
				fromJar = true;
			}

			// For working directory "/opt/tds" this gives "/opt/tds/resources/Form-16A.jasper".
			String mainCompiledPath = new StringBuilder(currentPath).append(Constants.COMPILED_FILE_PATH).toString();
			String paymentTableCompiledPath = new StringBuilder(currentPath).append(Constants.PAYMENT_TABLE_COMPILED_PATH).toString();
			String taxTableCompiledPath = new StringBuilder(currentPath).append(Constants.TAX_TABLE_COMPILED_PATH).toString();
			String cinTableCompiledPath = new StringBuilder(currentPath).append(Constants.CIN_TABLE_COMPILED_PATH).toString();
			String binTableCompiledPath = new StringBuilder(currentPath).append(Constants.BIN_TABLE_COMPILED_PATH).toString();
			// This is the same target Form16JRXMLFilesCompiler writes, since both read
			// VERIFICATION_COMPILED_PATH.
			String verifCompiledPath = new StringBuilder(currentPath).append(Constants.VERIFICATION_COMPILED_PATH).toString();

			// A template inside a jar cannot be opened by file path, so each one is read as a
			// stream from the archive.
			if (fromJar) {

				URL mainJRXMLfilePath = JRXMLFilesCompiler.class.getResource(Constants.INITIAL_FILE_PATH);
				// This cast succeeds only for jar: URLs; otherwise ClassCastException reaches the
				// generic catch.
				JarURLConnection jarurl = (JarURLConnection) mainJRXMLfilePath.openConnection();
				InputStream is = jarurl.getInputStream();
				JasperDesign mainJRXMLDesign = JRXmlLoader.load(is);

				URL paymentTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.PAYMENT_TABLE_FILE_PATH);
				JarURLConnection paymentTableJarURL = (JarURLConnection) paymentTableFilePath.openConnection();
				InputStream paymentTableIS = paymentTableJarURL.getInputStream();
				JasperDesign paymentTableDesign = JRXmlLoader.load(paymentTableIS);

				URL taxTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.TAX_TABLE_FILE_PATH);
				JarURLConnection taxTableJarURL = (JarURLConnection) taxTableFilePath.openConnection();
				InputStream taxTableIS = taxTableJarURL.getInputStream();
				JasperDesign taxTableDesign = JRXmlLoader.load(taxTableIS);

				URL cinTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.CIN_TABLE_FILE_PATH);
				JarURLConnection cinTableJarURL = (JarURLConnection) cinTableFilePath.openConnection();
				InputStream cinTableIS = cinTableJarURL.getInputStream();
				JasperDesign cinTableDesign = JRXmlLoader.load(cinTableIS);

				URL binTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.BIN_TABLE_FILE_PATH);
				JarURLConnection binTableJarURL = (JarURLConnection) binTableFilePath.openConnection();
				InputStream binTableIS = binTableJarURL.getInputStream();
				JasperDesign binTableDesign = JRXmlLoader.load(binTableIS);

				URL verifTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.VERIFICATION_FILE_PATH);
				JarURLConnection verifTableJarURL = (JarURLConnection) verifTableFilePath.openConnection();
				InputStream verificationIS = verifTableJarURL.getInputStream();
				JasperDesign verificationDesign = JRXmlLoader.load(verificationIS);

				// All six designs are already parsed at this point, so a malformed template in
				// this branch stops the call before any output is written. A compile failure skips
				// the compiles that follow it.
				JasperCompileManager.compileReportToFile(mainJRXMLDesign,mainCompiledPath.toString());

				JasperCompileManager.compileReportToFile(paymentTableDesign, paymentTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(taxTableDesign,taxTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(binTableDesign,binTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(cinTableDesign,cinTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(verificationDesign,verifCompiledPath.toString());

			} else {

				// The main template is not looked up again; mainJRXMLPath from above serves as its
				// source.
				String paymentTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.PAYMENT_TABLE_FILE_PATH).getPath();
				String taxTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.TAX_TABLE_FILE_PATH).getPath();
				String cinTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.CIN_TABLE_FILE_PATH).getPath();
				String binTableFilePath = JRXMLFilesCompiler.class.getResource(Constants.BIN_TABLE_FILE_PATH).getPath();
				String verifFilePath = JRXMLFilesCompiler.class.getResource(Constants.VERIFICATION_FILE_PATH).getPath();

				// Order is main, payment, tax, BIN, CIN, verification. The first exception ends
				// the sequence and leaves the earlier outputs written.
				JasperCompileManager.compileReportToFile(mainJRXMLPath.toString(), mainCompiledPath.toString());
				JasperCompileManager.compileReportToFile(paymentTableFilePath, paymentTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(taxTableFilePath, taxTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(binTableFilePath,binTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(cinTableFilePath,cinTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(verifFilePath,verifCompiledPath.toString());

			}
		} catch (JRException e) {
			// Both handlers discard the caught exception and use one fixed message, so callers
			// cannot tell which template or step failed.
			throw new PDFCreationException("Error in compiling JRXMLS");
		}
		catch(Exception e){
			throw new PDFCreationException("Error in compiling JRXMLS");
		}

	}
}
