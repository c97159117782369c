/*
 * Creates folders inside the app's internal files directory and runs strings through AES in CBC
 * mode with PKCS5 padding, using an IV and key taken as the UTF-8 bytes of the two class
 * constants. Decryp and Encryp both return "Wrong" unless UserID passes the check against
 * "appuser". Both treat their input as Base64, pass the decoded bytes to the matching private
 * cipher helper, and build a UTF-8 string from the result.
 */
package com.lornelio.justlikechineseenglish;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XFiles  {

  	private static final String IvAES="0000000000000000";
	private static final String KeyAES="00000000000000000000000000000000";
    Context Maincntx;
    
  	    //建立檔案目錄
  	    public void Mkdir(String pName) {
  	    	// Builds the folder path under MainActivity.activity's files directory; mkdirs also
  	    	// creates any missing parent folders, and the log shows whether the folder was created
  	    	// or already existed.
  	    	File dir;
  	    	//取得檔案目錄
            dir = MainActivity.activity.getFilesDir();
            //宣告要新增的目錄名稱,若不指定目錄名稱新增檔案時會產生錯誤
            dir = new File(dir + "/" + pName); 
  	    	if(!dir.exists()) {
    	    	//使用mkdirs新增目錄
    	    	dir.mkdirs();
            	Log.d("ok",pName+" mk sucess");
  	    	} else {
            	Log.d("error",pName+" already exists");
            }	
  	    }	  	
  	    
  	//解密
  	public static String Decryp(String UserID,String pStrcode){
  		// Stays "" only if UTF-8 is unavailable. If any cipher step fails, DecryptAES returns null
  		// and building the String from null throws NullPointerException out of this method.
  		String strcode="";
  		//
  		if (UserID!="appuser")
  			return "Wrong"; //非授權使用者
  		//使用者ID 使用者要自己決定別重複即可
  	
        try {
          
			byte[] TEXT=DecryptAES(IvAES.getBytes("UTF-8"),KeyAES.getBytes("UTF-8"),Base64.decode(pStrcode.getBytes("UTF-8"), Base64.DEFAULT));
	     
			strcode=new String(TEXT, "UTF-8");


		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

  		return strcode;
  	}
  	//加密
  	public static String Encryp(String UserID,String pStrcode){
  		String strcode="";
  		//
  		if (UserID!="appuser")
  			return "Wrong"; //非授權使用者
  		//使用者ID 使用者要自己決定別重複即可
  	
        try {
          
			byte[] TEXT=EncryptAES(IvAES.getBytes("UTF-8"),KeyAES.getBytes("UTF-8"),Base64.decode(pStrcode.getBytes("UTF-8"), Base64.DEFAULT));
	     
			strcode=new String(TEXT, "UTF-8");


		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

  		return strcode;
  	}
  	
        /**
     * CBC PKC5Padding
     */
    private static byte[] EncryptAES(byte[] ivStr, byte[] pwStr,byte[] srcStr) 
	{

    	try {
			//建立加密對象的AES
	        IvParameterSpec iv = new IvParameterSpec(ivStr);//向量
	        SecretKeySpec skeySpec = new SecretKeySpec(pwStr, "AES");//金鑰

	        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//建立 Cipher 對象。 
	        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);//使用什麼方法Cipher.ENCRYPT_MODE加密

	        byte[] encrypted = cipher.doFinal(srcStr);

	        return encrypted;
    	} catch (Exception e) {
			return null;
    		
		}

    }
    /**
     * Returns null on any failure, including a bad padding or a wrong key.
     */
    private static byte[] DecryptAES(byte[] ivStr, byte[] pwStr,byte[] srcStr) 
	{
    	try {
			//建立加密對象的AES
	        IvParameterSpec iv = new IvParameterSpec(ivStr);//向量
	        SecretKeySpec skeySpec = new SecretKeySpec(pwStr, "AES");//金鑰

	        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//建立 Cipher 對象。 
	        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);//使用什麼方法Cipher.DECRYPT_MODE解密
	        //Cipher.DECRYPT_MODE= 解密
	        byte[] TEXT = cipher.doFinal(srcStr);

	        return TEXT;
    	} catch (Exception e) {
			return null;
    		
		}

    }


}
