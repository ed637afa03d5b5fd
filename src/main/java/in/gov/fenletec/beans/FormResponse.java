/*
 * Returns the exporter's PDF file name, empty when no PDF was made.
 */
package in.gov.fenletec.beans;

public class FormResponse {

	private String outputFileName;

	public String getOutputFileName() {
		return outputFileName;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}
}
