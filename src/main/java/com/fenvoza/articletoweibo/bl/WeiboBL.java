/*
 * Measures and trims text by weibo length. Each char in a CJK ideograph block, CJK or general
 * punctuation, or the half/full-width forms block counts 1, and any other char counts 0.5.
 */
package com.fenvoza.articletoweibo.bl;

import com.fenvoza.framework.utility.StringUtil;

public class WeiboBL {
	// 根据Unicode编码判断中文汉字和符号
	private static final boolean isChinese(char c) {
		java.lang.Character.UnicodeBlock ub = java.lang.Character.UnicodeBlock.of(c);
		if ((ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
				|| (ub == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
				|| (ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
				|| (ub == java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION)
				|| (ub == java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
				|| (ub == java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
			return true;
		}
		return false;
	}

	// 统计中文汉字和符号的个数
	public static final int getChineseCount(String str) {
		char[] ch = str.toCharArray();
		int chineseCount = 0;
		for (char c : ch) {
			if (isChinese(c)) {
				chineseCount++;
			}
		}
		return chineseCount;
	}

	// 按微博长度截取内容：中文计1，其他字符计0.5
	public static String getContent(String content, int length) {
		if ((!StringUtil.isEmpty(content)) && (length > 0)) {
			double count = 0.0D;
			char[] chars = content.toCharArray();
			int index = 0;
			// The loop stops once count reaches length, so the last char may overshoot. With
			// length 2, "ab中" gives a=0.5, b=1.0 and 中=2.0, keeping all three chars; "中中中" keeps
			// two.
			while (count < length && index < chars.length) {
				if (isChinese(chars[index])) {
					count += 1D;
				} else {
					count += 0.5D;
				}
				index++;
			}
			if (index != 0) {
				content = content.substring(0, index);
			}
			return content;
		}
		// Returns null for empty content or a non-positive length.
		return null;
	}

	// 汉字为两个字节，此方法为了返回微博算法的长度值
	public static double getContentLength(String content) {
		// Non-Chinese chars are halved and rounded up. "abc中" has 3 others, so 1.5 rounds to 2,
		// plus 1, giving 3.
		double d = (content.length() - getChineseCount(content)) / 2.0;
		return Math.ceil(d) + getChineseCount(content);
	}
}
