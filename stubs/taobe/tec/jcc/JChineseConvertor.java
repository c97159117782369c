package taobe.tec.jcc;

import android.icu.text.Transliterator;

import java.io.IOException;

/**
 * Replacement for the simplified/traditional Chinese converter library: hands the conversion on to
 * ICU's Hans-Hant and Hant-Hans transliterators.
 */
public class JChineseConvertor {

    private static JChineseConvertor instance;

    private final Transliterator toTraditional = Transliterator.getInstance("Hans-Hant");
    private final Transliterator toSimplified = Transliterator.getInstance("Hant-Hans");

    /**
     * Never throws IOException here, unlike the library.
     */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String s2t(String str) {
        return toTraditional.transliterate(str);
    }

    public String t2s(String str) {
        return toSimplified.transliterate(str);
    }
}
