package in.gov.fenletec.parser;

import in.gov.fenletec.beans.Form16Bean;
import in.gov.fenletec.constants.Form16Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// One record a line, fields separated by '^', the first field naming the record
public class Form16Parser {

	public static Form16Bean[] parse(String body, String footer, boolean withDigitalSignature) {
		Form16Bean bean = new Form16Bean();
		// Form 16 reads six header fields, so a seventh field on the HD line is dropped.
		parseCommon(bean, body, footer, withDigitalSignature, 6);
		// The Form 16 TD table has six columns where Form 16A's has four. PS lines are never read
		// here.
		bean.setTaxDeductedRows(rows(body, "TD", Form16Constants.F16TAX_DEDUCTED_COL_QUARTER,
				Form16Constants.F16TAX_DEDUCTED_COL_RECIEPT, Form16Constants.F16TAX_DEDUCTED_COL_DEDUCTION,
				Form16Constants.F16TAX_DEDUCTED_COL_DEPOSIT, Form16Constants.F16TAX_DEDUCTED_COL_BOOK_STATUS,
				Form16Constants.F16TAX_DEDUCTED_COL_AMOUNT_PAID));
		bean.setCinRows(rows(body, "CN", Form16Constants.F16CIN_COL_TAX_DEPOSITED, Form16Constants.F16CIN_COL_BSR_CODE,
				Form16Constants.F16CIN_COL_DEPOSIT_DATE, Form16Constants.F16CIN_COL_CHALLAN_NUM,
				Form16Constants.F16CIN_COL_BOOK_STATUS));
		bean.setBinRows(rows(body, "BN", Form16Constants.F16BIN_COL_TAX_DEPOSITED, Form16Constants.F16BIN_COL_RECIEPT,
				Form16Constants.F16BIN_COL_DDO_SEQUENCE, Form16Constants.F16BIN_COL_DEPOSIT_DATE,
				Form16Constants.F16BIN_COL_BOOK_STATUS));
		return new Form16Bean[] { bean };
	}

	// Sets the header values that both forms share and the footer's verification; answers the header's fields
	static String[] parseCommon(Form16Bean bean, String body, String footer, boolean withDigitalSignature, int headerCount) {
		// Only the first HD line is used. With no HD line, every header value is "".
		List<String[]> headers = records(body, "HD", headerCount);
		String[] header = headers.isEmpty() ? fields("", headerCount) : headers.get(0);
		bean.setDeductorName(header[0]);
		bean.setDeductorTAN(header[1]);
		bean.setDeductorPAN(header[2]);
		bean.setDeducteeName(header[3]);
		bean.setDeducteePAN(header[4]);
		bean.setAssessmentYear(header[5]);
		// A footer with fewer than four fields leaves the missing ones "". For example, "Suresh
		// Mehta^Manager" gives an empty place and date.
		String[] verification = fields(footer, 4);
		bean.setFullName(verification[0]);
		bean.setDesignation(verification[1]);
		bean.setPlace(verification[2]);
		bean.setDate(verification[3]);
		bean.setWithDigitalSignature(withDigitalSignature);
		return header;
	}

	// The rows of a table, each keyed by the table's column constants
	static List<Map<String, String>> rows(String body, String record, String... columns) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Fields map to the columns by position. Extra fields are dropped and missing ones become
		// "", so every row has every column key.
		for (String[] values : records(body, record, columns.length)) {
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < columns.length; i++) {
				row.put(columns[i], values[i]);
			}
			rows.add(row);
		}
		return rows;
	}

	// The fields after the record name of each line of that record
	static List<String[]> records(String body, String record, int count) {
		List<String[]> records = new ArrayList<String[]>();
		// The split accepts both LF and CRLF endings. Lines with another record name, including
		// blank lines, are skipped.
		for (String line : body.split("\\r?\\n")) {
			// The record name takes the first field, so count + 1 fields are read. For example,
			// "TD^Q2" with a count of 4 gives ["Q2", "", "", ""].
			String[] values = fields(line, count + 1);
			if (values[0].equals(record)) {
				records.add(Arrays.copyOfRange(values, 1, count + 1));
			}
		}
		return records;
	}

	// The first count fields of a line; those it lacks are empty
	static String[] fields(String line, int count) {
		// The limit of -1 keeps trailing empty fields, so "a^^" still has three values. Each value
		// is trimmed.
		String[] values = line.split("\\^", -1);
		String[] fields = new String[count];
		for (int i = 0; i < count; i++) {
			fields[i] = i < values.length ? values[i].trim() : "";
		}
		return fields;
	}
}
