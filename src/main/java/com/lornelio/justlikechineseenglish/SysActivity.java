/*
 * Settings screen. It uses sysF's locale and language codes to choose labels for the speed choices
 * and the two languages. It then fills six spinners (two speeds, two repeat counts, a paragraph
 * count and a voice search language), loads LG_SysF and selects each stored value through
 * getIndex. If the table is empty it inserts a row with userID "1". Save reads the row's userID,
 * writes the six selections back to that row and leaves through onBackPressed, which restarts
 * MainActivity with CLEAR_TOP. A menu item opens SubttsEngineActivity, and onStop finishes this
 * screen.
 */
package com.lornelio.justlikechineseenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SysActivity extends Activity {
	
	/**
	 * Each spinner holds SpinnerData items. getValue gives the code that is stored, and
	 * ArrayAdapter shows each item through its toString().
	 */
	public  Spinner   s1Speed  ;
	public  Spinner   s2Speed  ;
	public  Spinner   s1Times  ;
	public  Spinner   s2Times  ;
	public  Spinner   sParaTimes  ;
	public Spinner           sVoiceLng ;
	
	/**
	 * Filled from the last LG_SysF row read in onCreate; the save handler reads userID again from
	 * the database instead of using this field.
	 */
	public  String   userID ;
	
    /**
     * Replaced in onCreate by what getSysF returns. Its LocalLanguage, s1Language, s2Language,
     * sdPath and DbName drive the labels and the database path.
     */
    sysF sysf ;
    
    SQLiteDatabase  db ;
    
    MainActivity  MainX = new MainActivity() ;
    
    /**
     * Context of MainActivity.activity, used for every toast on this screen.
     */
    Context         Maincntx ;
    
    //= 使用者 id
    private String  android_id;   
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
    	// Defaults that stay in place unless a branch below changes them. The speed codes 1, 2 and
    	// 0 never change; only their labels depend on the locale.
    	String  s1SpeedText     = "正常" ;
        String  s2SpeedText     = "快速" ;
        String  s0SpeedText     = "慢速" ;
    	// These two labels become the display text of the voice search entries.
    	String  s1_Lang         = "Chinese" ;
        String  s2_Lang         = "Japanese" ;
        
         sysf = new sysF() ;
         
        sysf        = sysf.getSysF() ;
        
      //----------------------------------
        //-  Speed  / Language  from default 
        //----------------------------------
        
        /*
           語音速度
           快速   2
           正常   1
           慢速   0
        */
        // In the zh_TW, zh_CN and ja_JP branches an unknown first code leaves s1_Lang at
        // "Chinese", and an unknown second code gives "English".
        if (  sysf.LocalLanguage.trim().equals("zh_TW")  ) {
            
            //--- 學習語 中文
            if (       sysf.s1Language.trim().equals("cht")  
            	    || 	sysf.s1Language.trim().equals("chs")  ) 
            			 s1_Lang    =  "中文" ;
            
            else if (  sysf.s1Language.trim().equals("jpn")  ) 
            	         s1_Lang    = "日文" ;
            else if (  sysf.s1Language.trim().equals("eng")  )    //--第一語 eng
            	         s1_Lang    = "英文" ;
            
            //--- 第二語 
            if (  sysf.s2Language.trim().equals("cht")  
            	    ||	sysf.s2Language.trim().equals("chs")  ) 
        	      	 s2_Lang    =  "中文" ;
            
            else if (  sysf.s2Language.trim().equals("jpn")  ) 
        	         s2_Lang    = "日文" ;
            else if (  sysf.s2Language.trim().equals("eng")  )    //--第二語 eng
    	             s2_Lang    = "英文" ;
            else
       	             s2_Lang    = "English" ;
        	                 	 
        	
        } else if ( sysf.LocalLanguage.trim().equals("zh_CN") ) {
            
            //--- 學習語 中文
            if (       sysf.s1Language.trim().equals("cht")  
            	    || 	sysf.s1Language.trim().equals("chs")  ) 
            			 s1_Lang    =  "中文" ;
            
            else if (  sysf.s1Language.trim().equals("jpn")  ) 
            	         s1_Lang    = "日文" ;
            else if (  sysf.s1Language.trim().equals("eng")  )    //--第一語 eng
            	         s1_Lang    = "英文" ;
            
            //--- 第二語 
            if (  sysf.s2Language.trim().equals("cht")  
            	    ||	sysf.s2Language.trim().equals("chs")  ) 
        	      	 s2_Lang    =  "中文" ;
            
            else if (  sysf.s2Language.trim().equals("jpn")  ) 
        	         s2_Lang    = "日文" ;
            else if (  sysf.s2Language.trim().equals("eng")  )    //--第二語 eng
    	             s2_Lang    = "英文" ;
            else
       	             s2_Lang    = "English" ;

            // Sets the slow label to the value it already holds; the zh_CN and ja_JP branches keep
            // the Chinese speed labels.
            s0SpeedText     = "慢速" ;

        } else if   ( sysf.LocalLanguage.trim().equals("ja_JP") ) {

            //--- 學習語 中文
            if (       sysf.s1Language.trim().equals("cht")  
            	    || 	sysf.s1Language.trim().equals("chs")  ) 
            			 s1_Lang    =  "中文" ;
            
            else if (  sysf.s1Language.trim().equals("jpn")  ) 
            	         s1_Lang    = "日文" ;
            else if (  sysf.s1Language.trim().equals("eng")  )    //--第一語 eng
            	         s1_Lang    = "英文" ;
            
            //--- 第二語 
            if (  sysf.s2Language.trim().equals("cht")  
            	    ||	sysf.s2Language.trim().equals("chs")  ) 
        	      	 s2_Lang    =  "中文" ;
            
            else if (  sysf.s2Language.trim().equals("jpn")  ) 
        	         s2_Lang    = "日文" ;
            else if (  sysf.s2Language.trim().equals("eng")  )    //--第二語 eng
    	             s2_Lang    = "英文" ;
            else
       	             s2_Lang    = "English" ;

            s0SpeedText     = "慢速" ;
        	
        } else if   ( sysf.LocalLanguage.trim().equals("US") ) {
            // Switches the speed labels and language names to English. An unknown first code gives
            // "Chinese" and an unknown second code gives "English", so US with jpn and xyz gives
            // Japanese and English.
            s1SpeedText     = "normal" ;
            s2SpeedText     = "high" ;
            s0SpeedText     = "slow" ;
            
            //--- 學習語 中文
            if (        sysf.s1Language.trim().equals("cht")  
            	     || sysf.s1Language.trim().equals("chs")  ) 
            			 s1_Lang    =  "Chinese" ;
            
            else if (  sysf.s1Language.trim().equals("jpn")  ) 
            	         s1_Lang    = "Japanese" ;
            else if (  sysf.s1Language.trim().equals("eng")  )    //--第一語 eng
            	         s1_Lang    = "English" ;
            else
    	                 s1_Lang    = "Chinese" ;
            
            //--- 第二語 
            if (  sysf.s2Language.trim().equals("cht")  
            	    ||	sysf.s2Language.trim().equals("chs")  ) 
        	      	 s2_Lang    =  "Chinese" ;
            
            else if (  sysf.s2Language.trim().equals("jpn")  ) 
        	         s2_Lang    = "Japanese" ;
            else if (  sysf.s2Language.trim().equals("eng")  )    //--第二語 eng
    	             s2_Lang    = "English" ;
            else
            	     s2_Lang    = "English" ;
        	
        } else {
            // Any locale not matched above gets the same English labels and mapping as US.
            s1SpeedText     = "normal" ;
            s2SpeedText     = "high" ;
            s0SpeedText     = "slow" ;

            //--- 學習語 中文
            if (        sysf.s1Language.trim().equals("cht")  
            	     || sysf.s1Language.trim().equals("chs")  ) 
            			 s1_Lang    =  "Chinese" ;
            
            else if (  sysf.s1Language.trim().equals("jpn")  ) 
            	         s1_Lang    = "Japanese" ;
            else if (  sysf.s1Language.trim().equals("eng")  )    //--第一語 eng
            	         s1_Lang    = "English" ;
            else
    	                 s1_Lang    = "Chinese" ;
            
            //--- 第二語 
            if (  sysf.s2Language.trim().equals("cht")  
            	    ||	sysf.s2Language.trim().equals("chs")  ) 
        	      	 s2_Lang    =  "Chinese" ;
            
            else if (  sysf.s2Language.trim().equals("jpn")  ) 
        	         s2_Lang    = "Japanese" ;
            else if (  sysf.s2Language.trim().equals("eng")  )    //--第二語 eng
    	             s2_Lang    = "English" ;
            else
            	     s2_Lang    = "English" ;
        	

        }


        
      	// The layout is set before any findViewById below, which needs it.
      	setContentView(R.layout.activity_sys2 );
		
     //------------------------------------------
       //   載入 Context
       //------------------------------------------
       Maincntx =  MainActivity.activity ;	
		
		
        //= 使用者 id 固定為 "1"
		android_id = "1";


		//+=======================================================================
        //= 將 s1Speed值丟入 s1Speed
        //+=======================================================================
		s1Speed = findViewById(R.id.spinner1Speed);
		   // Items are in the order 1, 2, 0, so normal at position 0 is the selection when nothing
		   // is stored or the stored value is not found.
		   List<SpinnerData>  list = new ArrayList<SpinnerData>();

		   list.add( new  SpinnerData("1" , s1SpeedText  )) ;
		   list.add( new  SpinnerData("2" , s2SpeedText )) ;
		   list.add( new  SpinnerData("0" , s0SpeedText  )) ;

		   ArrayAdapter<SpinnerData>    adapter = new ArrayAdapter<SpinnerData>  (this ,  android.R.layout.simple_spinner_item,
		                                                                                    list );
		   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   s1Speed.setAdapter(adapter);

        //+=======================================================================
        //= 將 s2Speed值丟入 s2Speed
        //+=======================================================================
		s2Speed = findViewById(R.id.spinner2Speed);
			   // Holds the same three speed entries, in the same order, as s1Speed.
			   List<SpinnerData>  list2 = new ArrayList<SpinnerData>();

			   list2.add( new  SpinnerData("1" ,  s1SpeedText )) ;
			   list2.add( new   SpinnerData("2" ,  s2SpeedText  )) ;
			   list2.add( new   SpinnerData("0" , s0SpeedText )) ;

			   ArrayAdapter<SpinnerData>    adapter2 = new ArrayAdapter<SpinnerData>  (this ,  android.R.layout.simple_spinner_item,
				                                                                                    list2 );
			   adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			   s2Speed.setAdapter(adapter2);

        //=============================================================
        //   s1Times
        //=============================================================
		s1Times = findViewById(R.id.spinner1Times);
        // Value and label are the same number, and getIndex matches the stored text exactly, so a
        // stored 4 falls back to position 0 and shows 1.
        List<SpinnerData>  list3 = new ArrayList<SpinnerData>();

        list3.add( new  SpinnerData("1" , "1"  )) ;
        list3.add( new  SpinnerData("2" , "2" )) ;
        list3.add( new  SpinnerData("3" , "3" )) ;
        list3.add( new  SpinnerData("5" , "5" )) ;
        list3.add( new  SpinnerData("10" , "10" )) ;
        list3.add( new  SpinnerData("20" , "20" )) ;
        list3.add( new  SpinnerData("50" , "50" )) ;

        ArrayAdapter<SpinnerData>    adapter3 = new ArrayAdapter<SpinnerData>  (this ,  android.R.layout.simple_spinner_item,
		                                                                                    list3 );
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s1Times.setAdapter(adapter3);

		//=============================================================
		//   s2Times
		//=============================================================
		s2Times = findViewById(R.id.spinner2Times);
		List<SpinnerData>  list4 = new ArrayList<SpinnerData>();

		list4.add( new  SpinnerData("1" , "1"  )) ;
		list4.add( new  SpinnerData("2" , "2" )) ;
		list4.add( new  SpinnerData("3" , "3" )) ;
		list4.add( new  SpinnerData("5" , "5" )) ;
		list4.add( new  SpinnerData("10" , "10" )) ;
		list4.add( new  SpinnerData("20" , "20" )) ;
		list4.add( new  SpinnerData("50" , "50" )) ;

		ArrayAdapter<SpinnerData>    adapter4 = new ArrayAdapter<SpinnerData>  (this ,  android.R.layout.simple_spinner_item,
				                                                                                    list4 );
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s2Times.setAdapter(adapter4);

		//=============================================================
		//   sParaTimes
 		//=============================================================
		 sParaTimes = findViewById(R.id.spinnersParaTimes);
		// Paragraph counts start at 10, so a stored value that matches no entry selects 10.
		List<SpinnerData>  list5 = new ArrayList<SpinnerData>();

		list5.add( new  SpinnerData("10" , "10"  )) ;
		list5.add( new  SpinnerData("20" , "20" )) ;
		list5.add( new  SpinnerData("50" , "50" )) ;
		list5.add( new  SpinnerData("100" , "100" )) ;
		list5.add( new  SpinnerData("300" , "300" )) ;

		ArrayAdapter<SpinnerData>    adapter5 = new ArrayAdapter<SpinnerData>  (this ,  android.R.layout.simple_spinner_item,
				                                                                                    list5 );
		adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sParaTimes.setAdapter(adapter5);
		
		
		//------------------------------------------------------------------
		//- 語音搜尋語言
		//------------------------------------------------------------------
		sVoiceLng = findViewById(R.id.voiceSrh);
		// Only six (first, second) code pairs add entries, each a locale tag paired with a
		// language label; any other pair leaves the list empty and the spinner with no selection.
		List<SpinnerData>  list6 = new ArrayList<SpinnerData>( );
		
		if (        sysf.s1Language == "eng"  
				&&   sysf.s2Language == "jpn"  ) {
             
			     // For eng then jpn, position 0 is en-US with the first language's label and
			     // position 1 is ja-JP with the second's.
			     list6.add( new  SpinnerData("en-US" , s1_Lang    )) ;
			     list6.add( new  SpinnerData("ja-JP" , s2_Lang    )) ;
			     
		} else if ( sysf.s1Language == "eng"  
			     	        &&    sysf.s2Language == "cht"  ) {
			     
				 list6.add( new  SpinnerData("en-US" , s1_Lang   )) ;
			     list6.add( new  SpinnerData("zh-TW" , s2_Lang   )) ;
			     
		} else if ( sysf.s1Language == "eng"  
	        	        &&    sysf.s2Language == "chs"  ) {
		     
			     list6.add( new  SpinnerData("en-US" , s1_Lang   )) ;
			     list6.add( new  SpinnerData("zh-CN" , s2_Lang   )) ;
		     
		} else if ( sysf.s1Language == "cht"  
					   	  &&    sysf.s2Language == "eng"  ) {
			     
			     list6.add( new  SpinnerData("zh_TW" , s1_Lang   )) ;
			     list6.add( new  SpinnerData("en-US" , s2_Lang   )) ;
			     
		} else if ( sysf.s1Language == "cht"  
				   	  &&    sysf.s2Language == "jpn"  ) {
		     
		     list6.add( new  SpinnerData("zh-TW" , s1_Lang )) ;
		     list6.add( new  SpinnerData("ja-JP" , s2_Lang )) ;
		     
		} else if ( sysf.s1Language == "chs"  
				   	  &&    sysf.s2Language == "jpn"  ) {
		     
			     list6.add( new  SpinnerData("zh_CN" , s1_Lang   )) ;
			     list6.add( new  SpinnerData("ja_JP" , s2_Lang   )) ;
			     
	    }
		
		
       
		ArrayAdapter<SpinnerData>    adapter6 = new ArrayAdapter<SpinnerData>  (this ,  android.R.layout.simple_spinner_item,
				                                                                                    list6 );
		adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sVoiceLng.setAdapter(adapter6);

		//=============================================
		//=   從SQLite 取出 sys 資料
		//=============================================
	      try {
	            
	            // Opens the same database file that SubttsEngineActivity updates: the files
	            // directory plus sysF's sdPath and DbName.
	            db = openOrCreateDatabase( getFilesDir() + sysf.sdPath  +  sysf.DbName, 
                                           Context.MODE_PRIVATE, null);
	            
	            // Columns 0 to 6 feed userID and the six spinners in order; ChtOrChs, LastVer and
	            // NewVer are selected but not read here.
	            Cursor cursor = db.rawQuery( " select userID,s1speed,s2speed,s1times,s2times,sParaTimes,VoiceLng,ChtOrChs,LastVer,NewVer from  LG_SysF ", null ) ;

	            // An empty table gets one row with only userID set, and the spinners keep their
	            // position-0 defaults.
	            if ( cursor.getCount() == 0 ) {
	                         	                
	              String SQL = "" ;
	              SQL = " INSERT INTO "
	                  + "LG_SysF (userID) "
	                  + "VALUES ( '" + android_id + "')";
	              db.execSQL( SQL );
	            } else {
	              
	              // With several rows, each pass overwrites the selections, so the last row
	              // decides them.
	              while ( cursor.moveToNext()) {
	            	  
	            	  // A NULL in any of these columns throws on toString and ends loading in the
	            	  // catch, so later spinners keep their defaults.
	            	  this.userID =  cursor.getString(0).toString()  ;
	            	  
	            	  // getIndex maps the stored value to a list position and falls back to 0 when
	            	  // the value is not in the list.
	            	  s1Speed.setSelection( getIndex( s1Speed, cursor.getString(1).toString() ) ) ;
	            	  s2Speed.setSelection( getIndex( s2Speed, cursor.getString(2).toString() ) ) ;
	            	  s1Times.setSelection( getIndex( s1Times, cursor.getString(3).toString() ) ) ;
	            	  s2Times.setSelection( getIndex( s2Times, cursor.getString(4).toString() ) ) ;
	            	  sParaTimes.setSelection( getIndex( sParaTimes, cursor.getString(5).toString() ) ) ;
	            	  sVoiceLng.setSelection( getIndex( sVoiceLng, cursor.getString(6).toString() ) ) ;



	              }
	 
	            }


	            cursor.close();
	            db.close();
	            
	        } catch (Exception e) {
	        	// A failed open, query or read is only reported in a long toast; the screen stays
	        	// usable with the default selections.
	        	Toast.makeText(Maincntx,   "init data error: " + e.toString() , Toast.LENGTH_LONG).show();
	        }

    //------------------------------------------------------
    //-- 儲存設定並離開 Activity
    //------------------------------------------------------
    Button save = findViewById(R.id.Save);     
    // Reads the selections, updates the stored row, then leaves through onBackPressed.
    save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
    	  
	      //----------------------------------
	      //-== 更新 SQLite 設定
	      //----------------------------------
          String  mS1Speed        = "" ;
          String  mS2Speed        = "" ;
          String  mS1Times        = "" ;
          String  mS2Times        = "" ;
          String  mParaTimes      = "" ;
          String  mVoiceLng       = "" ; 
          String  mUserID         = "" ;
          
          Toast.makeText( Maincntx, " 更新 OK! " ,   Toast.LENGTH_SHORT).show(); 
          
          // Reopens the database, which onCreate closed after loading.
          db = openOrCreateDatabase( getFilesDir() + sysf.sdPath  +  sysf.DbName, 
                  Context.MODE_PRIVATE, null);

          // Only the last row's userID survives the loop, and it chooses the row that the update
          // changes.
          Cursor cursorx = db.rawQuery( " select userID from  LG_SysF ", null ) ;
   
           while ( cursorx.moveToNext()) {
               if ( cursorx.getCount() == 0 ) {
             
               Toast.makeText( Maincntx, "userID error!!! " ,   Toast.LENGTH_LONG ).show();  
                   
            } else {
                mUserID =  cursorx.getString(0).toString()  ;
                
            }
           } 
           
        // With no row, nothing is written, but the screen still closes further down.
        if ( cursorx.getCount() != 0 ) {   
             //+=============================================================
             //- 取出 6 個 Spinner 選取的值並 update
             //+=============================================================
                mS1Speed                = ((SpinnerData)s1Speed.getSelectedItem()).getValue();
                mS2Speed                = ((SpinnerData)s2Speed.getSelectedItem()).getValue();
                mS1Times                = ((SpinnerData)s1Times.getSelectedItem()).getValue();
                mS2Times                = ((SpinnerData)s2Times.getSelectedItem()).getValue();
                mParaTimes              = ((SpinnerData)sParaTimes.getSelectedItem()).getValue();
                // A language pair with no voice search entries keeps VoiceLng empty.
                if ( sVoiceLng.getSelectedItem() != null )
                    mVoiceLng           = ((SpinnerData)sVoiceLng.getSelectedItem()).getValue() ;
                
            try {
                  String SQL = " update LG_SysF " + 
                               "  set s1Speed = ? "  ;
                      SQL += " , s2Speed = ? " ; 
                      // The three count values are put into the SQL text directly and come only
                      // from the fixed numeric lists above. The four placeholders are bound in
                      // order: s1Speed, s2Speed, VoiceLng, userID.
                      SQL += " , s1Times = " + mS1Times + " ";
                      SQL += " , s2Times = " + mS2Times + " ";
                      SQL += " , sParaTimes = " + mParaTimes + " ";
                      SQL += " , VoiceLng = ?";
                      SQL += " where userID = ?" ;
                      
                          db.execSQL( SQL , new Object[] { mS1Speed, mS2Speed, mVoiceLng, mUserID } ) ;
                          
                } catch (Exception e) {
                    Toast.makeText( Maincntx, "update data error: " + e.toString()  ,   Toast.LENGTH_LONG  ).show();
                }  
        }
            
  
        // Runs after the inner try, so the cursor and database are closed even when the update
        // fails.
        cursorx.close();  
        db.close(); 
        
        
        //--------------------------------------------------------
		//--  離開 Activity (new Activity MainActivity)
		//--------------------------------------------------------
        onBackPressed() ;
    
      }
    });
    

	}
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // Finishing on stop means opening SubttsEngineActivity from the menu ends this screen, and
        // back on that screen returns to MainActivity, not here.
        finish() ;
    }
    
    //=============================================
    //=   離開 Activity  1. 開新視窗後的上層交還給系統
    //=============================================
    @Override
    public void onBackPressed() {
        
       // Finishes this screen, then brings MainActivity forward with CLEAR_TOP; any exception from
       // startActivity is ignored.
       finish() ;
       Intent intent = new Intent(  SysActivity.this ,   com.lornelio.justlikechineseenglish.MainActivity.class  );
       try {
           intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
           startActivity( intent );
       } catch (Exception e) {
           
       }
      
  }
   
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sys, menu);
		return true;
	}

	//選擇文字語音引擎
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ttsEngine item opens the engine list; any other item goes to the default handling.
		if (item.getItemId() == R.id.ttsEngine) {
			startActivity(new Intent(SysActivity.this, SubttsEngineActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
    //=============================================
    //=    find   SpinnerData equal  value, return pos
    //=============================================
	
	private int getIndex( Spinner  spinner , String val ) {
		// Linear search that compares each item's value with val using equals and returns the
		// first match. It returns 0 when nothing matches, when val is null or when the spinner is
		// empty. For example, "5" in s1Times gives 3.
		int pos = 0 ;
		for( int i = 0 ; i < spinner.getCount() ; i++ ) {
			if ( (((SpinnerData)(spinner.getItemAtPosition(i))).getValue()).equals( val)) {
			    pos      = i ;
				break ;
			}
		}
		
			return pos ;
        
	}


}
