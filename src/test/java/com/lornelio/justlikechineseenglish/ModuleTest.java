/*
 * Checks that Module converts a sample sentence from simplified to traditional Chinese characters
 * with changeS_T and back with changeT_S.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleTest {

    @Test
    public void convertsBetweenSimplifiedAndTraditionalChinese() {
        Module module = new Module();
        assertEquals("學習語言很簡單", module.changeS_T("学习语言很简单"));
        assertEquals("学习语言很简单", module.changeT_S("學習語言很簡單"));
    }
}
