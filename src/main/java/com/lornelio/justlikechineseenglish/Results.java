/*
 * Holds one result entry as mutable strings: a star marker, a tag, a number, a position, saved
 * data and two texts. Each field is read and written through its own getter and setter, with no
 * checks.
 */
package com.lornelio.justlikechineseenglish;

public class Results {

    /**
     * Starts as the hollow star. getrStarText1 and getrStarText2 return the hollow and filled
     * constants that callers can store here.
     */
    private String rStarText ="☆";  //★ 存取變數   
    /**
     * This field and the ones below start as empty strings, so their getters return null only
     * after a setter is passed null.
     */
    private String rStarTag = "";      //儲存已顯性 tag
    private String rno ="";            //no 存取變數
    private String rLovePos ="";       //val 存取變數   val = 物件實體位置
    private String rLoveData="";    //Data 存取變數   Data = 收藏時紀錄
    private String rText1 ="";      //Text1 存取變數
    private String rText2 ="";      //Text2 存取變數
    
    /**
     * Stores the value as given, with no trimming or null check; every setter below works the same
     * way.
     */
    public void setrno(String p_rno){
    	rno = p_rno ;
    }
    
    public String getrno(){
        return rno;
    }
    
    
    //--------------------------------------------------------
    //★ 存取變數
    //--------------------------------------------------------
    public void setrStarText(String p_rStarText){
        rStarText = p_rStarText ;
    }
    
    public String getrStarText(){
        return rStarText;
    }
   
    //--------------------------------------------------------
    //儲存已顯性 tag
    //--------------------------------------------------------
    public void setrStarTag(String p_rStarTag){
        rStarTag = p_rStarTag ;
    }
    
    public String getrStarTag(){
        return rStarTag;
    }
    
    //--------------------------------------------------------
    //val 存取變數   val = 物件實體位置
    //--------------------------------------------------------
    public void setrLovePos(String p_rVal){
        rLovePos = p_rVal ;
    }
    
    public String getrLovePos(){
        return rLovePos;
    }
    
  //--------------------------------------------------------
    //Data 存取變數   Data = 收藏時紀錄
    //--------------------------------------------------------
      public void setrLoveData(String p_rData){
          rLoveData = p_rData ;
      }
      
      public String getrLoveData(){
          return rLoveData;
      }
      
      //--------------------------------------------------------
      //Text1 存取變數
      //--------------------------------------------------------
        public void setrText1(String p_vText){
            rText1 = p_vText ;
        }
        
        public String getrText1(){
            return rText1;
        }
    
        //--------------------------------------------------------
        //Text2 存取變數
        //--------------------------------------------------------
          public void setrText2(String p_vText){
              rText2 = p_vText ;
          }
          
          public String getrText2(){
              return rText2;
          }
    
          /**
           * Returns a fixed hollow star whatever rStarText holds, so a caller can compare the
           * field against it or reset it.
           */
          public String getrStarText1(){
              return "☆";
          }
          /**
           * Returns the fixed filled star, the counterpart of getrStarText1.
           */
          public String getrStarText2(){
              return "★";
          }
}
