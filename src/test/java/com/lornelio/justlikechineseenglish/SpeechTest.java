/*
 * Tests speech. Tapping a row's first or second text toasts it and speaks it in Chinese or
 * English, with each tap starting a fresh probe engine and shutting down the one before.
 * ttsManager checks language support, queues repeats and toasts, and a language the engine lacks
 * is toasted instead of spoken. The say button queues a paragraph and switches its icon to
 * talkstop32. The icon returns to talk32 after rMax finished-sentence toasts or on a second press.
 * With a failed or unstarted engine, say only asks for an engine to be installed.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class SpeechTest {

    /**
     * The toast expected whenever no engine is usable.
     */
    private static final String INSTALL = "請安裝 Google 文字轉語音(TTS) 或其他 TTS App.";

    @Test
    public void tappingARowTextToastsAndSpeaksItInItsLanguage() {
        MainActivity main = AppHost.launch();
        AppHost.row(main, 0).findViewById(R.id.rText1_btn).performClick();
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        // The instance made by the first tap; the second tap must shut it down.
        TextToSpeech probe = ShadowTextToSpeech.getLastTextToSpeechInstance();
        AppHost.row(main, 0).findViewById(R.id.rText2_btn).performClick();
        assertEquals(Arrays.asList("Wrong zh_CN 0.8", "Wrong en_US 0.8"), AppHost.spoken);
        // each tap starts an engine to learn whether TTS works; the one before is let go
        assertTrue(shadowOf(probe).isShutdown());
    }

    @Test
    public void theManagerChecksQueuesAndToastsInTheRequestedLanguage() {
        MainActivity main = AppHost.launch();
        assertTrue(main.ttsManager.chkTTS("cht"));
        assertTrue(main.ttsManager.chkTTS("eng"));
        // Text, language code, repeat count 2 and speed value "1" give two Chinese utterances at
        // the default rate 0.8.
        main.ttsManager.initQueue2("Wrong", "cht", 2, "1");
        assertEquals(Arrays.asList("Wrong zh_CN 0.8", "Wrong zh_CN 0.8"), AppHost.spoken);
        main.ttsManager.ToastCenter("Stop OK!");
        assertEquals("Stop OK!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLanguageTheEngineLacksIsToastedAndNotSpoken() {
        MainActivity main = AppHost.launch();
        // reset clears the availability that prepare added; re-adding only US leaves Chinese
        // unsupported.
        ShadowTextToSpeech.reset();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        assertFalse(main.ttsManager.chkTTS("cht"));
        AppHost.row(main, 0).findViewById(R.id.rText1_btn).performClick();
        assertEquals("不支援中文發音,請安裝中文語系或安裝其他 TTS  App.", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), AppHost.spoken);
    }

    @Test
    public void sayQueuesARandomParagraphAndEachFinishedSentenceIsToasted() {
        MainActivity main = AppHost.launch();
        ImageButton say = main.findViewById(R.id.sayPar);
        say.performClick();
        // getCreatedFromResId shows which drawable the button displays; talkstop32 means playing.
        assertEquals(R.drawable.talkstop32, shadowOf(say.getDrawable()).getCreatedFromResId());
        // sParaTimes 10: nine rows, each s1 text then s2 text
        assertEquals(18, AppHost.spoken.size());
        for (int i = 0; i < 18; i += 2) {
            assertEquals("Wrong zh_CN 0.8", AppHost.spoken.get(i));
            assertEquals("Wrong en_US 0.8", AppHost.spoken.get(i + 1));
        }
        int toasts = ShadowToast.shownToastCount();
        // Idling delivers the posted finish callbacks, one toast per queued utterance, so 18 more
        // are shown.
        AppHost.idle();
        assertEquals(toasts + 18, ShadowToast.shownToastCount());
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        // After the last finished sentence the icon is back to talk32.
        assertEquals(R.drawable.talk32, shadowOf(say.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sayStopsWhilePlayingAndTalk32ComesBackAfterRMaxFinishedSentences() {
        MainActivity main = AppHost.launch();
        ImageButton say = main.findViewById(R.id.sayPar);
        say.performClick();
        int stops = AppHost.stops;
        // A second press while playing stops the engine and restores talk32 without queuing more,
        // so there are still 18 records.
        say.performClick();
        assertTrue(AppHost.stops > stops);
        assertEquals(R.drawable.talk32, shadowOf(say.getDrawable()).getCreatedFromResId());
        assertEquals(18, AppHost.spoken.size());

        say.performClick();
        // rMax = max(s1times, s2times) * (sParaTimes - 1) = 9
        for (int i = 1; i < 9; i++) {
            main.MainToast("Wrong");
        }
        // Eight calls leave the stop icon; the next call reaches rMax and restores talk32.
        assertEquals(R.drawable.talkstop32, shadowOf(say.getDrawable()).getCreatedFromResId());
        main.MainToast("Wrong");
        assertEquals(R.drawable.talk32, shadowOf(say.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutAWorkingEngineSayOnlyAsksToInstallOne() {
        AppHost.prepare();
        // Set before start so onInit reports ERROR, which makes the app toast the install request
        // at start.
        AppHost.initStatus = TextToSpeech.ERROR;
        MainActivity main = AppHost.start();
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Pressing say after a failed init toasts again and queues nothing.
        AppHost.click(main, R.id.sayPar);
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), AppHost.spoken);

        // pressed while the engine is still starting: not ready yet
        AppHost.silent = true;
        main = AppHost.start();
        // Clears the start-up toasts so the press's own toast is the one checked.
        ShadowToast.reset();
        AppHost.click(main, R.id.sayPar);
        assertEquals(INSTALL, ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), AppHost.spoken);
    }
}
