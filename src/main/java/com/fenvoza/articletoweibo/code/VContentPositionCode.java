/*
 * Fixed code type with two items, "1" (FromSummary) and "2" (FromBeginning), each labelled by an
 * @{...} resource key and exposed as constants for comparing stored values.
 */
package com.fenvoza.articletoweibo.code;

import com.fenvoza.platform.FixedCodeType;

public class VContentPositionCode extends FixedCodeType {

	public static final String ID = "VContentPositionCode";

	public static final String FromSummary = "1";

	public static final String FromBeginning = "2";

	public VContentPositionCode() {
		super(ID, "@{Articletoweibo.Properties.GetVContentPosition}", false, false);
		addFixedItem(FromSummary, "@{Articletoweibo.Code.FromSummary}", null);
		addFixedItem(FromBeginning, "@{Articletoweibo.Code.FromBeginning}", null);
	}
}
