package in.gov.fenletec.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The values of a Form 16A certificate: those of Form 16 with the periodicity and the payment summary
public class Form16ABean extends Form16Bean {

	private String periodicity;
	private List<Map<String, String>> paymentRows;

	/**
	 * The Form16Bean constructor calls this method. These fields must therefore keep no
	 * initializers of their own, because initializers run after super() and would overwrite the
	 * values set here.
	 */
	public void initializeProperties() {
		super.initializeProperties();
		periodicity = "";
		paymentRows = new ArrayList<Map<String, String>>();
	}

	public String getPeriodicity() {
		return periodicity;
	}

	public void setPeriodicity(String periodicity) {
		this.periodicity = periodicity;
	}

	public List<Map<String, String>> getPaymentRows() {
		return paymentRows;
	}

	public void setPaymentRows(List<Map<String, String>> paymentRows) {
		this.paymentRows = paymentRows;
	}
}
