/*
 * Checked exception that carries a message describing a failed PDF export.
 */
package in.gov.fenletec.exception;

public class PDFCreationException extends Exception {

	private static final long serialVersionUID = -1432197626108226074L;

	public PDFCreationException(String message) {
		super(message);
	}

}
