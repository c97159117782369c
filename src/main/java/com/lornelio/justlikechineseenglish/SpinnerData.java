package com.lornelio.justlikechineseenglish;

/**
 * One spinner item: the value that is stored and the text that the spinner shows.
 */
public class SpinnerData {

    private String value ="";   //存取值
    private String text ="";    //顯示文字

    /**
     * Neither argument is checked, so a null value or text replaces the empty default.
     */
    public SpinnerData(String p_value, String p_text){
        value = p_value ;
        text = p_text ;
    }

    public String getValue(){
        return value;
    }

    //Spinner 顯示的文字
    @Override
    public String toString(){
        // The spinner shows each item through toString, so this text is what the user sees, not
        // the stored value.
        return text;
    }
}
