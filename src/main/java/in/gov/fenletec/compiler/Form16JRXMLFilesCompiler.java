/*
 * Compiles the Form 16 report templates (the main form, its tax, CIN and BIN tables, and the
 * shared verification block) from classpath JRXML into .jasper files under the working directory.
 * It first sets the JasperReports compiler class. It then looks for a '!' in the main template's
 * resource path to decide whether the templates are packaged in a jar. From a jar, each template
 * is read through a JarURLConnection stream and parsed into a JasperDesign before any is compiled;
 * otherwise each is compiled straight from its file path. Any failure is rethrown as
 * PDFCreationException.
 */
package in.gov.fenletec.compiler;

import in.gov.fenletec.constants.Constants;
import in.gov.fenletec.constants.Form16Constants;
import in.gov.fenletec.exception.PDFCreationException;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class Form16JRXMLFilesCompiler {

	/**
	 * Each successful call recompiles and rewrites all five outputs, so it must run before
	 * anything loads the Form 16 .jasper files it produces.
	 */
	public static void compileFiles() throws PDFCreationException {
		try {
			// An empty File made absolute resolves to the JVM working directory, for example
			// "/opt/tds"; outputs are placed relative to that directory, not to the classpath.
			File currentDir = new File("");
			String currentPath = currentDir.getAbsolutePath();

			// JasperCompileManager reads this system property to choose its compiler, so it must
			// be set before the compile calls below. It stays set for the rest of the process, so
			// it also governs compiles done elsewhere.
			System.setProperty("jasper.reports.compiler.class",
					"net.sf.jasperreports.compilers.JRBshCompiler");
			// If the template is missing, getResource returns null and getPath throws
			// NullPointerException, which the last catch turns into PDFCreationException.
			String mainJRXMLPath = Form16JRXMLFilesCompiler.class.getResource(
					Form16Constants.F16_INITIAL_FILE_PATH).getPath();
			// a '!' in the resource path means the reports are packaged inside a jar
			boolean fromJar = false;
			// A jar URL path such as "file:/opt/app.jar!/resources/Form-16.jrxml" has '!' past
			// index 0, so fromJar becomes true. A directory path such as
			// "/opt/classes/resources/Form-16.jrxml" gives -1.
			if (mainJRXMLPath.lastIndexOf("!") > 0) {
				fromJar = true;
			}

			// Output path is working directory plus constant: "/opt/tds" +
			// "/resources/Form-16.jasper" gives "/opt/tds/resources/Form-16.jasper".
			String mainCompiledPath = new StringBuilder(currentPath).append(
					Form16Constants.F16_COMPILED_FILE_PATH).toString();
			String taxTableCompiledPath = new StringBuilder(currentPath)
					.append(Form16Constants.F16_TAX_TABLE_COMPILED_PATH)
					.toString();
			String cinTableCompiledPath = new StringBuilder(currentPath)
					.append(Form16Constants.F16_CIN_TABLE_COMPILED_PATH)
					.toString();
			String binTableCompiledPath = new StringBuilder(currentPath)
					.append(Form16Constants.F16_BIN_TABLE_COMPILED_PATH)
					.toString();
			// The verification block uses the shared Constants entry, so this target is the same
			// file that JRXMLFilesCompiler writes.
			String verifCompiledPath = new StringBuilder(currentPath).append(
					Constants.VERIFICATION_COMPILED_PATH).toString();

			// Inside a jar a template has no file path the compiler could open, so each template
			// is streamed out of the archive instead.
			if (fromJar) {

				URL mainJRXMLfilePath = Form16JRXMLFilesCompiler
						.class
						.getResource(Form16Constants.F16_INITIAL_FILE_PATH);
				// The cast holds only for jar: URLs; any other connection type throws
				// ClassCastException, which the last catch handles.
				JarURLConnection jarurl = (JarURLConnection) mainJRXMLfilePath
						.openConnection();
				InputStream is = jarurl.getInputStream();
				JasperDesign mainJRXMLDesign = JRXmlLoader.load(is);

				URL taxTableFilePath = Form16JRXMLFilesCompiler
						.class
						.getResource(Form16Constants.F16_TAX_TABLE_FILE_PATH);
				JarURLConnection taxTableJarURL = (JarURLConnection) taxTableFilePath
						.openConnection();
				InputStream taxTableIS = taxTableJarURL.getInputStream();
				JasperDesign taxTableDesign = JRXmlLoader.load(taxTableIS);

				URL cinTableFilePath = Form16JRXMLFilesCompiler
						.class
						.getResource(Form16Constants.F16_CIN_TABLE_FILE_PATH);
				JarURLConnection cinTableJarURL = (JarURLConnection) cinTableFilePath
						.openConnection();
				InputStream cinTableIS = cinTableJarURL.getInputStream();
				JasperDesign cinTableDesign = JRXmlLoader.load(cinTableIS);

				URL binTableFilePath = Form16JRXMLFilesCompiler
						.class
						.getResource(Form16Constants.F16_BIN_TABLE_FILE_PATH);
				JarURLConnection binTableJarURL = (JarURLConnection) binTableFilePath
						.openConnection();
				InputStream binTableIS = binTableJarURL.getInputStream();
				JasperDesign binTableDesign = JRXmlLoader.load(binTableIS);

				URL verifTableFilePath = Form16JRXMLFilesCompiler.class
						.getResource(Constants.VERIFICATION_FILE_PATH);
				JarURLConnection verifTableJarURL = (JarURLConnection) verifTableFilePath
						.openConnection();
				InputStream verificationIS = verifTableJarURL.getInputStream();
				JasperDesign verificationDesign = JRXmlLoader
						.load(verificationIS);

				// All five designs are parsed before the first compile, so one bad template in
				// this branch means nothing is compiled in this call. A failing compile stops the
				// rest and leaves earlier outputs in place.
				JasperCompileManager.compileReportToFile(mainJRXMLDesign,
						mainCompiledPath.toString());

				JasperCompileManager.compileReportToFile(taxTableDesign,
						taxTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(binTableDesign,
						binTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(cinTableDesign,
						cinTableCompiledPath.toString());

				JasperCompileManager.compileReportToFile(verificationDesign,
						verifCompiledPath.toString());

			} else {

				// Each name starts with '/', so Class.getResource resolves it from the classpath
				// root rather than from the class's package.
				String mainJRXMLFilePath = JRXMLFilesCompiler.class.getResource(
						Form16Constants.F16_INITIAL_FILE_PATH).getPath();
				String taxTableFilePath = JRXMLFilesCompiler.class.getResource(
						Form16Constants.F16_TAX_TABLE_FILE_PATH).getPath();
				String cinTableFilePath = JRXMLFilesCompiler.class.getResource(
						Form16Constants.F16_CIN_TABLE_FILE_PATH).getPath();
				String binTableFilePath = JRXMLFilesCompiler.class.getResource(
						Form16Constants.F16_BIN_TABLE_FILE_PATH).getPath();
				String verifFilePath = JRXMLFilesCompiler.class.getResource(
						Constants.VERIFICATION_FILE_PATH).getPath();

				// Compile order is main, tax, BIN, CIN, then verification; an exception skips the
				// compiles after it.
				JasperCompileManager.compileReportToFile(
						mainJRXMLFilePath.toString(),
						mainCompiledPath.toString());
				JasperCompileManager.compileReportToFile(
						taxTableFilePath.toString(),
						taxTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(
						binTableFilePath.toString(),
						binTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(
						cinTableFilePath.toString(),
						cinTableCompiledPath.toString());
				JasperCompileManager.compileReportToFile(verifFilePath,
						verifCompiledPath.toString());

			}
		} catch (JRException e) {
			// Both handlers raise the same fixed message without the caught exception, so parse,
			// compile, missing-resource and cast failures all look alike to callers.
			throw new PDFCreationException("Error in compiling JRXMLS");
		} catch (Exception e) {
			throw new PDFCreationException("Error in compiling JRXMLS");
		}

	}
}
