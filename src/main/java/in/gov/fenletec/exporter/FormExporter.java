/*
 * Contract for exporting a form and returning its response.
 */
package in.gov.fenletec.exporter;

import in.gov.fenletec.beans.FormResponse;
import in.gov.fenletec.exception.PDFCreationException;

public interface FormExporter {
	FormResponse exportForm() throws PDFCreationException;

}
