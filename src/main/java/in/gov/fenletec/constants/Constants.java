/*
 * Holds the Form 16A report names and values shared with Form 16: the classpath name of each JRXML
 * template, the .jasper output paths that the compilers append to the working directory, matching
 * .jrprint names, table column labels, form type codes and version strings. The verification
 * entries are used by both compiler classes.
 */
package in.gov.fenletec.constants;

public class Constants {

	public static final String PROPERTIES_FILE = "resources/tds.properties";
	public static final String FORM_16_TYPE = "FORM16";
	public static final String FORM_16A_TYPE = "FORM16A";

	/**
	 * Each report has three names with one base name. The .jrxml name is looked up on the
	 * classpath, while the .jasper name is appended to the working directory, so its leading '/'
	 * serves as a path separator there.
	 */
	public static final String INITIAL_FILE_PATH = "/resources/Form-16A.jrxml";
	public static final String COMPILED_FILE_PATH = "/resources/Form-16A.jasper";
	public static final String JRPRINT_FILE_PATH = "/resources/Form-16A.jrprint";

	public static final String PAYMENT_TABLE_FILE_PATH = "/resources/Payment_Summary.jrxml";
	public static final String PAYMENT_TABLE_COMPILED_PATH = "/resources/Payment_Summary.jasper";
	public static final String PAYMENT_TABLE_JRPRINT_PATH = "/resources/Payment_Summary.jrprint";

	public static final String TAX_TABLE_FILE_PATH = "/resources/Tax_Deducted.jrxml";
	public static final String TAX_TABLE_COMPILED_PATH = "/resources/Tax_Deducted.jasper";
	public static final String TAX_TABLE_JRPRINT_PATH = "/resources/Tax_Deducted.jrprint";

	public static final String CIN_TABLE_FILE_PATH = "/resources/CIN_Tax_Deducted.jrxml";
	public static final String CIN_TABLE_COMPILED_PATH = "/resources/CIN_Tax_Deducted.jasper";
	public static final String CIN_TABLE_JRPRINT_PATH = "/resources/CIN_Tax_Deducted.jrprint";

	public static final String BIN_TABLE_FILE_PATH = "/resources/BIN_Tax_Deducted.jrxml";
	public static final String BIN_TABLE_COMPILED_PATH = "/resources/BIN_Tax_Deducted.jasper";
	public static final String BIN_TABLE_JRPRINT_PATH = "/resources/BIN_Tax_Deducted.jrprint";

	/**
	 * The only report names read by both compilers; Form16Constants has no verification entry of
	 * its own.
	 */
	public static final String VERIFICATION_FILE_PATH = "/resources/Verification.jrxml";
	public static final String VERIFICATION_COMPILED_PATH = "/resources/Verification.jasper";
	public static final String VERIFICATION_JRPRINT_PATH = "/resources/Verification.jrprint";

	/**
	 * Display labels grouped by table. Several tables repeat the same text, such as "Tax
	 * Deposited", under separate constants, so changing one label leaves the others unchanged.
	 */
	public static final String PAYMENT_COL_AMOUNT = "Amount paid/credited";
	public static final String PAYMENT_COL_NATURE = "Nature of Payment";

	public static final String PAYMENT_COL_DATE = "Date of payment";
	public static final String PAYMENT_COL_BOOK_STATUS = "Status of Booking";
	public static final String PAYMENT_COL_REFERENCE_NO = "Reference No";


	public static final String TAX_DEDUCTED_COL_QUARTER = "Quarter";
	public static final String TAX_DEDUCTED_COL_RECIEPT = "Reciept Numbers";
	public static final String TAX_DEDUCTED_COL_DEDUCTION = "Tax Deducted";
	public static final String TAX_DEDUCTED_COL_DEPOSIT = "Tax Deposited";

	public static final String BIN_COL_TAX_DEPOSITED = "Tax Deposited";
	public static final String BIN_COL_RECIEPT = "Receipt Numbers";
	public static final String BIN_COL_DDO_SEQUENCE = "DDO Sequence Number";
	public static final String BIN_COL_DEPOSIT_DATE = "Deposit Date";
	public static final String BIN_COL_BOOK_STATUS = "Booking Status";

	public static final String CIN_COL_TAX_DEPOSITED = "Tax Deposited";
	public static final String CIN_COL_BSR_CODE = "BSR Code";
	public static final String CIN_COL_DEPOSIT_DATE = "Deposit Date";
	public static final String CIN_COL_CHALLAN_NUM = "Challan Serial Number";
	public static final String CIN_COL_BOOK_STATUS = "Booking Status";


	public static final String BARCODE_SALT = "BARCODE_SALT_PLACEHOLDER";

	public static final String CPC_IDENTIFIER = "TDSCPC";

	public static final String CONVERTER_VERSION = "V1.1";
	public static final String INPUT_FILE_VERSION = "V1.2";
	public static final String LATEST_INPUT_FILE_VERSION = "V1.4";
}
