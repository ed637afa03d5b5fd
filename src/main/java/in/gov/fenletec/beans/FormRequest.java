/*
 * Carries the input to an exporter: body is every input line but the last, footer is the last
 * line, and outputFolderPath names where the PDF goes.
 */
package in.gov.fenletec.beans;

public class FormRequest {

	private String body;
	private String footer;
	private String outputFolderPath;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getOutputFolderPath() {
		return outputFolderPath;
	}

	public void setOutputFolderPath(String outputFolderPath) {
		this.outputFolderPath = outputFolderPath;
	}
}
