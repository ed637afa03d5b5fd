/*
 * Holds the values of one certificate as plain mutable state that the parsers fill. Every string
 * starts empty and every table list starts empty, so readers see no null unless a setter stores
 * one. The getters return the held lists themselves, so changes made through them change the bean.
 */
package in.gov.fenletec.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The values of a Form 16 (Part A) certificate; Form16ABean adds those of Form 16A
public class Form16Bean {

	/**
	 * Taken in this order from the first six fields of the HD record.
	 */
	private String deductorName;
	private String deductorTAN;
	private String deductorPAN;
	private String deducteeName;
	private String deducteePAN;
	private String assessmentYear;
	// one row a line of each table, keyed by its column constants
	private List<Map<String, String>> taxDeductedRows;
	private List<Map<String, String>> cinRows;
	private List<Map<String, String>> binRows;
	// the verification in the footer
	private String fullName;
	private String designation;
	private String place;
	private String date;
	/**
	 * The parsers copy the caller's signing flag here; it is false by default.
	 */
	private boolean withDigitalSignature;

	/**
	 * initializeProperties can be overridden, and Form16ABean's version runs from here, before
	 * that subclass's own field initializers, so giving its fields initializers would undo what it
	 * sets.
	 */
	public Form16Bean() {
		initializeProperties();
	}

	/**
	 * Resets every field; the tables get new lists, so lists handed out before are left as they
	 * were.
	 */
	public void initializeProperties() {
		deductorName = "";
		deductorTAN = "";
		deductorPAN = "";
		deducteeName = "";
		deducteePAN = "";
		assessmentYear = "";
		taxDeductedRows = new ArrayList<Map<String, String>>();
		cinRows = new ArrayList<Map<String, String>>();
		binRows = new ArrayList<Map<String, String>>();
		fullName = "";
		designation = "";
		place = "";
		date = "";
		withDigitalSignature = false;
	}

	public String getDeductorName() {
		return deductorName;
	}

	public void setDeductorName(String deductorName) {
		this.deductorName = deductorName;
	}

	public String getDeductorTAN() {
		return deductorTAN;
	}

	public void setDeductorTAN(String deductorTAN) {
		this.deductorTAN = deductorTAN;
	}

	public String getDeductorPAN() {
		return deductorPAN;
	}

	public void setDeductorPAN(String deductorPAN) {
		this.deductorPAN = deductorPAN;
	}

	public String getDeducteeName() {
		return deducteeName;
	}

	public void setDeducteeName(String deducteeName) {
		this.deducteeName = deducteeName;
	}

	public String getDeducteePAN() {
		return deducteePAN;
	}

	public void setDeducteePAN(String deducteePAN) {
		this.deducteePAN = deducteePAN;
	}

	public String getAssessmentYear() {
		return assessmentYear;
	}

	public void setAssessmentYear(String assessmentYear) {
		this.assessmentYear = assessmentYear;
	}

	public List<Map<String, String>> getTaxDeductedRows() {
		return taxDeductedRows;
	}

	/**
	 * Stores the given list as is; a null list stays null.
	 */
	public void setTaxDeductedRows(List<Map<String, String>> taxDeductedRows) {
		this.taxDeductedRows = taxDeductedRows;
	}

	public List<Map<String, String>> getCinRows() {
		return cinRows;
	}

	public void setCinRows(List<Map<String, String>> cinRows) {
		this.cinRows = cinRows;
	}

	public List<Map<String, String>> getBinRows() {
		return binRows;
	}

	public void setBinRows(List<Map<String, String>> binRows) {
		this.binRows = binRows;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isWithDigitalSignature() {
		return withDigitalSignature;
	}

	public void setWithDigitalSignature(boolean withDigitalSignature) {
		this.withDigitalSignature = withDigitalSignature;
	}
}
