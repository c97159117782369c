package com.lornelio.justlikechineseenglish;

/**
 * Fixed language pair: first "cht", second "eng".
 */
public class MainOf implements SetLangUage {

    @Override
    public String SetS1Lg() {
        return "cht"; // cht chs eng jpn
    }

    @Override
    public String SetS2Lg() {
        return "eng"; // cht chs eng jpn
    }

}
