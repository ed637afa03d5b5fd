/*
 * Signs a PDF read from a stream and writes the signed copy to another stream using iText's
 * PdfStamper signature mode. sign opens the document and, for the EVAL type, stamps a watermark on
 * each page. It then sets up the signature appearance, adds an optional image, chooses the
 * certification level and closes the stamper, which writes the signature. Failures are reported
 * through the returned string, not through exceptions.
 */
package util;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Random;

public class PdfSigner {
	
	
	public String sign(InputStream is, OutputStream os, PrivateKey pk,Certificate[] chain,String ownerPassword,boolean isMultipleAllowed,boolean isVisible,Rectangle signRectangle,int[] signatureOnPage,
			String reason,String location,String selectedImage,List rList,String type)  {
		
		
		PdfReader reader=null;
		PdfStamper stp = null;
		
		try {
			// A null, empty or whitespace-only password opens the document without a password;
			// otherwise the trimmed password is used.
			if(ownerPassword==null || (ownerPassword!=null && ownerPassword.trim().length()==0))
				reader=new PdfReader(is);
			else
				reader=new PdfReader(is,ownerPassword.trim().getBytes());
		} catch (IOException e) {
			return "e1001";
		}
		try {
			// '\0' keeps the source PDF version, null means no temporary file, and true appends an
			// incremental revision, so earlier content and signatures remain.
			stp = PdfStamper.createSignature(reader,os, '\0', null,true);
		} catch (IOException ex) {
			return "e1002";
		} catch (DocumentException ex) {
			return "e1003";
		}
		
		// Evaluation copies get a watermark image on each page
		if(type.equals("EVAL")) {
			int m=1;
	        int n=reader.getNumberOfPages();
	        
	        
	      
	        PdfContentByte under;
	        PdfContentByte over;

	        Image img=null;
	        {
				try {
					URL imageURL = GUIUtils.class.getClassLoader().getResource("images/blank.jpg");
					img = Image.getInstance(imageURL);
				} catch (BadElementException e) {
				} catch (MalformedURLException e) {					
				} catch (IOException e) {				
				}
			}   
	       
	        BaseFont bf=null;
	        try {
				 bf=BaseFont.createFont(BaseFont.HELVETICA,BaseFont.WINANSI,BaseFont.EMBEDDED);
			} catch (DocumentException e) {
			} catch (IOException e) {
			}
	        
	        // The watermark lies under each page's content at 200,400, rotated 45 degrees.
	        img.setAbsolutePosition(200,400);
	        img.setRotationDegrees(45);
	        img.setTransparency(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
	        // Pages are numbered from 1, so the loop covers pages 1 through n.
	        while (m <= n) {
	            under = stp.getUnderContent(m);
	            try {
					under.addImage(img);
				} catch (DocumentException e) {
				}
	            over = stp.getOverContent(m);
	            over.beginText();
	            over.setFontAndSize(bf, 18);
	            over.endText();
	            m++;
	        }
		}
		PdfSignatureAppearance sap=stp.getSignatureAppearance();
		// The key and chain are given here; the signature itself is produced when the stamper is
		// closed.
		sap.setCrypto(pk,chain,null,PdfSignatureAppearance.WINCER_SIGNED);

		if(!reason.equals("")) {
			sap.setReason(reason);
		}
		if(!location.equals("")) {
			sap.setLocation(location);
		}
		
		Random random=new Random();
		byte[] signnamebytes=new byte[20];
		random.nextBytes(signnamebytes);
		
		if(isVisible) {
			try {
			// The signature field goes only on the first page listed in signatureOnPage; an
			// invalid rectangle or page returns e1007.
			sap.setVisibleSignature(signRectangle,signatureOnPage[0],null);
			} catch (IllegalArgumentException ex) {
				return "e1007";
			}
		}

		// The chosen image is stamped on every listed page, but only when rList is empty.
		if(selectedImage!=null && !selectedImage.equals("") && rList.size()==0){
			for(int i=0;i<signatureOnPage.length;i++) {
				Image image=null;
				try {
					image = Image.getInstance(selectedImage);
					// The image is set 65 units above the rectangle's bottom-left corner and
					// scaled to 125 by 65. A load failure on any page stops signing with e1006.
					image.setAbsolutePosition(signRectangle.getLeft(), signRectangle.getBottom()+65);
					image.scaleAbsoluteWidth(125);
					image.scaleAbsoluteHeight(65);
				} catch (BadElementException e) {
					return "e1006";
				} catch (MalformedURLException e) {
					return "e1006";
				} catch (IOException e) {
					return "e1006";
				}
				PdfContentByte pb=stp.getOverContent(signatureOnPage[i]);
				
				try {
					pb.addImage(image);
					pb=null;					
				} catch (DocumentException e) {					
				}
				
			}
		}

		// NOT_CERTIFIED leaves room for later signatures, while CERTIFIED_NO_CHANGES_ALLOWED locks
		// the document after this one.
		if(isMultipleAllowed) {
			sap.setCertificationLevel(PdfSignatureAppearance.NOT_CERTIFIED);
		}
		else {
			sap.setCertificationLevel(PdfSignatureAppearance.CERTIFIED_NO_CHANGES_ALLOWED );
		}
		try {
			stp.close();
		} catch (DocumentException ex) {
			return "e1004";
		} catch (IOException ex) {
			return "e1005";
		}catch(Exception e) {
			if("The operation was canceled by the user.".equalsIgnoreCase(e.getLocalizedMessage()))
			{
			
				return "failure";
			} 
			else
			{
				return "failure";
			}
		}
		
		// "success" is returned only after close has written the signed document to os.
		return "success";		
	
	}
	

}
