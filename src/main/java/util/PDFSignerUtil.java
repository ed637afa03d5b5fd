/*
 * Helper routines for the signer: a day count around a key date, recursive file removal, copying a
 * key file into a lic folder and a bundled key resource into an ePDFSignerProperties folder under
 * the working directory, and splitting CSV lines into email and password entries. All the methods
 * are static and can be called in any order. They share only the evalFileName constant, and most
 * of them swallow I/O errors instead of reporting them.
 */
package util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PDFSignerUtil {

	/**
	 * Name of the key file written into the lic folder; it matches the name in createKeyFile's
	 * evaluationFilePath, so every branch there writes the same path.
	 */
	static String evalFileName = "ePDFSigner.key";

	//This method returns the number of days between the key date plus 45 days and today
	public static int getDaysBetween(Date keyDate) {

		Date currentDate = new Date();

		Calendar d1 = Calendar.getInstance();
		d1.set(keyDate.getYear(), keyDate.getMonth(), keyDate.getDate());
		d1.add(Calendar.DATE, 45);
		Calendar d2 = Calendar.getInstance();
		d2.set(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate());
		// Swapping makes d1 the earlier date, so the result is never negative whether the key date
		// plus 45 days lies in the past or the future.
		if (d1.after(d2)) {
			Calendar swap = d1;
			d1 = d2;
			d2 = swap;
		}
		// The day-of-year difference alone is right only within one year; across years it goes
		// negative and the loop adds each year's length. Example: d1 on 31 Dec of a 365-day year
		// (day 365) and d2 on 1 Jan (day 1) give 1 - 365 = -364, plus 365 = 1.
		int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
		int y2 = d2.get(Calendar.YEAR);
		if (d1.get(Calendar.YEAR) != y2) {
			d1 = (Calendar) d1.clone();
			do {
				// getActualMaximum gives 366 for a leap year, so each year stepped over adds its
				// true length.
				days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
				d1.add(Calendar.YEAR, 1);
			} while (d1.get(Calendar.YEAR) != y2);
		}

		return days;
	}
	
	
	//This method deletes the files inside a directory and its subdirectories
		public static void deleteDirectory(File path) {
			// Only regular files are removed; the subdirectories and path itself remain, emptied.
			if (path.exists()) {
				File[] files = path.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						deleteDirectory(files[i]);
					} else {
						files[i].delete();
					}
				}				
			}
		}
		
		
		
	//This method copies the given .key file into the lic folder under the working directory
		public static void createKeyFile(String filePath) {
			
			File keyFile = new File(filePath);
			File file = null;
			FileInputStream fis = null;
			FileOutputStream fos = null;
			byte[] keyBytes = (byte[]) null;
			String evaluationFilePath = System.getProperty("user.dir") + "/lic/ePDFSigner.key";
			
			try {
				fis = new FileInputStream(keyFile);
			} catch (FileNotFoundException e1) {				
			}
			try {
				// The whole file is taken with one read call whose buffer is sized by available().
				keyBytes = new byte[fis.available()];
				fis.read(keyBytes);	
				fis.close();
			} catch (IOException e) {
			}			
			
			// If the key file already exists it is overwritten. Otherwise it is written into an
			// existing lic folder, or into a newly created one.
			if(new File(evaluationFilePath).exists())
			{
				try {
					fos = new FileOutputStream(evaluationFilePath);
					fos.write(keyBytes);
					fos.close();
				} catch (FileNotFoundException e) {
					
				} catch (IOException e) {
					
				}
			}
			else
			{
			file = new File(System.getProperty("user.dir") + "/lic");

			if (file.exists()) {
				try {		
					file = new File(file + "/" + evalFileName);
					fos = new FileOutputStream(file);
					fos.write(keyBytes);
					fos.close();

				} catch (FileNotFoundException e) {					
				} catch (IOException e) {					
				}
			} else {

				boolean newDir = new File(System.getProperty("user.dir") + "/lic").mkdir();
				// If the lic folder cannot be created, nothing is written.
				if (newDir) {
					try {
						file = new File(new File(System.getProperty("user.dir") + "/lic") + "/" + evalFileName);
						fos = new FileOutputStream(file);
						fos.write(keyBytes);
						fos.close();
					} catch (FileNotFoundException e) {
						
					} catch (IOException e) {
						
					}
				}
			}
			}	
		}
		
		
	//This method copies the bundled howto.key into the ePDFSignerProperties folder under the working directory
		public static File copyKeyFile() {
			Writer output = null;
			File file = new File(System.getProperty("user.dir") + "/ePDFSignerProperties");

			// The resource is found through GUIUtils' class loader, so it must be on that loader's
			// classpath.
			InputStream is = GUIUtils.class.getClassLoader().getResourceAsStream("work/howto.key");
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			String line;
			try {
				// Lines are joined with no separator, so the written copy loses the resource's
				// line breaks.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
			} catch (IOException e1) {				
			}
			if (file.exists()) {
				try {					
					// An existing folder has the key written straight into it.
					file = new File(file + "" + "/" + "howto" + ".key");
					output = new BufferedWriter(new FileWriter(file));
					output.write(sb.toString());
					output.close();
				} catch (FileNotFoundException e) {					
				} catch (IOException e) {	
				}
			} else {
				boolean newDir = new File(System.getProperty("user.dir") + "/ePDFSignerProperties").mkdir();
				// When mkdir fails, file still refers to the folder, and that folder is what the
				// method returns.
				if (newDir) {
					try {						
						file = new File(new File(System.getProperty("user.dir") + "/ePDFSignerProperties") + "/" + "howto" + ".key");
						output = new BufferedWriter(new FileWriter(file));
						output.write(sb.toString());
						output.close();
					} catch (FileNotFoundException e) {
						
					} catch (IOException e) {						
					}
				}
			}
			return file;
		}
		
		/**
		 * Each input line becomes one entry in both lists, so the two lists stay index-aligned
		 * with the lines. Only the first three comma-separated columns are used.
		 */
		public static Map readCSVFile(File importTargetDirectory, DataInputStream myInput ){
			// Read the .CSV file
						 String thisLine;
						 Map<String,List<String>> excelDataMap = new HashMap<String,List<String>>();					
						 List<String> pdfEmailList = new ArrayList();		
						 List<String> pdfPasswordList = new ArrayList();
						try {
							while ((thisLine = myInput.readLine()) != null ) {
								StringBuilder sbEmail = new StringBuilder();
								StringBuilder sbPassword = new StringBuilder();
								
								String[] strar = thisLine.split(",");
								for (int j = 0; j < strar.length; j++) {	
									switch (j) {	
				                    case 0:
				                    	sbEmail.append(strar[j].trim());
				                    	sbPassword.append(strar[j].trim());
				                        break;
				                    case 1: 
				                    	sbPassword.append(",");
				                    	sbPassword.append(strar[j].trim());
				                        break;                                     
				                    case 2: 
				                    	sbEmail.append(",");
				                    	sbEmail.append(strar[j].trim());
				                        break;
									}
								}
								pdfEmailList.add(sbEmail.toString());
								pdfPasswordList.add(sbPassword.toString());
							}
							// The map entries are added only after the whole input is read, so an
							// IOException leaves the returned map empty.
							excelDataMap.put("pdfEmail",pdfEmailList);
							excelDataMap.put("pdfPassword",pdfPasswordList);
							
							return excelDataMap;
						} catch (IOException e) {					
						}
						 
						return excelDataMap;
		}

}
