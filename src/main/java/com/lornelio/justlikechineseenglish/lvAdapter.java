/*
 * Fills one ListView row for each Results entry with buttons for the number, the two texts, and a
 * star whose colour and glyph come from MainActivity.ReadLoveData for that row's tag. The
 * constructor builds its own TTSManager. Tapping the first text speaks it through initQueue using
 * the first-language settings, and tapping the second text uses the second-language settings.
 * Tapping the star passes the tag and position to ChkLoveData2 and then redraws the list.
 */
package com.lornelio.justlikechineseenglish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

public class lvAdapter extends BaseAdapter 
{
	/**
	 * The list is static, so every instance shares whichever list the newest adapter was given.
	 */
	private static ArrayList<Results> searchArrayList;
	private LayoutInflater mInflater;
	public String userID;
	sysF  sysf;
	TTSManager ttsManager =null;
	MainActivity MainX=new MainActivity();
	int new_pos=-1;
	int LoveData=0;
	int rLoveData=-1;
	int rData=-1;

	Context Maincntx;
	/**
	 * ttsManager.init must come before chkTTS, which uses the engines and settings that init
	 * stores. The "jpn" check's result is discarded; only its side effect remains, putting the
	 * Japanese locale on the engine configured for Japanese.
	 */
	public lvAdapter(Context context, ArrayList<Results> results) 
	{
		
		searchArrayList = results;
		mInflater = LayoutInflater.from(context); 
		Maincntx=MainActivity.activity;		
		sysf=MainX.Setup(); 
		ttsManager = new TTSManager();
		ttsManager.init(context);
		// Replaces the settings from Setup with those stored in the database.
		sysf=sysf.getSysF();
		ttsManager.chkTTS("jpn");
	}
	@Override
	public int getCount() 
    {
		return searchArrayList.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return searchArrayList.get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
 


	/**
	 * Caches the six row buttons so that recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder
	{
		Button rStar;
        Button rno;
		Button rText1; 
		Button rText2;
		Button rLovePos;
		Button rLoveData;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;

		// Inflates a new row only when there is no recycled view to reuse.
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.lv, null);
			holder = new ViewHolder();

			holder.rStar = convertView.findViewById(R.id.btn_star);  
            holder.rno = convertView.findViewById(R.id.rno_btn);   
			holder.rText1 = convertView.findViewById(R.id.rText1_btn);   
			holder.rText2 = convertView.findViewById(R.id.rText2_btn);  
			holder.rLovePos = convertView.findViewById(R.id.rLovePos_btn);  
			holder.rLoveData = convertView.findViewById(R.id.rLoveData_btn);  

			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.rno.setText(searchArrayList.get(position).getrno());
		holder.rText1.setText(searchArrayList.get(position).getrText1());
		holder.rText2.setText(searchArrayList.get(position).getrText2());
		holder.rStar.setTag(searchArrayList.get(position).getrStarTag());
		// The stored value is parsed as an int: 1 gives a blue star with getrStarText2, and 0
		// gives a black star with getrStarText1. Any other number gives red and leaves the text
		// from the row's previous use, and text that is not a number throws NumberFormatException.
		rLoveData=Integer.parseInt(MainX.ReadLoveData(holder.rStar.getTag()+""));
		if (rLoveData==1) {
			holder.rStar.setTextColor(Color.parseColor("blue"));
			holder.rStar.setText(searchArrayList.get(position).getrStarText2());//★
		} else {
			if (rLoveData==0) {
				holder.rStar.setTextColor(Color.parseColor("black"));
				holder.rStar.setText(searchArrayList.get(position).getrStarText1());//☆ 
			} else {
				holder.rStar.setTextColor(Color.parseColor("red"));	
			}
		}
		holder.rLovePos.setText(searchArrayList.get(position).getrLovePos());
		holder.rLoveData.setText(searchArrayList.get(position).getrLoveData());
		
		// Finds the same views as the holder again, held in final variables so the listeners below
		// can capture them.
		final Button rStar = convertView.findViewById(R.id.btn_star);  
		final Button rnoBtn = convertView.findViewById(R.id.rno_btn);  
		final Button rText1btn = convertView.findViewById(R.id.rText1_btn); 
		final Button rText2btn = convertView.findViewById(R.id.rText2_btn); 
		final Button rLovePosBtn = convertView.findViewById(R.id.rLovePos_btn);  
		final Button rLoveDataBtn = convertView.findViewById(R.id.rLoveData_btn);  
		
    	// Parses the row's text and throws if the text is not a number.
    	new_pos=Integer.parseInt(rLovePosBtn.getText().toString().trim()); 
    	LoveData=Integer.parseInt(rLoveDataBtn.getText().toString().trim()); 		
		// Listeners are replaced on every bind, so a recycled row always acts on its current
		// position.
		rStar.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				 String strData="";
				
		   		    sysf =MainX.Setup(); 
					    sysf=sysf.getSysF();	
					    
					    
					// The tag is the one set from getrStarTag while this row was bound.
					strData=( String) rStar.getTag();

					MainX.ChkLoveData2(strData,position);

				    // Redraws the rows so that the star reflects the changed value.
				    notifyDataSetChanged();
			}
		});
		rText1btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
			   		    // Settings are read from the database again on every tap, so changes apply
			   		    // without rebuilding the adapter.
			   		    sysf =MainX.Setup(); 
						    sysf=sysf.getSysF();					
				
						String vplanguage =sysf.s1Language;
						String ReadText=(String) rText1btn.getText();
						String vpspeed=sysf.s1speed;
						int vptimes=sysf.s1times;

						
				    try {
						Toast.makeText(v.getContext(), ReadText, Toast.LENGTH_SHORT).show();
			
					} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(v.getContext(), e.toString(), Toast.LENGTH_SHORT).show();
					}  	
				
				
				try {

		                String text = ReadText;
				        // Empty text is replaced by a fixed prompt so the engine always has
				        // something to read.
				        if(text == null || "".equals(text)){
				                text = "Please give some input.";					
				        }			
					ttsManager.initQueue(text,vplanguage,vptimes,vpspeed);
				} catch (Exception e) {
				}
			}
		});
		
		rText2btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
			   		    sysf =MainX.Setup(); 
						    sysf=sysf.getSysF();					
				
						// Mirrors the first text button but uses the second-language settings.
						String vplanguage =sysf.s2Language;
						String ReadText=(String) rText2btn.getText();
						String vpspeed=sysf.s2speed;
						int vptimes=sysf.s2times;

						
				    try {
						Toast.makeText(v.getContext(), ReadText, Toast.LENGTH_SHORT).show();
			
					} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(v.getContext(), e.toString(), Toast.LENGTH_SHORT).show();
					}  	
				
				
				try {

		                String text = ReadText;
				        if(text == null || "".equals(text)){
				                text = "Please give some input.";					
				        }			
					ttsManager.initQueue(text,vplanguage,vptimes,vpspeed);
				} catch (Exception e) {
				}
			}
		});		

		return convertView;
	}
	
}
