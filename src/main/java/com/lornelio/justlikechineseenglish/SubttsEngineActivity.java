/*
 * Shows the installed text-to-speech engines as a column of disabled radio buttons. The engine
 * whose package name appears in the default engine string is pre-checked, and its name is written
 * to the ttsEngine column of LG_sysF. onCreate pins the orientation, builds a TTSManager on
 * MainActivity.activity and calls ReloadRadioButton, which must run before the RadioGroup it
 * creates is positioned and added to the layout rl. An image button placed below the group opens
 * the system TTS settings on release. Back and onStop both finish the screen, and back also
 * restarts MainActivity with CLEAR_TOP.
 */
package com.lornelio.justlikechineseenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.List;

public class SubttsEngineActivity extends Activity {

    /**
     * Created in onCreate on the main activity's context. ReloadRadioButton reads the engine list
     * and the default engine from it, so it must exist before that call.
     */
    TTSManager          ttsManager  = null;
    Context             Maincntx ;
    RadioGroup          rg ;
    /**
     * Set by ReloadRadioButton to the number of engines; onCreate uses it to place the update
     * button below the buttons.
     */
    int                 RadioCount  = 0 ;
    RelativeLayout      rl ;
    /**
     * Position within rg of the checked button, written by the change listener.
     */
    int                 pos, pos1 ;
    ImageButton         updateButton ;
    int                 REQUEST_CODE = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_subtts_engine);
       
       //----------------------------------------------------
       //-  自動旋轉
       //----------------------------------------------------
       lockOrientation(true ) ;
       
       //------------------------------------------
       //  載入 MainActivity context
       //------------------------------------------
       Maincntx =  MainActivity.activity ;
        
       // Must be initialised before ReloadRadioButton, which queries its engines and its default
       // engine.
       ttsManager = new TTSManager();
       ttsManager.init(Maincntx);
       
       //======================================
       //  String => Display of RadioButton
       //======================================
       ReloadRadioButton() ;
       
       //={=================================
       //=  宣告 params 作為 RadioGroup 的參數
       //={=================================
       RelativeLayout.LayoutParams      params = new RelativeLayout.LayoutParams(
                                                                                 RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                                 RelativeLayout.LayoutParams.WRAP_CONTENT ) ;
       
       //={=================================
       //= 設定 Margin 距離
       //={=================================
       params.leftMargin    = 120  ;
       // Margins are raw pixels. The 230 px top margin is also the base of the update button's
       // vertical offset.
       params.topMargin     = 230 ;
       rg.setLayoutParams(params);  
       // Both rg and rl are assigned inside ReloadRadioButton, so this relies on that call having
       // already run.
       rl.addView(rg) ;
       
       //={=================================
       //= RadioGroup 選取後記錄位置
       //={=================================
       rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup rgroup, int checkedId) {

            // Converts the checked id back to its position in rg; pos and pos1 both come from the
            // newly checked button.
            pos    = rg.indexOfChild( findViewById(checkedId)) ;
            pos1   = rg.indexOfChild( findViewById( rg.getCheckedRadioButtonId() )) ;
            int i=0 ;
            while ( i < RadioCount ) {
                     if ( i == pos ) {
                          break ;
                     }
                     
                     i++ ;
            }
            
         }       
       });
       
       // Screen size in pixels, used to centre the update button horizontally.
       Display display = getWindowManager().getDefaultDisplay();
       Point point = new Point();
       display.getSize( point );
       
       int devW = point.x ;
       int devH = point.y ;
       
       RelativeLayout.LayoutParams  params1 = new RelativeLayout.LayoutParams(
                                                                              RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                              RelativeLayout.LayoutParams.WRAP_CONTENT) ;
       
       //======================================
       //  String    => ImageButton    
       //======================================
        updateButton = new ImageButton( this ) ;
        updateButton.setBackgroundResource( R.drawable.update ) ;
        updateButton.setId(0);
       
        params1.width    = 250 ;
        params1.height   = 210 ;
        // Centres the 250 px button on the shorter screen side. On a 1080x1920 portrait screen
        // leftMargin is 1080/2 - 125 = 415, and a 1920x1080 landscape screen also uses 1080,
        // giving 415 again.
        if ( devH  > devW  )
               params1.leftMargin  =  ( devW/2 ) - ( params1.width /2 ) ;
        else
               params1.leftMargin  =  ( devH/2 ) - ( params1.width /2 ) ;
        
        // Stacks the button under the radio list, allowing 130 px per engine. With 3 engines
        // topMargin is 230 + 3*130 = 620; with none it sits at 230.
        params1.topMargin   = params.topMargin  + (  RadioCount * 130 ) ;
        updateButton.setLayoutParams( params1 ) ;
        rl.addView( updateButton ) ;
        
        
        updateButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap is a press and a release: the settings open once, on the release.
                if ( event.getAction() != MotionEvent.ACTION_UP )
                    return true;

                Intent intent  = new Intent( ) ;
                // Opens the system TTS settings screen by its action string. NEW_TASK lets it
                // start as a task of its own.
                intent.setAction("com.android.settings.TTS_SETTINGS") ;
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) ;
                 startActivity( intent ) ;
                   
                // Consuming every event, including the ignored press, keeps the rest of the
                // gesture coming to this listener, so the release arrives.
                return true;
            }
        });
       
        

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    //=============================================
    //= Return key   end the  activities
    //=============================================
    @Override
    public void onBackPressed() {
        
        // Finishes this screen first, then brings MainActivity forward. CLEAR_TOP removes
        // activities above an existing MainActivity instead of stacking another one, and any
        // exception from startActivity is ignored.
        finish() ;
        
        Intent intent = new Intent(  SubttsEngineActivity.this ,   com.lornelio.justlikechineseenglish.MainActivity.class  );
        try {
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
            startActivity( intent );
        } catch (Exception e) {

        } 
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // Finishing on stop means leaving by any route, including the settings opened by the
        // update button, ends this activity instead of keeping it in the back stack.
        finish() ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subtts_engine, menu);
        return true;
    }
    
    //=============================================================
    //    屬性：列出目前所有的語音引擎 package name 為 RadioButton
    //    名稱：ReloadRadioButton()
    //=============================================================
    public void ReloadRadioButton( ) {
    
             //========================
             //  取得目前所有的 Intent 語音引擎 package name
             //========================
             List<ResolveInfo>   ResolveInfoList ;
             // Builds one radio button per engine entry. With no engines the group is empty and
             // RadioCount is 0.
             ResolveInfoList                        = ttsManager.getEngines() ;
             RadioButton         rb[]               = new RadioButton[ResolveInfoList.size()]  ;
                                 RadioCount         = ResolveInfoList.size() ;
             //========================
             //   宣告RadioGroup
             //========================
             rl = findViewById(R.id.rl) ;  //-- 調整到想顯示的地方   
             // Creates a new RadioGroup on each call and looks up rl as the parent that onCreate
             // will add it to.
             rg = new RadioGroup( this );      //-- 2:  建立RadioGroup 
             
             //-= RadioButtons設定成垂直(上到下)
             rg.setOrientation( LinearLayout.VERTICAL ); 
             
             int i = 0 ;
             for( ResolveInfo resolveInfo :  ResolveInfoList ) {
                 
                 //========================
                 //  設定RadioButton
                 //========================
                 rb[ i ] = new RadioButton( this ) ;
                 rb[ i ].setText( resolveInfo.activityInfo.applicationInfo.packageName ) ;
                 // Each button's id is its position in the engine list, starting at 0.
                 rb[ i ].setId( i ) ;
                 // An engine counts as the default when its lowercased package name appears
                 // anywhere in the lowercased default engine string; each engine that matches is
                 // checked and saved.
                 if ( ttsManager.getDefaultTTS().toLowerCase().contains( resolveInfo.activityInfo.applicationInfo.packageName.toLowerCase() ))   {  //對應
                     
                     rb[ i ].setChecked( true );
                     
                     //-- 更新DB 
                     update_ttsEngineName(  resolveInfo.activityInfo.applicationInfo.packageName  ) ; 
                     
                 }
                 
                 //========================
                 //  設定RadioGroup
                 //========================
                 rg.addView( rb[ i ] );             
                 
                 i++ ;
             }
             
             
             // Disables every button after creation, so the list only shows the current default;
             // the engine is changed in the system settings instead.
             int childCount = rg.getChildCount();
             for (i=0; i< childCount; i++) {
                 
                 rg.getChildAt(i).setEnabled( false ) ;   // true 可選
                
             }
             
    }
    

    //=============================================
    //=    更新TTS engine名稱到sysF
    //=============================================
    public void  update_ttsEngineName( String p_TTSname ) {
		// Writes the name into ttsEngine of every LG_sysF row, since the update has no where
		// clause. The database file is getFilesDir() joined with sysF's sdPath and DbName. Errors
		// are ignored, and the database is closed whether or not the update succeeds.
		SQLiteDatabase  db      = null ;
		sysF  sysf  = new sysF() ;

		try {

			db = openOrCreateDatabase(getFilesDir() + sysf.sdPath +  sysf.DbName, Context.MODE_PRIVATE, null);

			String SQL = "" ;
			SQL  = " update LG_sysF " ;
			SQL += "   set ttsEngine = ? " ;

			// The name is bound as a parameter, so quotes in it cannot change the statement.
			db.execSQL( SQL , new Object[] { p_TTSname } ) ;

		} catch (Exception e) {

		} finally {
			if ( db != null )
				db.close() ;
		}     
    }
    
    //=============================================
    //=    自動旋轉
    //=============================================
    public  void  lockOrientation( boolean on ) {

    // With on true, pins the requested orientation to the current landscape or portrait value and
    // leaves any other value unchanged. With false, it releases orientation to UNSPECIFIED. Any
    // exception is ignored.
    try {
            if (on) {

                    int ori = getResources().getConfiguration().orientation; //获取屏幕方向

                    switch (ori) {
                            case Configuration.ORIENTATION_LANDSCAPE:
                                   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //横
                                   break;

                            case Configuration.ORIENTATION_PORTRAIT:
                                   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //竖
                                   break;

                            default:
                                   break;
                    }
            } else {
                    //不鎖定方向
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }  catch( Exception g ) {

        }
    
    }
    


}
