/*
 * Names for the Form 16 report set, read by Form16JRXMLFilesCompiler: classpath names of the main,
 * tax, CIN and BIN templates, their .jasper outputs relative to the working directory, matching
 * .jrprint names, and table column labels. There is no payment summary or verification entry; the
 * verification block comes from Constants.
 */
package in.gov.fenletec.constants;

public class Form16Constants {

	/**
	 * The base names differ from the Form 16A ones ("Form-16" against "Form-16A", and the F16
	 * prefix on the tables), so both sets compile to separate files in the same resources folder.
	 */
	public static final String F16_INITIAL_FILE_PATH = "/resources/Form-16.jrxml";
	public static final String F16_COMPILED_FILE_PATH = "/resources/Form-16.jasper";
	public static final String F16_JRPRINT_FILE_PATH = "/resources/Form-16.jrprint";


	public static final String F16_TAX_TABLE_FILE_PATH = "/resources/F16Tax_Deducted.jrxml";
	public static final String F16_TAX_TABLE_COMPILED_PATH = "/resources/F16Tax_Deducted.jasper";
	public static final String F16_TAX_TABLE_JRPRINT_PATH = "/resources/F16Tax_Deducted.jrprint";

	public static final String F16_CIN_TABLE_FILE_PATH = "/resources/F16CIN_Tax_Deducted.jrxml";
	public static final String F16_CIN_TABLE_COMPILED_PATH = "/resources/F16CIN_Tax_Deducted.jasper";
	public static final String F16_CIN_TABLE_JRPRINT_PATH = "/resources/F16CIN_Tax_Deducted.jrprint";

	public static final String F16_BIN_TABLE_FILE_PATH = "/resources/F16BIN_Tax_Deducted.jrxml";
	public static final String F16_BIN_TABLE_COMPILED_PATH = "/resources/F16BIN_Tax_Deducted.jasper";
	public static final String F16_BIN_TABLE_JRPRINT_PATH = "/resources/F16BIN_Tax_Deducted.jrprint";


	/**
	 * The Form 16 tax table has two more columns than the four the Form 16A tax table names:
	 * booking status and amount paid.
	 */
	public static final String F16TAX_DEDUCTED_COL_QUARTER = "Quarter";
	public static final String F16TAX_DEDUCTED_COL_RECIEPT = "Reciept Numbers";
	public static final String F16TAX_DEDUCTED_COL_DEDUCTION = "Tax Deducted";
	public static final String F16TAX_DEDUCTED_COL_DEPOSIT = "Tax Deposited";
	public static final String F16TAX_DEDUCTED_COL_BOOK_STATUS = "Status of Booking";
	public static final String F16TAX_DEDUCTED_COL_AMOUNT_PAID = "Amount Paid";

	/**
	 * The BIN and CIN labels have the same text as their Form 16A counterparts in Constants but
	 * are separate constants, so either set can change on its own.
	 */
	public static final String F16BIN_COL_TAX_DEPOSITED = "Tax Deposited";
	public static final String F16BIN_COL_RECIEPT = "Receipt Numbers";
	public static final String F16BIN_COL_DDO_SEQUENCE = "DDO Sequence Number";
	public static final String F16BIN_COL_DEPOSIT_DATE = "Deposit Date";
	public static final String F16BIN_COL_BOOK_STATUS = "Booking Status";

	public static final String F16CIN_COL_TAX_DEPOSITED = "Tax Deposited";
	public static final String F16CIN_COL_BSR_CODE = "BSR Code";
	public static final String F16CIN_COL_DEPOSIT_DATE = "Deposit Date";
	public static final String F16CIN_COL_CHALLAN_NUM = "Challan Serial Number";
	public static final String F16CIN_COL_BOOK_STATUS = "Booking Status";



}
