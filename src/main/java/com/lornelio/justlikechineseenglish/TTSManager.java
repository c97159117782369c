/*
 * Wraps Android TextToSpeech so that text can be read aloud in the app's two configured languages.
 * init creates three engines that share onInitListener: mTts1 speaks the first language
 * (s1Language), mTts2 speaks the second, and tts only gives the default engine name and a fixed
 * greeting. initQueue and initQueue2 read the settings again through MainActivity.Setup(), set
 * each engine's locale, then queue the text vTimes times, at a rate picked from vSpeed, on the
 * engine whose language matches vLanguage. Warnings about a missing engine or missing language
 * data share toastCount, so at most two of them are ever shown. Most methods use the engines and
 * context that init stores, so init must run first.
 */
package com.lornelio.justlikechineseenglish;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TTSManager {
	
    protected static final String TAG = null;
    private TextToSpeech mTts1 = null;
    private TextToSpeech mTts2 = null;
    private TextToSpeech tts = null;
    /**
     * Throwaway engine that initQueue recreates on each call; its init callback only reports
     * engine failure.
     */
    private TextToSpeech mTtsCheck = null;
    private boolean isLoaded1 = false;
    private boolean isLoaded2 = false;
    Context ttsManagerContext;
	sysF  sysf;
    /**
     * Counts warnings across all calls; once it passes 2, the warning toasts stop appearing.
     */
    int toastCount;
	MainActivity MainX = new  MainActivity();
    /**
     * Set true at the start of initQueue and set false by the check engine's ERROR callback.
     */
    Boolean buttonlistenISEnable;
    SetLangUage languagePair;
	
	String getS1(){
		return languagePair.SetS1Lg();
	}
	String getS2(){
		return languagePair.SetS2Lg();
	}
	
    public void init(Context context)
	{
    	
    	try {
    		ttsManagerContext= context;		

    		sysf=MainX.Setup(); 

    		// Each engine calls the shared listener when it is ready, so onInit and
    		// setLanguageType can run up to three times.
    		mTts1 = new TextToSpeech(context, onInitListener);
        	mTts2 = new TextToSpeech(context, onInitListener);
        	tts = new TextToSpeech(ttsManagerContext, onInitListener);	

        	tts.setOnUtteranceProgressListener(new ttsUtteranceListener());
        	mTts1.setOnUtteranceProgressListener(new ttsUtteranceListener());
        	mTts2.setOnUtteranceProgressListener(new ttsUtteranceListener());
    	} catch (Exception e) {
		}
	
	}
    public String getDefaultTTS() {
        return tts.getDefaultEngine();
    }
    
    /**
    * Used to initialize the TTS engine.
    */
   TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener() {
       @Override
       /**
        * 初始化引擎後調用的回調。以OnInitListener声明方式实现。
        */
       public void onInit(int status) {
    	
    	 // A SUCCESS from any one engine sets both flags, so the two flags always change together
    	 // and do not show which engine is ready.
    	 sysf=MainX.Setup(); 			
           // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
           if (status == TextToSpeech.SUCCESS) {               
        	   // Set language
               setLanguageType();
           
               isLoaded1 = true;                 
               isLoaded2 = true;
           }
            
       }
       
   };
    /**
     * Maps each language code to a locale: "eng" to US, "jpn" to JAPAN, "cht" to CHINA, and
     * anything else to ENGLISH; mTts1 follows s1Language and mTts2 follows s2Language.
     */
    public int setLanguageType() {
    	//* 設定語言 
        sysf=MainX.Setup(); 
    	// Each engine gets its own language; the second engine's result is returned.
    	int result =
    			(sysf.s1Language=="eng") ? mTts1.setLanguage(Locale.US):
		    			(sysf.s1Language=="jpn") ? mTts1.setLanguage(Locale.JAPAN):
			    			(sysf.s1Language=="cht") ? mTts1.setLanguage(Locale.CHINA):mTts1.setLanguage(Locale.ENGLISH);
    	return 
				    			(sysf.s2Language=="eng") ? mTts2.setLanguage(Locale.US):
					    			(sysf.s2Language=="jpn") ? mTts2.setLanguage(Locale.JAPAN):
						    			(sysf.s2Language=="cht") ? mTts2.setLanguage(Locale.CHINA):mTts2.setLanguage(Locale.ENGLISH);
    }

    /**
     * Sets the locale for vLanguage ("cht" to CHINA, "jpn" to JAPAN, otherwise US) on the engine
     * configured for that language, which changes the engine's language as a side effect. It
     * returns true unless the engine reports missing data or no support, and returns false when
     * vLanguage matches neither configured language.
     */
    public boolean chkTTS(String vLanguage) {
    //* 確認系統可使用的語言
		    	boolean LngOk = false;
		    	Locale vLocale = "cht".equals(vLanguage) ? Locale.CHINA : "jpn".equals(vLanguage) ? Locale.JAPAN : Locale.US;
    			if (vLanguage==sysf.s1Language) {
		               int result = mTts1.setLanguage(vLocale);
		               if (result!=TextToSpeech.LANG_MISSING_DATA && result!=TextToSpeech.LANG_NOT_SUPPORTED)
		              		LngOk=true; 
				}else if (vLanguage==sysf.s2Language)	{
				    	  int result = mTts2.setLanguage(vLocale); 
				    	  if (result!=TextToSpeech.LANG_MISSING_DATA && result!=TextToSpeech.LANG_NOT_SUPPORTED)
				    		  LngOk=true;
				}
		    return LngOk;
    }
    
    /**
     * Releases every engine, so none can be used afterwards; mTtsCheck is null-checked because
     * only initQueue creates it.
     */
    public void shutDown() {
        // Don't forget to shutdown tts!
        try {
        	mTts1.shutdown();   
        	mTts2.shutdown(); 
        	tts.shutdown();
        	if (mTtsCheck != null) mTtsCheck.shutdown();
        } catch (Exception e) {
            
		}	
    }   
    /**
     * Stops the current speech and clears the queues but keeps the engines, so later speak calls
     * still work.
     */
    public void shutStop() {
        try {
            if (mTts1 != null) mTts1.stop(); 
            if (mTts2 != null) mTts2.stop(); 
            if (tts != null) tts.stop(); 
        } catch (Exception e) {
        	
		}	

       
    }   
    
    /**
     * Lists the activities installed engines register for the CHECK_TTS_DATA action, with their
     * metadata.
     */
    public List<ResolveInfo> getEngines() {
        
        List<ResolveInfo> li;

        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
        
        li = ttsManagerContext.getPackageManager().queryIntentActivities(intent,PackageManager.GET_META_DATA);
        return li;
    
    }

    /**
     * Speaks a fixed English greeting on tts, flushing its queue, under a fixed utterance id that
     * its progress listener receives.
     */
    public void initQueueWait() {
    	HashMap<String, String> params = new HashMap<String, String>();
    	params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");

        tts.setLanguage(Locale.US);
        tts.speak("hello everybody!", TextToSpeech.QUEUE_FLUSH, params);
    }    
    
    public void init(View.OnClickListener onClickListener) {
    	
    }

    public void initQueue(String text, String vLanguage, Integer vTimes,String vSpeed) {
		
    	buttonlistenISEnable=true;
        // Only the newest check engine is kept: the one that the call before started is let go.
        if (mTtsCheck != null) mTtsCheck.shutdown();
        // The callback arrives asynchronously and only handles ERROR; a successful check does
        // nothing.
        mTtsCheck = new TextToSpeech(ttsManagerContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.ERROR) {
                	toastCount=toastCount+1;
                	if (toastCount<=2) {
						Toast.makeText(ttsManagerContext, "請安裝 Google 文字轉語音(TTS) 或其他 TTS App.", Toast.LENGTH_SHORT).show();
					}	
                	
                	buttonlistenISEnable=false;                  	
                }
            }
        });            
        // Returns early only if the ERROR callback has already run by this point.
        if (!buttonlistenISEnable) return;
    	
    	HashMap<String, String> params = new HashMap<String, String>();
    	// The utterance id is the text itself, so progress callbacks receive the spoken text.
    	params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);

    	int result1,result2,result3,result4;
    	
    	// Probes both engines with US and then CHINA to learn which locales they support; each
    	// engine is left on CHINA until the branches below set the final locale.
    	result1 = mTts1.setLanguage(Locale.US);
    	result2 = mTts1.setLanguage(Locale.CHINA);
    	
    	result3 = mTts2.setLanguage(Locale.US);
    	result4 = mTts2.setLanguage(Locale.CHINA);

    	sysf=MainX.Setup();
    	// For "cht" or "eng" the probe result decides: an unsupported locale shows a counted toast
    	// and returns without speaking anything, even for the other language. Any other code falls
    	// back to ENGLISH without a check.
    	if (sysf.s1Language=="cht") {
            if (result2==TextToSpeech.LANG_MISSING_DATA || result2==TextToSpeech.LANG_NOT_SUPPORTED) {   
            	toastCount=toastCount+1;
            	if (toastCount<=2)   
					Toast.makeText(ttsManagerContext, "不支援中文發音,請安裝中文語系或安裝其他 TTS  App.", Toast.LENGTH_SHORT).show();
                return;
            }
         	mTts1.setLanguage(Locale.CHINA);

		} else 	if (sysf.s1Language=="eng") {
            if (result1==TextToSpeech.LANG_MISSING_DATA || result1==TextToSpeech.LANG_NOT_SUPPORTED) {  
            	toastCount=toastCount+1;
            	if (toastCount<=2)   
					Toast.makeText(ttsManagerContext, "不支援英文發音,請安裝英文語系或安裝其他 TTS  App.", Toast.LENGTH_SHORT).show();
                return;
            }
         	mTts1.setLanguage(Locale.US);

		} else {
			mTts1.setLanguage(Locale.ENGLISH);
		}   	
    	
    	sysf=MainX.Setup();
    	if (sysf.s2Language=="cht") {
            if (result4==TextToSpeech.LANG_MISSING_DATA || result4==TextToSpeech.LANG_NOT_SUPPORTED) {  
            	toastCount=toastCount+1;
        		if (toastCount<=2) 			
					Toast.makeText(ttsManagerContext, "不支援中文發音,請安裝中文語系或安裝其他 TTS  App.", Toast.LENGTH_SHORT).show();
                return;
            }
            mTts2.setLanguage(Locale.CHINA);
            
		} else 	if (sysf.s2Language=="eng") {
            if (result3==TextToSpeech.LANG_MISSING_DATA || result3==TextToSpeech.LANG_NOT_SUPPORTED) {  
            	toastCount=toastCount+1;
            	if (toastCount<=2)   
					Toast.makeText(ttsManagerContext, "不支援英文發音,請安裝英文語系或安裝其他 TTS  App.", Toast.LENGTH_SHORT).show();
                return;
            }
            mTts2.setLanguage(Locale.US);
            
		} else {
			mTts2.setLanguage(Locale.ENGLISH);
		}   	 
    	
    	// Speaks on mTts1 only when vLanguage equals s1Language, otherwise on mTts2 when it equals
    	// s2Language, and does nothing when it equals neither. The speed is tested in the order
    	// "2" (1.3), "1" (0.8), "0" (0.5), then 0.8 by default, so "12" gives 1.3. A vTimes of 3
    	// queues the text three times with QUEUE_ADD, and a vTimes of 0 speaks nothing.
    	if (isLoaded1 && vLanguage==sysf.s1Language)	{
	              for (Integer i=1;i<=vTimes;i++) { 
	            	  	if (vSpeed.contains("2"))	     	 
	        		       	 mTts1.setSpeechRate((float)1.3);
	        		    else if (vSpeed.contains("1"))	    	
	        		       	 mTts1.setSpeechRate((float)0.8);
	        			else if (vSpeed.contains("0"))	    	
	               			 mTts1.setSpeechRate((float)0.5);
	            		else
	            			 mTts1.setSpeechRate((float)0.8);
	            	  
	            	   mTts1.speak(text,TextToSpeech.QUEUE_ADD,params);		
	               }					
    		
    	    	
		}else if (isLoaded2 && vLanguage==sysf.s2Language)	{			
	              for (Integer i=1;i<=vTimes;i++) { 
	            	    if (vSpeed.contains("2"))	     	 
	     		        	 mTts2.setSpeechRate((float)1.3);
	     		        else if (vSpeed.contains("1"))	
	     		    	     mTts2.setSpeechRate((float)0.8);
	     				else if (vSpeed.contains("0"))	
	     		    	     mTts2.setSpeechRate((float)0.5);
	     	            else
	     	            	 mTts2.setSpeechRate((float)0.8);        
	     		        mTts2.speak(text,TextToSpeech.QUEUE_ADD,params);	

	              }    		
		}    	
    }
    
    /**
     * Shows a short toast centred on screen; any failure while showing it is ignored.
     */
    public void ToastCenter(String strMsg) 
    {
    	try 
    	{
    		Toast toast = Toast.makeText(ttsManagerContext, strMsg, Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();

    	} 
    	catch (Exception e) 
    	{
    		
    	}
    	
    }    
    /**
     * Works like initQueue but does no support checks and passes no utterance id, uses 0.6 for
     * speed "0", and leaves an engine's locale unchanged for unknown codes. It returns 1 only on
     * the second-language path, after spinning until mTts2 stops speaking, which blocks the
     * calling thread; the first-language path returns 0 at once.
     */
    public int initQueue2(String ReadText, String vLanguage, Integer vTimes,String vSpeed) {
    int sayOver=0;
		
    	sysf=MainX.Setup();
    	if (sysf.s1Language=="cht") {
           mTts1.setLanguage(Locale.CHINA);
           
		} else 	if (sysf.s1Language=="jpn") {
           mTts1.setLanguage(Locale.JAPAN);

		} else 	if (sysf.s1Language=="eng") {
           mTts1.setLanguage(Locale.US);
		}   	
    	
    	sysf=MainX.Setup();
    	if (sysf.s2Language=="cht") {
           mTts2.setLanguage(Locale.CHINA);

		} else 	if (sysf.s2Language=="jpn") {
			mTts2.setLanguage(Locale.JAPAN);

		} else 	if (sysf.s2Language=="eng") {
			mTts2.setLanguage(Locale.US);
		} 	
    	


    	if (isLoaded1 && vLanguage==sysf.s1Language)	{
		              for (Integer i=1;i<=vTimes;i++) { 
		            	  	 if (vSpeed.contains("2"))	     	 
		        		       	 mTts1.setSpeechRate((float)1.3);
		        		     else if (vSpeed.contains("1"))	    	
		        		       	 mTts1.setSpeechRate((float)0.8);
		        			 else if (vSpeed.contains("0"))	    	
		               			 mTts1.setSpeechRate((float)0.6);
		            		 else
		            		     mTts1.setSpeechRate((float)0.8);
		            		 mTts1.speak(ReadText,TextToSpeech.QUEUE_ADD,null);
		               }			    		
	    	
		}else if (isLoaded2 && vLanguage==sysf.s2Language)	{			
		              for (Integer i=1;i<=vTimes;i++) { 
						  if (vSpeed.contains("2"))
		     		        	 mTts2.setSpeechRate((float)1.3);
		     		      else if (vSpeed.contains("1"))
		     		    	     mTts2.setSpeechRate((float)0.8);
		     			  else if (vSpeed.contains("0"))	
		     		    	     mTts2.setSpeechRate((float)0.6);
		     	          else
		     	            	 mTts2.setSpeechRate((float)0.8);
		     		       mTts2.speak(ReadText,TextToSpeech.QUEUE_ADD,null);
		              }
			// 等待發音結束
			while(mTts2.isSpeaking()) {
			}
	      Toast.makeText(ttsManagerContext, " jpn say over! !!", Toast.LENGTH_SHORT).show();
  		      sayOver=1;
		}
		return sayOver;
    }
    
    /**
     * Spins until mTts2 stops speaking and then returns true; it watches only mTts2 and blocks the
     * caller meanwhile.
     */
    public boolean chkSpeakDone() {
    	// 等待發音結束
    	while(mTts2.isSpeaking()) {
    	}
    	return true;
	}
	/**
	 * True only when vpStartSpeak is one past vpWordNumber, for example 6 and 5.
	 */
	public boolean chkSpeakDone2(int vpStartSpeak,int vpWordNumber) {
			if (vpStartSpeak-1==vpWordNumber)
				return true;
			else 
				return false;
	}
}
