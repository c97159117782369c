/*
 * Declares two methods returning language codes for two slots.
 */
package com.lornelio.justlikechineseenglish;

public interface SetLangUage  {
	    abstract String SetS1Lg() ;
	    abstract String SetS2Lg() ;
	}
