/*
 * Feeds hand-written bodies to both parsers and checks how header, table and footer fields land in
 * the beans, including skipped lines, short rows and missing footer fields.
 */
package in.gov.fenletec.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import in.gov.fenletec.beans.Form16ABean;
import in.gov.fenletec.beans.Form16Bean;
import in.gov.fenletec.constants.Constants;
import in.gov.fenletec.constants.Form16Constants;

import org.junit.Test;

public class ParserTest {

	@Test
	public void parsesForm16A() {
		// The XX line and the blank line match no record and are skipped, the \r\n ending splits
		// like \n, and the last line TD^Q2 is a short TD row.
		String body = "XX^not a record\n\nHD^Deductor^TAN1^PAN1^Deductee^ABCPK1234L^2026-27^Q1\r\n"
				+ "PS^100.00^194C^15-Apr-2026^F^REF1\nTD^Q1^R1^10.00^9.00\nCN^9.00^0510032^07-May-2026^11^F\n"
				+ "BN^5.00^R2^45^07-May-2026\nTD^Q2";
		Form16ABean bean = Form16AParser.parse(body, "Suresh Mehta^Manager^Mumbai^15-Jul-2026", false)[0];
		// Seven header fields give the six shared values and the periodicity.
		assertEquals("Deductor|TAN1|PAN1|Deductee|ABCPK1234L|2026-27|Q1", bean.getDeductorName() + "|" + bean.getDeductorTAN()
				+ "|" + bean.getDeductorPAN() + "|" + bean.getDeducteeName() + "|" + bean.getDeducteePAN() + "|"
				+ bean.getAssessmentYear() + "|" + bean.getPeriodicity());
		assertEquals(1, bean.getPaymentRows().size());
		assertEquals("194C", bean.getPaymentRows().get(0).get(Constants.PAYMENT_COL_NATURE));
		assertEquals("REF1", bean.getPaymentRows().get(0).get(Constants.PAYMENT_COL_REFERENCE_NO));
		// There are two TD rows, the second from the short last line.
		assertEquals(2, bean.getTaxDeductedRows().size());
		assertEquals("9.00", bean.getTaxDeductedRows().get(0).get(Constants.TAX_DEDUCTED_COL_DEPOSIT));
		// a short row leaves the rest empty
		assertEquals("Q2", bean.getTaxDeductedRows().get(1).get(Constants.TAX_DEDUCTED_COL_QUARTER));
		assertEquals("", bean.getTaxDeductedRows().get(1).get(Constants.TAX_DEDUCTED_COL_DEPOSIT));
		assertEquals("11", bean.getCinRows().get(0).get(Constants.CIN_COL_CHALLAN_NUM));
		assertEquals("45", bean.getBinRows().get(0).get(Constants.BIN_COL_DDO_SEQUENCE));
		// The BN line has four values for five columns, so the book status is empty.
		assertEquals("", bean.getBinRows().get(0).get(Constants.BIN_COL_BOOK_STATUS));
		assertEquals("Suresh Mehta|Manager|Mumbai|15-Jul-2026",
				bean.getFullName() + "|" + bean.getDesignation() + "|" + bean.getPlace() + "|" + bean.getDate());
		assertFalse(bean.isWithDigitalSignature());
	}

	@Test
	public void parsesForm16() {
		// Form 16 reads six header fields and six TD columns; the PS line is ignored because no PS
		// table is read.
		String body = "HD^Deductor^TAN1^PAN1^Employee^BQRPS5678M^2026-27\nTD^Q1^R1^10.00^9.00^F^300.00\n"
				+ "CN^9.00^0510032^07-Jul-2026^21^F\nBN^2.00^R3^51^07-Jul-2026^F\nPS^ignored";
		// The footer has only two fields, so place and date come back empty.
		Form16Bean bean = Form16Parser.parse(body, "Suresh Mehta^Manager", true)[0];
		assertEquals("Employee", bean.getDeducteeName());
		assertEquals("BQRPS5678M", bean.getDeducteePAN());
		assertEquals("2026-27", bean.getAssessmentYear());
		assertEquals("300.00", bean.getTaxDeductedRows().get(0).get(Form16Constants.F16TAX_DEDUCTED_COL_AMOUNT_PAID));
		assertEquals("F", bean.getTaxDeductedRows().get(0).get(Form16Constants.F16TAX_DEDUCTED_COL_BOOK_STATUS));
		assertEquals("0510032", bean.getCinRows().get(0).get(Form16Constants.F16CIN_COL_BSR_CODE));
		assertEquals("R3", bean.getBinRows().get(0).get(Form16Constants.F16BIN_COL_RECIEPT));
		assertEquals("Manager", bean.getDesignation());
		assertEquals("", bean.getPlace());
		// The signing flag passed to parse is copied onto the bean.
		assertTrue(bean.isWithDigitalSignature());
	}
}
