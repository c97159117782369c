/*
 * Runs a phrase-listening screen backed by a local SQLite file. On start it copies the bundled
 * assets into app storage when the database file is missing, makes sure a one-row settings table
 * (LG_sysF) exists, fills a group spinner and lists the phrases of the saved group. Phrase text
 * read from the data table passes through XFiles.Decryp before it is shown or spoken. The buttons
 * hand phrase pairs to a TTSManager queue, either a random run of rows or every starred row, while
 * speech-recognition results and typed text drive a word search over the same table. The say
 * button toggles between starting and stopping through buttonsay_status, and the settings helpers
 * each open and close the database themselves.
 */
package com.lornelio.justlikechineseenglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity   {
	/**
	 * Set to the latest created instance in onCreate. Toasts, callChangeImage, read_LG_sys and the
	 * love-data helpers all go through it, so they act on that instance and not on whichever
	 * object they are called on.
	 */
	public static Activity activity;


	public 	String          android_id = null;
	public  Spinner         s1;

	/**
	 * Request code for speech recognition. onActivityResult acts only on this code, so the
	 * settings screen, started with code 0, returns nothing here.
	 */
	final   int             REQUEST_OK = 1;
	String                  Position,Position2;
	boolean                 isRunning = false;
	final int               everyCount = 500;

	int                     timer = 0;
	int                     timerBase = 0;
	public static String    PACKAGE_NAME;
	Toast                   toaster2 = null;
	private Toast           mToastToShow;

	SQLiteDatabase          db;
	EditText                searchText;
	sysF sysf;

	/**
	 * Counts spinner selection callbacks so that the first one can be skipped; see the listener on
	 * s1.
	 */
	int selectItemFirst ;
	TTSManager                          ttsManager = null;
	Context mcontext;
	TextToSpeech ttsCheck;
	String NowttsEngine;

	ImageButton setupz,aboutz,voiceeng,voicechn, say,playagain,stoptalk,starlove,starloveexit;

	Toast rToast1,rToast2;

	/**
	 * rMax is the callToast count at which the say button image resets, and rComeDown is the
	 * running count; both are zeroed when a random run starts.
	 */
	int  rMax,rComeDown;
	String sText;//Contain Searh ,listen,play text;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//廣告BAR
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		// The banner ad is requested once per creation of the activity.
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);

		// Must be set before ttsManager.init(activity) and before any helper that reads the static
		// field.
		MainActivity.activity = this;
		PACKAGE_NAME = getApplicationContext().getPackageName();
		// sysf has to exist before ChkDbfile, because the database path is built from sysf.sdPath
		// and sysf.DbName.
		sysf = new sysF();
		ChkDbfile(); //檢查資料庫是否存在

		// The settings table is created first, because InsertOneRecord selects from it without a
		// try block.
		ChkSysF();
		InsertOneRecord(); //如果空白紀錄, 補一筆進去
		// Setup returns a new sysF with only the language pair chosen, and it replaces the object
		// built above.
		sysf = Setup();

		ttsManager = new TTSManager();
		ttsManager.init(activity);
		starloveexit = findViewById(R.id.starloveexit);
		starloveexit.setVisibility(View.GONE);//隱藏 我的最愛



		setupz = findViewById(R.id.setupz);
		aboutz = findViewById(R.id.aboutz);
		voiceeng = findViewById(R.id.voiceeng);
		voicechn = findViewById(R.id.voicechn);

		playagain = findViewById(R.id.playagain);
		stoptalk = findViewById(R.id.stoptalk);
		starlove = findViewById(R.id.starlove);
		starloveexit = findViewById(R.id.starloveexit);

		// The replay and stop buttons only serve the favourites view; the star button shows them.
		playagain.setVisibility(View.GONE);
		stoptalk.setVisibility(View.GONE);

		say = findViewById( R.id.sayPar );
		// Reset so that the spinner's first selection callback after binding is ignored.
		selectItemFirst = 0 ;

		Resources res = getResources();
		Configuration configuration = res.getConfiguration();
		DisplayMetrics metrics = res.getDisplayMetrics();

		// The UI locale is forced to one of four locales. Any language other than these falls back
		// to US English. Only language and country count, not a script such as #Hant.
		String lang = new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()).toString();
		// A Japanese locale with no country gives "ja" from toString, which is why that branch
		// tests both strings.
		if (lang.contentEquals("zh_TW")) {
			configuration.locale = Locale.TRADITIONAL_CHINESE;
		} else if (lang.contentEquals("zh_CN")) {
			configuration.locale = Locale.SIMPLIFIED_CHINESE;
		} else if ((lang.contentEquals("ja_JP") || lang.contentEquals("ja"))) {
			configuration.locale = Locale.JAPANESE;
		} else {
			configuration.locale = Locale.US;
		}

		// This is applied after setContentView, so it affects resources that are looked up from
		// here on.
		res.updateConfiguration(configuration, metrics);

		sText = "" ;
		  // ShowAll must run before RetnSel2 and before the listener on s1 is set, because
		  // BindMainSpinner is what assigns s1 and fills the items that getIndexV searches.
		  ShowAll();
		  RetnSel2();

		// This second TextToSpeech instance only probes whether an engine initializes; its
		// callback sets buttonlistenISEnable, which the say button checks.
		ttsCheck = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.ERROR) {
					buttonlistenISEnable = false;
					try {
						Toast.makeText(activity, "請安裝 Google 文字轉語音(TTS) 或其他 TTS App.", Toast.LENGTH_SHORT).show();
					} catch (Exception ex) {

					}

				} else {
					buttonlistenISEnable = true;
				}
			}
		});


		setupz = findViewById(R.id.setupz);

		setupz.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						if (ttsManager != null) {
							ttsManager.shutStop();
						}
						Intent i2 = new Intent();

						i2.setClass(MainActivity.this, SysActivity.class);
						try {
							// Speech is stopped before leaving, and request code 0 keeps the
							// result out of the REQUEST_OK branch.
							startActivityForResult(i2, 0);
						} catch (Exception e) {
							ToastCenter("請安裝 中英文Google 文字轉語音(TTS) 或其他 TTS App. ");

						}
					}                         
				}
				);

		aboutz = findViewById(R.id.aboutz);

		aboutz.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						if (ttsManager != null) {
							ttsManager.shutStop();
						}
						// The guard keeps a dialog from being shown while the activity is
						// finishing.
						if(!isFinishing())
						{
							alertAboutApp();
						}

					}                         
				}
				);



		playagain = findViewById(R.id.playagain);

		playagain.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						// Setup picks the language pair; getSysF is then called on that object,
						// and the speeds and repeat counts come from what it returns.
						sysf = Setup();//設定說話環境 eng =>cht, cht => eng
						sysf = sysf.getSysF();

						String s2Language = sysf.s2Language;//英
						String s2speed = sysf.s2speed;
						int s2times = sysf.s2times;

						String s1Language = sysf.s1Language;//中
						String s1speed = sysf.s1speed;
						int s1times = sysf.s1times;
						// Grade "Z" selects rows whose LoveData is not 0. Each starred row queues
						// its rText2 text (second language) first and then its rText1 text, the
						// reverse of sayParagraph's order. Two starred rows A and B give the queue
						// A2, A1, B2, B1.
						ArrayList<Results> aralGrds = GetSearchResults("Z",""); //查詢 我的最愛

						try{
							// Any exception ends the loop quietly, so rows after a failure are not
							// queued.
							for (int i = 0; i <= aralGrds.size() - 1; i++) {
								//eng
								String ttsText = aralGrds.get(i).getrText2();
								ttsManager.initQueue(ttsText,s2Language,s2times,s2speed);

								//cht
								ttsText = aralGrds.get(i).getrText1();
								ttsManager.initQueue(ttsText,s1Language,s1times,s1speed);
							}
						}catch(Exception ex){

						}

					}
				}
				)
		;


		stoptalk = findViewById(R.id.stoptalk);
		stoptalk.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						StopParagraph();
						try {
							Toast.makeText(activity, "Stop OK!", Toast.LENGTH_LONG).show();
						} catch (Exception ex) {
						}
					}
				}
				);

		starlove = findViewById(R.id.starlove);

		starlove.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						if (ttsManager != null) {
							ttsManager.shutStop();
						}
						// Entering the favourites view resets the say toggle to its start state,
						// shows replay and stop, and dvshowExit lists the starred rows and swaps
						// the visible buttons.
						buttonsay_status = 1 ;
						HideKeyboard();

						playagain = findViewById(R.id.playagain);
						playagain.setVisibility(View.VISIBLE);
						stoptalk = findViewById(R.id.stoptalk);
						stoptalk.setVisibility(View.VISIBLE);

						dvshowExit();

					}
				}
				);

		starloveexit = findViewById(R.id.starloveexit);
		starloveexit.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						// Undoes each visibility change made by dvshowExit and the star button,
						// then relists the saved group.
						if (ttsManager != null) {ttsManager.shutStop();}

						HideKeyboard();
						LinearLayout source2 = findViewById(R.id.source2);
						source2.setVisibility(View.VISIBLE);
						voiceeng.setVisibility(View.VISIBLE);
						voicechn.setVisibility(View.VISIBLE);
						playagain.setVisibility(View.GONE);
						stoptalk.setVisibility(View.GONE);
						starlove.setVisibility(View.VISIBLE);
						starloveexit.setVisibility(View.GONE);


						sText = "" ;
						ShowAll();
						RetnSel2();
					}
				}
				);


		voiceeng.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (ttsManager != null) {ttsManager.shutStop();}

				// The group spinner is shown again before recognition starts; the recognized text
				// comes back through onActivityResult under REQUEST_OK.
				s1.setVisibility(View.VISIBLE);
				sysf = sysf.getSysF();
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

				try {
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
					startActivityForResult(intent, REQUEST_OK);
				} catch (Exception e) {
					ToastCenter("請安裝 中英文Google 文字轉語音(TTS) 或其他 TTS App. ");
				}

			}

		});

		voicechn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (ttsManager != null) {ttsManager.shutStop();}

				s1.setVisibility(View.VISIBLE);
				sysf = sysf.getSysF();
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

				try {
					// Same as the English button, but the recognizer is asked for Taiwanese
					// Mandarin.
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-TW");
					startActivityForResult(intent, REQUEST_OK);
				} catch (Exception e) {
					ToastCenter("請安裝 中英文Google 文字轉語音(TTS) 或其他 TTS App. ");
				}

				}

		});




		s1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {




			public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
				// The first callback is skipped and later ones are handled. For example, the
				// callback during startup makes the count 1 and is ignored; the user's first pick
				// makes it 2 and is acted on.
				selectItemFirst = selectItemFirst + 1;
				if (selectItemFirst >= 2)

				{
					String selectedKey, selectedValue;
					ClearSearchText();
					SpinnerData selectedItem = (SpinnerData)s1.getSelectedItem();
					selectedKey = selectedItem.getValue();
					// The item's toString text is what gets saved as Position and matched against
					// the grd column in GetSearchResults.
					selectedValue = s1.getSelectedItem().toString();
					update_Position(selectedValue);
					dyShowLv(selectedValue, "");
				}
			}


			public void onNothingSelected(AdapterView<?> arg0) {


			}
		});

		ImageButton search = findViewById(R.id.search);

		search.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {

						// Search stops speech and puts the say button back to its start state
						// before filtering the list.
						StopParagraph();
						callChangeImage();
						buttonsay_status = 1 ;
						HideKeyboard();
						SearchResult();

					}
				}
				);

		ImageButton cleanSee = findViewById(R.id.clear);

		cleanSee.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						// Clear empties the field, stops speech, shows the list again and relists
						// the saved group.
						ClearSearchText();
						HideKeyboard();
						StopParagraph();
						callChangeImage();
						buttonsay_status = 1 ;
						LinearLayoutVision(true);
						RetnSel2();
					}
				}
				);

		say.setOnClickListener (
				new View.OnClickListener() {
					@Override
					public void onClick (View v) {

						// Until the engine has answered, TTS is not ready either.
						if (!Boolean.TRUE.equals(buttonlistenISEnable)) {
							try {
								Toast.makeText(activity, "請安裝 Google 文字轉語音(TTS) 或其他 TTS App.", Toast.LENGTH_LONG).show();
							} catch (Exception ex) {

							}
							return;
						}
						 // Status 1 means this press starts a random run; status 0 means a run is
						 // active and this press stops it. Either way the button ends with the
						 // matching image.
						 if (buttonsay_status == 1) {

						 LinearLayoutVision(true);
						 HideKeyboard();
						 StopParagraph();
						 RetnSel2();
							// These counters are zeroed so that callToast's image reset is counted
							// from this run.
							rComeDown = 0 ;
							rMax = 0 ;
						say.setImageResource(R.drawable.talkstop32);
						 buttonsay_status = 0;
						// The click handler already runs on the UI thread, so this runnable runs
						// at once, and sayParagraph does its query there.
						runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											isRunning = true ;
											sayParagraph();

										} catch (Exception e) {
											e.printStackTrace();
											isRunning = false;
										}
									}
								});



					}else {
							HideKeyboard();
							StopParagraph();
							callChangeImage();
							buttonsay_status = 1;
						}


						// Both branches end by emptying the search field.
						ClearSearchText();
					}

				}
				);



		// Search applies some text settings!
		EditText txtSearch = findViewById(R.id.searchText);
		txtSearch.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		// Touching the field stops speech and hides the list while the user types.
		txtSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				StopParagraph();
				callChangeImage();//input edit run...
				buttonsay_status = 1 ;

				LinearLayoutVision( false );//禁止背後的聆聽按鈕
				return false; // return false to allow the keyboard to appear
			}

		});

		txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
				// Only the IME Done action searches. Returning false leaves the action unconsumed,
				// so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					SearchResult();
				}
				return false;
			}
		});








	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Anything other than a successful recognition result is ignored. The first entry, which
		// the recognizer ranks as most likely, is shown, written into the field and searched.
		if (requestCode == REQUEST_OK && resultCode == RESULT_OK) {
			ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			try {
				Toast.makeText(activity, thingsYouSaid.get(0), Toast.LENGTH_SHORT).show();
			}catch(Exception ex){

			}
			EditText searchText = findViewById(R.id.searchText);
			searchText.setText(thingsYouSaid.get(0));
			this.SearchResult();
		}
	}


	boolean ExitYes;

	/**
	 * 返回鍵
	 */
	@Override
	public void onBackPressed() {
		//停止說話
		StopNoise();
		// Back stops speech and asks for confirmation instead of finishing. The dialog cannot be
		// cancelled by tapping outside, and only the positive button calls finish.
		if (!isFinishing()) {
			alertExit();
		}
	}

	public  void alertExit(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("結束 傾聽英文/中文7000句?")
				.setCancelable(false)
				.setPositiveButton("確定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								MainActivity.this.finish();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	//Toast at middle
	public void ToastCenter(String text) {
		final String textShow = text.toString();
		try {

			MainActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(getBaseContext(), textShow,Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}catch(Exception ex){

		}
	}

	/**
	 * The default pair set first is overwritten in every branch. The branch depends on which
	 * fragment the package name contains, and an unmatched name falls to eng then jpn. This
	 * activity's own package matches the third test, which gives cht then eng.
	 */
	public sysF Setup() {
		sysF sysf = new sysF();
//    	c0 : 繁體中文(台), c1 : 簡體中文(大), c2 : 英文(美 ), c3 : 日文(日)
		sysf.s1Language = "cht";
		sysf.s2Language = "eng";


		if (PACKAGE_NAME.contains("com.lornelio.justlikeenglishjapan")) {
			sysf.s1Language = "eng";
			sysf.s2Language = "jpn";

		} else if (PACKAGE_NAME.contains("com.lornelio.justlikeenglishchina")) {
			sysf.s1Language = "eng";
			sysf.s2Language = "cht";

		} else if (PACKAGE_NAME.contains("com.lornelio.justlikechineseenglish")) {
			sysf.s1Language = "cht";
			sysf.s2Language = "eng";

		} else if (PACKAGE_NAME.contains("com.lornelio.justlikeenglishspanish")) {
			sysf.s1Language = "eng";
			sysf.s2Language = "esp";

		}else {

			sysf.s1Language = "eng";
			sysf.s2Language = "jpn";

		}

		return sysf;    		
	}


	/**
	 * Maps the stored VoiceLng code to a sentence. For example, "zh_TW" gives " Speak in
	 * Chinese.", and any value not listed gives the English sentence.
	 */
	public String SpeakLanguage() {
		String speakStr = "";
		sysf = sysf.getSysF();
		if (sysf.VoiceLng.equals("ja-JP") || sysf.VoiceLng.equals("ja")) {
			speakStr = " Speak in Japanese.";
		} else if (sysf.VoiceLng.equals("en-US") || sysf.VoiceLng.equals("us")) {
			speakStr = " Speak in English.";
		} else if (sysf.VoiceLng.equals("zh_TW") || sysf.VoiceLng.equals("zh_CN")) {
			speakStr = " Speak in Chinese.";
		} else {

			speakStr = " Speak in English.";
		}
		return speakStr;
	}


	public void RetnSel() 	{
		int pos = 0 ;

		sysf = sysf.getSysF();
		try {
				// Position usually holds a group label, so parsing fails and pos stays 0, which
				// selects index 0. Only the numeric value "300" selects index 1, and any other
				// number looks the label up again.
				pos = Integer.parseInt( sysf.Position);
			}  catch(Exception ex){
				ex.printStackTrace(); pos = 0 ;
			}

		if (pos == 0)  {
			try {
				s1.setSelection(0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}else if(pos== 300){
			try {
				s1.setSelection(1);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else    {
			try {
				Position =  read_LG_sys("Position");
				s1.setSelection( getIndexV(s1, Position) );
			}catch(Exception ex){ ex.printStackTrace();}

		}


	}

	/**
	 * The fresh settings row holds Position '0', so "0" or "1" lists a fixed group instead.
	 * Otherwise the saved label is listed and selected, and a label that is not found gives index
	 * 0.
	 */
	public void RetnSel2(){
				Position = read_LG_sys("Position");


			if( Position.equals("0") || Position.equals("1") ) {
				dyShowLv("問候","");
			}else{dyShowLv(Position, ""); }

			s1.setSelection( getIndexV(s1, Position) );
	}

	/**
	 * Keeps scanning after a match, so the last matching index wins; it returns 0 when nothing
	 * matches.
	 */
	private int getIndex(Spinner spinner, String myString){

		int index = 0;

		for (int i=0;i<spinner.getCount();i++){
			String sTmpSpn;
			sTmpSpn  = spinner.getItemAtPosition(i).toString();

			if (  sTmpSpn.trim().equals(myString.trim()) ){  index = i; }
		}



		return index;
	}


	/**
	 * Stops at the first match. A result of 0 means either a match at index 0 or no match at all.
	 */
	private int getIndexV(Spinner spinner, String myString){

		int index = 0;

		for (int i=0;i<=spinner.getCount() - 1;i++){
			String sTmpSpn;
			sTmpSpn  = spinner.getItemAtPosition(i).toString();
			sTmpSpn = sTmpSpn.trim();
			if (  sTmpSpn.equals(myString.trim()) ){  index = i; break; } //for break 離開
		}



		return index;
	}

	/**
	 * The toast is cancelled early by length. For example, "Good morning" has 12 characters, so it
	 * is cancelled after 1100 ms; text of 10 or fewer characters lasts 600 ms, and 21 or more
	 * lasts 2000 ms. new Handler() binds to the calling thread's looper, so this must be called
	 * from a looper thread.
	 */
	public void NewToast(String sText) {
		try{
			int duration = 0;
			if (sText.length() <= 10) {
				duration = 600;
			} else if (sText.length() >= 11 && sText.length() <= 20) {
				duration = 1100;

			} else if (sText.length() >= 21) {
				duration = 2000;
			}

			final Toast toast = Toast.makeText(activity, sText, Toast.LENGTH_SHORT);
			toast.show();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					//Dismiss the toast
					if (toast != null) {
						toast.cancel();
					}
				}
			}, duration);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	//關閉鍵盤
	public void HideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view has focus; the resulting exception is
			// caught, and the keyboard state is left as it is.
			inputManager.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			System.out.println("Exception caught");
		} finally {
			System.out.println("Execute finally block");
		}
	}

	/**
	 * Rebuilds the group spinner through BindMainSpinner.
	 */
	public void ShowAll() {
		int g = 500;
		sysF sf = new sysF();
		int maxSen = sf.tDataCount();
		BindMainSpinner( g ,maxSen );

	}

	/**
	 * The text is also stored in sText. Blank text leaves the current list in place, while
	 * non-blank text filters the whole table; the list is made visible either way.
	 */
	public void SearchResult(){
		searchText = findViewById(R.id.searchText);
		sText = searchText.getText().toString();
		if ( !sText.trim().equals("")  ) {
			dyShowLv("", sText.trim());
		}
		LinearLayoutVision(true);
	}

	public void MainToast(String showText){
		this.callToast(showText);
	}

	public void  callToast(String showText){
		sysF sys = new sysF();
		sys = sys.getSysF();
		int s1times =  sys.s1times;
		int s2times = sys.s2times;

		// The larger repeat count is multiplied by sParaTimes − 1, and equal counts take the first
		// branch. For example, s1times 1, s2times 2 and sParaTimes 10 give rMax = 2 × 9 = 18. On
		// the 18th call the say image resets and the count returns to 0.
		if( s1times >= s2times ) {
			rMax = s1times * ( sys.sParaTimes - 1);
		}else if( s2times >= s1times ){
			rMax = s2times * (  sys.sParaTimes - 1 );
		}


		rComeDown = rComeDown + 1;
		isRunning = false;

		if( rComeDown >= rMax  ) {
			callChangeImage();
			rComeDown = 0;
		}
		NewToast( showText);
	}

	/**
	 * Restores the start image on the say button, whose stop image is set when a run begins. It
	 * goes through the static activity.
	 */
	public void callChangeImage(){
		ImageButton imgb=activity.findViewById( R.id.sayPar );
		imgb.setImageResource(R.drawable.talk32);
	}


	/**
	 * Queries every row ordered by the second-language column, starts near a random row, and
	 * queues the pairs of several rows in a row. Each row queues its first-language text, then its
	 * second-language text, with their own repeat counts and speeds.
	 */
	public void sayParagraph() {


		int nc = 0;
		SQLiteDatabase db;
		Cursor rsTmp;
		sysf = Setup();//設定說話環境 eng =>cht, cht => eng
		sysf = sysf.getSysF();



		String s1speed = sysf.s1speed;//中文
		String s2speed = sysf.s2speed;//英文
		int s1times = sysf.s1times;//中文
		int s2times = sysf.s2times;//英文
		int sParaTimes = sysf.sParaTimes;//段落說幾次

		try {

			db = openOrCreateDatabase( getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			String ss = " select "
					+ sysf.s1Language + "," + sysf.s2Language + " From  "
					+ sysf.DataTlbName + " order by " + sysf.s2Language + " ";

			rsTmp = db.rawQuery(ss, null);
			nc = rsTmp.getCount();

			if (nc == 0) {
				try{
					Toast.makeText(activity, "no data to say ! " , Toast.LENGTH_LONG).show();
				}catch(Exception ex){

				}
			}

			double num,l1,l2;
			l1 = Math.random();
			l2 = nc + 1 ;
			num = (l1 * l2);

			// random start position, sParaTimes rows before the random row
			int startPosition = (int) num - sParaTimes;



			// Worked through: with nc 100 and Math.random 0.5, num is 50.5, the cast gives 50, and
			// with sParaTimes 10 the start is 40. moveToNext then reaches rows 41 onward. nowCount
			// is raised before the check, so the loop breaks on the 10th step and rows 41 to 49
			// are queued, which is sParaTimes − 1 rows.
			rsTmp.moveToPosition(startPosition);

			int nowCount = 0 ;
			while (rsTmp.moveToNext()) {
				nowCount = nowCount + 1 ;
				if( rsTmp.getPosition() <= nc ) {
					if(nowCount >= sParaTimes )  break;
					String ttsText = XFiles.Decryp("tsai",rsTmp.getString(0).toString());
					ttsManager.initQueue( ttsText,sysf.s1Language,s1times,s1speed);

					ttsText = XFiles.Decryp("tsai",rsTmp.getString(1).toString());
					ttsManager.initQueue( ttsText,sysf.s2Language,s2times,s2speed);
				}
			}

			rsTmp.close();
			db.close();
		} catch (Exception ex) {
		}



	}


	/**
	 * Lists the starred rows and hides the search area, the voice buttons and the star button,
	 * showing only the exit-favourites button.
	 */
	public void dvshowExit(){
		//當使用 我的最愛時  要禁止 呼叫系統 語音查詢

		dyShowLv("Z","");

		LinearLayout source2 = findViewById(R.id.source2);
		source2.setVisibility(View.GONE);
		voiceeng = findViewById(R.id.voiceeng);
		voiceeng.setVisibility(View.GONE);
		voicechn = findViewById(R.id.voicechn);
		voicechn.setVisibility(View.GONE);

		starlove = findViewById(R.id.starlove);
		starlove.setVisibility(View.GONE);
		starloveexit = findViewById(R.id.starloveexit);
		starloveexit.setVisibility(View.VISIBLE);
	}

	//判斷橫放還直放
	public void lockOrientation(boolean on) {

		try{
			// true pins the current portrait or landscape orientation; any other reported
			// orientation leaves the request unchanged. false releases the lock.
			if (on) { //鎖定目前方向
				int orientation = getResources().getConfiguration().orientation;

				switch (orientation) {

					case Configuration.ORIENTATION_LANDSCAPE: //橫放
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						break;
					case Configuration.ORIENTATION_PORTRAIT: //直放
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						break;
				}
			}else{ //不鎖定
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}


	//建檔
	private void ChkDbfile() {    //建立db檔案
		// Copying only happens while external storage reports MEDIA_MOUNTED, although the files go
		// under getFilesDir(). The database is copied only when its file is missing, and when
		// mkdirs fails nothing is copied.
		Boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		File f = new File(getFilesDir(), sysf.sdPath); //建檔案目錄
		if (sdCardExist) {
			boolean success;
			try {
				if (!f.exists()) {
					success = f.mkdirs();   //檔案目錄成功
					if (success) { //目錄建立成功
						if (!new File( getFilesDir() + sysf.sdPath + sysf.DbName).exists()) { //檔案不存在, 就要 copy
							copyAssets();
						}
					}
				} else {
					if (!new File( getFilesDir() + sysf.sdPath + sysf.DbName).exists()) { //檔案不存在, 就要 copy
						copyAssets();

					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}


	/**
	 * Copies in 1 KB chunks until read returns −1. The caller owns both streams and closes them.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Every top-level asset name is copied into the sdPath directory, replacing any file of the
	 * same name. An entry that cannot be opened as a file fails with IOException and is handled by
	 * the delete below.
	 */
	private void copyAssets() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
		}
		for (String filename : files) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open(filename);
				File outFile = new File(getFilesDir() + sysf.sdPath, filename);
				out = new FileOutputStream(outFile);
				copyFile(in, out);


			} catch (IOException e) {
				// A part copy is removed, so that the next start copies the file again.
				new File(getFilesDir() + sysf.sdPath, filename).delete();
			} finally {
				if (in != null) {
					try {
						in.close();
						in = null;

					} catch (IOException e) {
						// NOOP
					}
				}
				if (out != null) {
					try {
						out.close();
						out = null;
					} catch (IOException e) {
						// NOOP
					}
				}
			}
		}
	}

	/**
	 * Inserts the one settings row only when the table is empty, so repeated starts never add a
	 * second row. Columns not listed take their table defaults.
	 */
	public void InsertOneRecord() {
		SQLiteDatabase db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
		String ss = " select * From " + "LG_sysF " ;

		Cursor rsTmp = db.rawQuery(ss, null);
		rsTmp.moveToFirst();
		if (rsTmp.getCount() == 0) {
			try {
				ss = " INSERT INTO LG_SysF (s1speed,s2speed,s1times,s2times,sParaTimes) "
						+ " VALUES ('1','1',1,1,10) ";
				db.execSQL(ss);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		rsTmp.close();
		db.close();

	}


	/**
	 * IF NOT EXISTS makes this a no-op on an existing table, so columns missing from an older
	 * table are not added here; ChkColumn adds them. Errors are swallowed.
	 */
	private void ChkSysF() {
		try {
			db = openOrCreateDatabase( getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			String sql = "";
			sql = " CREATE TABLE IF NOT EXISTS LG_sysF( ";
			sql = sql + " pk1No INTEGER PRIMARY KEY   AUTOINCREMENT, " ;
			sql = sql + " userID  char(16)   NOT NULL default '', " ;
			sql = sql + " UserPwd  char(50)    NOT NULL default '', " ;
			sql = sql + " s1speed  char(1)    NOT NULL default '1', " ;
			sql = sql + " s2speed  char(1)    NOT NULL default '1', " ;
			sql = sql + " s1times  INT  NOT NULL default 1, " ;
			sql = sql + " s2times  INT  NOT NULL default 1, " ;
			sql = sql + " sParaTimes  INT  NOT NULL default 10, " ;
			sql = sql + " LastVer  real not null default 1, " ;
			sql = sql + " ChtOrChs char(10) not null default 'cht', ";
			sql = sql + " Position char(10) not null default '0', ";
			sql = sql + " ttsEngine char(50) not null default '', ";
			sql = sql + " LocalLanguage char(10) not null default 'zh_TW', ";
			sql = sql + " VoiceLng char(10) not null default '', ";
			sql = sql + " NewVer   REAL  not null default 1 " ;
			sql = sql + " );" ;
			db.execSQL(sql);
			db.close();
		} catch (Exception ex) {
		}

	}

	/**
	 * fclause is appended straight after the table name, so it must start with a space and an ADD
	 * COLUMN clause. Errors, such as adding a column that already exists, are swallowed.
	 */
	private void Addfield(SQLiteDatabase db,String tblName,String fclause) {

		try {
			String ss = "";
			ss = " alter table "  + tblName + fclause    ;
			db.execSQL(ss);
		} catch (Exception e) {
		}
	}


	/**
	 * The UPDATE has no WHERE clause, so it writes to every row; the single settings row is the
	 * intended target. The value is bound as a parameter.
	 */
	public void update_VoiceLng(String sValue) {
		SQLiteDatabase db = null;
		String ss = "";
		sysF sysf = new sysF();
		try {

			db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			ss = " update " + "LG_sysF   ";
			ss = ss + " set VoiceLng = ? ";
			db.execSQL(ss, new Object[]{sValue});

		} catch (Exception ex) {
		} finally {
			db.close();

		}

	}

	//取得lG_sys 記錄
	public String read_LG_sys(String col_name){
		String value = "" ,sql = "";
		sysF sysf = new sysF();
		SQLiteDatabase db =  MainActivity.activity.openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
		Cursor rsTmp = null;
		sql = " SELECT "+ col_name + " FROM " + "LG_sysF   ";
		try{

			rsTmp = db.rawQuery(sql, null);
			if (rsTmp != null)   {

				rsTmp.moveToFirst();
				value = rsTmp.getString( rsTmp.getColumnIndex(col_name));
			}

		}catch( Exception ex){
			value =  ex.getMessage();

		}finally{
			if (rsTmp != null) rsTmp.close();
			db.close();
		}

		return value;

	}

	/**
	 * Saves the group label into every settings row; failures are swallowed.
	 */
	public void update_Position(String sValue) {
		SQLiteDatabase db = null;
		String ss = "";
		sysF sysf = new sysF();
		try {

			db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			ss = " update " + "LG_sysF   ";
			ss = ss + " set Position = ? ";
			db.execSQL(ss, new Object[]{sValue});

		} catch (Exception ex) {
		} finally {
			db.close();

		}

	}

	/**
	 * Same shape as update_Position, but it writes Position2; failures are swallowed.
	 */
	public void update_Position2(String sValue) {
		SQLiteDatabase db = null;
		String ss = "";
		sysF sysf = new sysF();
		try {

			db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			ss = " update " + "LG_sysF   ";
			ss = ss + " set Position2 = ? ";
			db.execSQL(ss, new Object[]{sValue});

		} catch (Exception ex) {
		} finally {
			db.close();

		}

	}


	/**
	 * Stores the TTS engine name in every settings row; failures are swallowed.
	 */
	public void update_ttsEngineName(String sValue) {
		SQLiteDatabase db = null;
		String ss = "";
		sysF sysf = new sysF();
		try {

			db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			ss = " update " + "LG_sysF   ";
			ss = ss + " set ttsEngine = ? ";
			db.execSQL(ss, new Object[]{sValue});

		} catch (Exception ex) {
		} finally {
			db.close();

		}

	}


	/**
	 * Builds one SpinnerData per distinct grdNo and grd pair, ordered by grdNo; the adapter shows
	 * each item's toString. s1 is assigned before the try, so it is set even if the query fails.
	 */
	private void BindMainSpinner( int grpN, int maxSen ) {
		s1 = findViewById(R.id.spinner1);
		try {
			sysf = Setup(); //設定讀取檔案名稱
			List<SpinnerData> list = new ArrayList<SpinnerData>();
			db = openOrCreateDatabase(getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
			String ss = " SELECT grdNo,grd " + " FROM  " + sysf.DataTlbName +
					" group by grdNo,grd  "
					+ " order by grdNo  ";
			Cursor rsTmp = null;

			rsTmp = db.rawQuery(ss, null);
			if (rsTmp.getCount() == 0) {
				try{
					Toast.makeText(activity,"no data", Toast.LENGTH_SHORT).show();
				}catch(Exception ex){

				}
			}


			while (rsTmp.moveToNext()) {
				String grdNo = rsTmp.getString(0);
				String grd = rsTmp.getString(1);

				list.add(new SpinnerData(grdNo, grd));

			}

			ArrayAdapter<SpinnerData> adapter = new ArrayAdapter<SpinnerData>(this,
					android.R.layout.simple_spinner_item,
					list );
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s1.setAdapter(adapter);
			rsTmp.close();
			db.close();
		}catch(Exception ex){

		}

	}


	public void ClearSearchText() {
		searchText = findViewById(R.id.searchText);
		searchText.setText("") ;
	}


	/**
	 * A grade of "" means all rows, "Z" means starred rows and any other value means that group.
	 * Non-empty SearchText then filters the rows by word.
	 */
	public void dyShowLv(String grade, String SearchText) {

		final ArrayList<Results> aralGrds = GetSearchResults(grade, SearchText);
		ListView listView = findViewById(R.id.mainListView);
		listView.setAdapter(null);
		listView.setAdapter(new lvAdapter(this, aralGrds));


	}

	/**
	 * Every space-separated word must appear somewhere in the sentence, ignoring case, and the
	 * first missing word ends the loop. For example, "good morning" against "Good Morning, sir"
	 * gives true, and "good night" gives false at "night".
	 */
	public boolean chkContain(String wholeSentence,  String singleWord){
		boolean  hasContain = false;
		String[] slist;
		slist = singleWord.split(" ");

		for(int i=0; i <= slist.length -1; i++){
			if (slist[i] != ""){
				if (  wholeSentence.toLowerCase().contains (slist[i].toLowerCase()) ){
					hasContain =  true;
				}else{
					hasContain =  false;
					break;
				}
			}
		}
		return hasContain;
	}

	private ArrayList<Results> GetSearchResults(String grade,String SearchText){
		String ee,cc,no,sql;//s2 en , s1 cht, row no
		String[] args = null;

		ArrayList<Results> aralGrds = new ArrayList<Results>();
		int maxCount = 100 , i = 0;

		try{

			sysf = Setup(); //設定讀取檔案名稱
			db = openOrCreateDatabase( getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);

			Cursor rsTmp = null;

			// Only the group query is sorted, and only it binds its value as a parameter; the
			// all-rows and starred queries keep the table order.
			if( grade.trim().equals("")  ) {
				sql = " SELECT " + sysf.s1Language + "," + sysf.s2Language
						+ " ,no,LovePos,LoveData FROM " + sysf.DataTlbName + "  ";
			} else if( grade.trim().equals("Z")) {
				sql = " SELECT " + sysf.s1Language + "," + sysf.s2Language
						+ " ,no,LovePos,LoveData FROM " + sysf.DataTlbName + "  Where LoveData <> 0  " ;
			} else {
				sql = " SELECT " + sysf.s1Language + "," + sysf.s2Language + " ,no,LovePos,LoveData FROM  "
						+ sysf.DataTlbName + " where  grd = ?  "
						+ " ORDER BY " + sysf.s2Language + " ";
				args = new String[]{grade.trim()};
			}
			rsTmp = db.rawQuery(sql, args);
			if (rsTmp.getCount() == 0) {
				try {
					Toast.makeText(activity, "no data", Toast.LENGTH_SHORT).show();
				}catch(Exception ex){

				}

			}

			// i counts matches only when searching, and the check runs after each add. i reaches
			// 101 after the 101st match, so the 102nd is added and the loop breaks, capping a
			// search at 102 results. Listing without search text has no cap.
			i = 0;
			while(rsTmp.moveToNext() ) {


				// Column 0 is the first language and becomes rText1; column 1 is the second
				// language and becomes rText2. Any exception inside the loop ends it and returns
				// the rows collected so far.
				cc = rsTmp.getString(0);
				cc = XFiles.Decryp("tsai", cc);
				ee = rsTmp.getString(1);
				ee = XFiles.Decryp("tsai", ee);
				no = rsTmp.getString(2);
				String lovePosStr = rsTmp.getString(3).toString();
				String loveDataStr = rsTmp.getString(4).toString();
				Results   results = new Results();


				if( SearchText =="" || SearchText == null ) {

						results.setrText1(cc);
						results.setrText2(ee);
						results.setrStarTag(no);
						results.setrLovePos(lovePosStr);
						results.setrLoveData(loveDataStr);
						aralGrds.add(results);

				}else
				 {
					if (chkContain(cc, SearchText) || chkContain(ee, SearchText) ) {
						results.setrText1(cc);
						results.setrText2(ee);
						results.setrStarTag(no);
						results.setrLovePos(lovePosStr);
						results.setrLoveData(loveDataStr);
						aralGrds.add(results);

						if (i > maxCount) {
							break;
						} else {
							i = i + 1;
						}
					}


				}

			}

			rsTmp.close();
			db.close();
		}catch(Exception ex){

		}


		return aralGrds;

	}


	/**
	 * Restarts the app from its launch intent, with FLAG_ACTIVITY_CLEAR_TOP clearing the
	 * activities above it.
	 */
	public void ReStartActivity(){
		Intent mStartActivity = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mStartActivity);

	}


	/**
	 * Stays null until the ttsCheck callback runs.
	 */
	Boolean buttonlistenISEnable;
	int buttonsay_status =1; //1:啟動說話 , 0:暫時停止(Touch enable)=>恢復說話 enable



	@Override
	protected  void onRestart() {
		super.onRestart();

		// Speech is stopped whenever the activity is restarted, stopped or destroyed, and also
		// when the window loses focus.
		StopNoise();
	}



	@Override
	public void onDestroy() {
		super.onDestroy();   //release some object
		StopNoise();
		// Both text-to-speech objects are released only here.
		if (ttsCheck != null) {ttsCheck.shutdown();}
		if (ttsManager != null) {ttsManager.shutDown();}

	}

	@Override
	protected void onStop() {
		super.onStop();
		StopNoise();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus) {
			// Losing window focus stops any speech in progress.
			if (ttsManager != null) {ttsManager.shutStop();}
		}
	}

	public void StopNoise()
	{

		if (ttsManager != null) {ttsManager.shutStop();}


	}


	/**
	 * The row number is placed into the SQL text, so it must be numeric. When no row matches,
	 * moveToFirst fails, getString throws, and the initial "-1" is returned.
	 */
	public String  ReadLoveData( String no ){
		String loveData = "-1" ,sql = "";
		sysF sysf = new sysF();
		SQLiteDatabase db =  this.activity.openOrCreateDatabase(this.activity.getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);
		Cursor rsTmp = null;
		sql = " SELECT LoveData FROM " + "LG_XWebData3 " + " Where no = " + no + "  " ;

			try {
				rsTmp = db.rawQuery(sql, null);
				if (rsTmp != null) {

					rsTmp.moveToFirst();
					loveData = rsTmp.getString(rsTmp.getColumnIndex("LoveData"));
				} else {

					loveData = "-2";
				}

			} catch (Exception ex) {


			} finally {
				if (rsTmp != null) rsTmp.close();
				db.close();


			}


		return loveData;

	}


	/**
	 * Toggles a row's star. LoveData 0 stars it and stores lovePos; 1 or any other number clears
	 * it, setting LovePos to −1. A missing row reads as −1 and takes the clearing branch, which
	 * updates nothing. A non-numeric value would throw from parseInt. The shared sysf field is
	 * replaced with a fresh sysF here.
	 */
	public  void  ChkLoveData2(String no , int lovePos){
		String sql = "";
		sysf = new sysF();
		SQLiteDatabase db =  this.activity.openOrCreateDatabase(this.activity.getFilesDir() + sysf.sdPath + sysf.DbName, MODE_PRIVATE, null);

		String loveData = "-2" ;
		loveData = ReadLoveData(no);
		int loveData_int = Integer.parseInt( loveData.toString().trim() );
		if( loveData_int == 0 ){
			sql = " update " + "LG_XWebData3 " + "set LovePos = " + lovePos  + " ," + "LoveData = 1  " + "where no = " + no + "  " ;
		}else if( loveData_int == 1  ) {
			sql = " update " + "LG_XWebData3 " + "set LovePos = -1 " + " ," + "LoveData = 0  " + "where no = " + no + "  " ;
		}else{
			  sql = " update " + "LG_XWebData3 " + "set LovePos = -1 " + " ," + "LoveData = 0  " + "where no = " + no + "  " ;
		}
		try{
			db.execSQL(sql);

		}catch(Exception ex){
			ex.printStackTrace();
		}
		db.close();

	}



	/**
	 * Exceptions from shutStop are swallowed, so callers can stop speech unconditionally.
	 */
	public void StopParagraph(){
		try{
			if (ttsManager != null) {ttsManager.shutStop();}
		}catch(Exception ex){

		}


	}



	/**
	 * A LIMIT 1 select shows whether the column exists; when it does not, the column is added with
	 * a default that depends on the column and the locale. For example, ChtOrChs with "zh_CN" gets
	 * 'chs'. The VoiceLng default comes from VoiceLng(sysf.s1Language), so "cht" gives 'zh_TW'.
	 * This uses the shared db and sysf fields, so sysf must be set first.
	 */
	public void ChkColumn(String tblName,String ColumnToCheck,String Locallanguage){
		Cursor dbCursor = null;
		boolean isExist = false;
		String dbPath = getFilesDir() + sysf.sdPath + sysf.DbName;
		db = openOrCreateDatabase(dbPath, MODE_PRIVATE, null);
		try{

			dbCursor = db.rawQuery("SELECT * FROM " + tblName + " LIMIT 1", null);
			int iCol = dbCursor.getColumnIndex(ColumnToCheck);
			isExist = (iCol != -1);
		} catch (Exception ex) {
		} finally{
			if (dbCursor != null) {
			dbCursor.close();
			}
		}
		if (isExist == false) {
			if (ColumnToCheck.equals("ttsEngine")){
				 Addfield(db,"LG_sysF","  add column ttsEngine char(50) not null default ''" );
			}else if (ColumnToCheck.equals("Position")){
				Addfield(db,"LG_sysF","  add column Position char(10) not null default '0'" );
			}else if (ColumnToCheck.equals("ChtOrChs")){
				if( Locallanguage.equals("zh_TW")){
					Addfield(db,"LG_sysF","  add column ChtOrChs char(10) not null default 'cht'" );
				}else if( Locallanguage.equals("zh_CN") ){
					Addfield(db,"LG_sysF","  add column ChtOrChs char(10) not null default 'chs'" );
				}else
				{
					Addfield(db,"LG_sysF","  add column ChtOrChs char(10) not null default 'cht'" );
				}

			}else if (ColumnToCheck.equals("LocalLanguage")){
				if( Locallanguage.equals("zh_TW")){
					Addfield(db,"LG_sysF","  add column LocalLanguage char(10) not null default 'zh_TW'" );
				}else if( Locallanguage.equals("zh_CN") ){
					Addfield(db,"LG_sysF","  add column LocalLanguage char(10) not null default 'zh_CN'" );
				}else if( Locallanguage.equals("ja_JP") ){
					Addfield(db,"LG_sysF","  add column LocalLanguage char(10) not null default 'ja_JP'" );
				}else{
					Addfield(db, "LG_sysF", "  add column LocalLanguage char(10) not null default 'US'");
				}

			}else if (ColumnToCheck.equals("VoiceLng")){
				Addfield(db,"LG_sysF","  add column VoiceLng char(10) not null default '" + VoiceLng(sysf.s1Language.toString().trim()) + "'" );
			}


		}
		db.close();
	}


	/**
	 * INVISIBLE hides the list but keeps its space in the layout, unlike GONE.
	 */
	public void LinearLayoutVision(boolean visi ){
		LinearLayout Lay1;
		if( visi ) {
			Lay1 = findViewById(R.id.lin_list);
			Lay1.setVisibility(View.VISIBLE);

		}else{
			Lay1 = findViewById(R.id.lin_list);
			Lay1.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * The key listener is removed, so the EditText cannot be typed into. The button has no action
	 * of its own, and the dialog closes when it is pressed.
	 */
	public void alertAboutApp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(" 傾聽 英文/中文 7000 句 簡介 ");
		builder.setMessage(" 1.英文按鍵或中文按鍵皆可發音.         \n"
				+ " 2.一般 android手機都會自動安裝 Google文字語音引擎  (com.google.android.tts). \n"
				+ " 3.也可以裝優質的語音引擎,如 SVOX(com.svox.classic).\n"
				+ " 4.(右上方目錄-選擇文字語音引擎-如無預設引擎,可選 com.google.android.tts). \n"
				+ " 5.英文或中文語音查詢.\n"
				+ " 6.英文或中文按鍵查詢. \n"
				+ " 7.選星星可加入最愛(標籤). \n"
				+ " 8.最愛(標籤)可重覆傾聽英文. \n"
				+ " 9.可亂數傾聽重覆句子. \n"
				+ " 10.設定傾聽句子快速度慢或次數. \n"
				+ " 11.祝好運並好好享用.");

		// 不可編輯的 EditText 作為對話框內容
		final EditText inputServer = new EditText(this);

		inputServer.setKeyListener(null);

		builder.setView(inputServer);
		builder.setPositiveButton(" 結束 \n",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();

	}


	public void SayMyLove(){

	}



	/**
	 * Maps a language code to a locale string; for example, "jpn" gives "ja_JP". Codes not listed
	 * keep "en-US", written with a hyphen, while "eng" gives "en_US".
	 */
	public String VoiceLng(String speakLanguage ){
		String VoiceLan = "en-US";

		if ( "eng".equals(speakLanguage) ){
			VoiceLan =   "en_US";
		}else if( "jpn".equals(speakLanguage) ) {
			VoiceLan =   "ja_JP";
		}else if( "cht".equals(speakLanguage) ) {
			VoiceLan =   "zh_TW";
		}else if( "chs".equals(speakLanguage) ) {
			VoiceLan =   "zh_CN";
		}
		return VoiceLan;
	}

	public void alertEdit() {

	}



	//alertPop
	public void alertPop(){

		// Shows the same feature list in a padded, left-aligned TextView titled as a feature
		// guide.
		AlertDialog.Builder builder = new AlertDialog.Builder( this);
		TextView tvtmp = new TextView(this);

		tvtmp.setText(" 1.英文按鍵或中文按鍵皆可發音.         \n"
				+ " 2.一般 android手機都會自動安裝 Google文字語音引擎  (com.google.android.tts). \n"
				+ " 3.也可以裝優質的語音引擎,如 SVOX(com.svox.classic).\n"
				+ " 4.(右上方目錄-選擇文字語音引擎-如無預設引擎,可選 com.google.android.tts). \n"
				+ " 5.英文或中文語音查詢.\n"
				+ " 6.英文或中文按鍵查詢. \n"
				+ " 7.選星星可加入最愛(標籤). \n"
				+ " 8.最愛(標籤)可重覆傾聽英文. \n"
				+ " 9.可亂數傾聽重覆句子. \n"
				+ " 10.設定傾聽句子快速度慢或次數. \n"
				+ " 11.祝好運並好好享用.");
		tvtmp.setPadding(10, 10, 10, 10);
		tvtmp.setGravity(Gravity.LEFT);
		tvtmp.setTextSize(18);

		builder.setTitle( " 使用功能 ");
		builder.setView(tvtmp);
		builder.setPositiveButton(" Ok ",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}






}
