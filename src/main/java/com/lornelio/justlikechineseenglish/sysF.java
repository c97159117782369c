/*
 * Holds the app's reading settings (speeds, repeat counts, languages) and the database names used
 * to load them. The constructor sets the defaults: empty languages, speeds "1", counts 1 and
 * sParaTimes 10. tDataCount counts the rows of the data table in the database found under the
 * files directory, sdPath and DbName. getSysF loads the LG_sysF table into the object that
 * MainActivity.Setup() returns and hands that object back, not this one; it does not load
 * s1Language or s2Language.
 */
package com.lornelio.justlikechineseenglish;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class sysF {
	String userID;
	String s1speed;
	String s2speed;
	int s1times;
	int s2times;
	int sParaTimes;
	MainActivity MainX=new  MainActivity();
	int dataCount;
	Context Maincntx;
	final double Vers=1.0;
	final String DbName="WebLanguage.db";	
	final String sdPath="/JustLike3005/" ;
	final String DataTlbName="LG_XWebData3";
	
	String ttsEngine;
	String LocalLanguage;
	String ChtOrChs;
	String VoiceLng;
	String Position;
	float  LastVer;
	float  NewVer;
	SetLangUage initLG;
	sysF sysf;
	sysF () {
	  Maincntx = MainX.activity;
   	  s1Language="";	  
   	  s2Language="";
   	  s1speed="1";	  
   	  s2speed="1";
   	  s1times=1;
   	  s2times=1;  		
      sParaTimes=10;
	}
	
	/**
	 * Returns 0 when the database cannot be opened or the query fails, because dataCount is reset
	 * before the attempt.
	 */
	int tDataCount() {
        SQLiteDatabase db1; 
        dataCount=0;
        try {
        	// The path is the files directory followed by "/JustLike3005/WebLanguage.db".
        	db1 = Maincntx.openOrCreateDatabase(Maincntx.getFilesDir()+sdPath+DbName, Context.MODE_PRIVATE, null);        	
        	Cursor cur = db1.rawQuery(" select no From "+DataTlbName+" ", null);				
        	dataCount=cur.getCount();  
        	cur.close();
        	db1.close();        	
        } catch (Exception e) {
		}

       
        return dataCount;
	
	}
	String s1Language;
	String s2Language;	
	
	public sysF getSysF(){
		sysf=MainX.Setup();
        
		try {
	        SQLiteDatabase db1; 
	        db1 = Maincntx.openOrCreateDatabase(Maincntx.getFilesDir()+sdPath+DbName, Context.MODE_PRIVATE, null);
	        // query
	        Cursor cur = db1.rawQuery(" select userID,s1speed,s2speed,s1times,s2times,sParaTimes,ttsEngine,Position,VoiceLng,ChtOrChs,LocalLanguage,LastVer,NewVer From LG_sysF ", null);				
	    	      
	          // Each row overwrites the same fields, so when there are several rows the last one
	          // wins.
	          while (cur.moveToNext()) {
	   		  	 
	   		  	 if (cur.getCount()==0) {
	   					Toast.makeText(Maincntx, "userID error!!! ", Toast.LENGTH_LONG).show();
	   		  	 } else {
	   		  		  sysf.userID=cur.getString(0).toString();
	   		  		  sysf.s1speed=cur.getString(1).toString();
	 		  		  sysf.s2speed=cur.getString(2).toString();
	 		  		  // A count that is not a number throws NumberFormatException, which the outer
	 		  		  // catch absorbs; fields set before it keep their new values and the rest
	 		  		  // keep their old ones.
	 		  		  sysf.s1times=Integer.valueOf(cur.getString(3).toString());
	 		  		  sysf.s2times=Integer.valueOf(cur.getString(4).toString());
	 		  		  sysf.sParaTimes=Integer.valueOf(cur.getString(5).toString());
	 		  		  sysf.ttsEngine=cur.getString(6).toString();
	 		  		  sysf.Position=cur.getString(7).toString();
	 		  		  sysf.VoiceLng=cur.getString(8).toString();
	 		  		  sysf.ChtOrChs=cur.getString(9).toString(); 
	 		  		  sysf.LocalLanguage=cur.getString(10).toString();  
	   		  	 }	   		  	 	
		      } //End while   
              cur.close();
              db1.close();
		} catch (Exception e) {
		
		
		}	
		// Returns the object from Setup even when loading failed, so callers get its earlier
		// values.
		return sysf;
	}
}
