/*
 * Converts Chinese text between Simplified and Traditional script through the shared
 * JChineseConvertor instance. If loading the converter throws IOException, it prints the stack
 * trace and returns the input unchanged.
 */
package com.lornelio.justlikechineseenglish;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class Module {
	public String changeS_T(String str) {
		try {

			JChineseConvertor jcc = JChineseConvertor.getInstance(); // 初始化類庫

			str = jcc.s2t(str); // 簡體轉換成繁體
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;

	}

	public String changeT_S(String str) {
		try {

			JChineseConvertor jcc = JChineseConvertor.getInstance(); // 初始化類庫

			str = jcc.t2s(str); // 繁體轉換簡體
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;

	}
}
