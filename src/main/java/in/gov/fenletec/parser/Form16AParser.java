/*
 * Builds one Form 16A bean from the input by reusing Form16Parser: parseCommon fills the shared
 * header and footer values, then rows turns each table's record lines into column-keyed maps.
 */
package in.gov.fenletec.parser;

import in.gov.fenletec.beans.Form16ABean;
import in.gov.fenletec.constants.Constants;

// The Form 16A input: the Form 16 header with the periodicity, and the PS, TD, CN and BN tables
public class Form16AParser {

	public static Form16ABean[] parse(String body, String footer, boolean withDigitalSignature) {
		Form16ABean bean = new Form16ABean();
		// Seven header fields are read; index 6, the seventh, is the periodicity, e.g. Q1 in
		// HD^...^Q1.
		bean.setPeriodicity(Form16Parser.parseCommon(bean, body, footer, withDigitalSignature, 7)[6]);
		bean.setPaymentRows(Form16Parser.rows(body, "PS", Constants.PAYMENT_COL_AMOUNT, Constants.PAYMENT_COL_NATURE,
				Constants.PAYMENT_COL_DATE, Constants.PAYMENT_COL_BOOK_STATUS, Constants.PAYMENT_COL_REFERENCE_NO));
		// Form 16A's TD rows keep four columns; further fields on a line are dropped.
		bean.setTaxDeductedRows(Form16Parser.rows(body, "TD", Constants.TAX_DEDUCTED_COL_QUARTER,
				Constants.TAX_DEDUCTED_COL_RECIEPT, Constants.TAX_DEDUCTED_COL_DEDUCTION,
				Constants.TAX_DEDUCTED_COL_DEPOSIT));
		bean.setCinRows(Form16Parser.rows(body, "CN", Constants.CIN_COL_TAX_DEPOSITED, Constants.CIN_COL_BSR_CODE,
				Constants.CIN_COL_DEPOSIT_DATE, Constants.CIN_COL_CHALLAN_NUM, Constants.CIN_COL_BOOK_STATUS));
		bean.setBinRows(Form16Parser.rows(body, "BN", Constants.BIN_COL_TAX_DEPOSITED, Constants.BIN_COL_RECIEPT,
				Constants.BIN_COL_DDO_SEQUENCE, Constants.BIN_COL_DEPOSIT_DATE, Constants.BIN_COL_BOOK_STATUS));
		return new Form16ABean[] { bean };
	}
}
