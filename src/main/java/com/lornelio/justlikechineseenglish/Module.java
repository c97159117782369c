package com.lornelio.justlikechineseenglish;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class Module {
	/**
	 * Simplified to traditional. If the converter throws IOException, the input comes back
	 * unchanged.
	 */
	public String changeS_T(String str) {
		try {

			JChineseConvertor jcc = JChineseConvertor.getInstance(); // 初始化類庫

			String traditional = jcc.s2t(str); // 簡體轉換成繁體

			str = traditional;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;

	}

	/**
	 * Traditional to simplified. On IOException the input is returned unchanged.
	 */
	public String changeT_S(String str) {
		try {

			JChineseConvertor jcc = JChineseConvertor.getInstance(); // 初始化類庫

			String simple = jcc.t2s(str); // 繁體轉換簡體

			str = simple;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;

	}
}
