package com.fenvoza.articletoweibo.code;

import com.fenvoza.platform.FixedCodeType;

public class VContentPositionCode extends FixedCodeType {

	public static final String ID = "VContentPositionCode";

	public static final String FromSummary = "1";

	public static final String FromBeginning = "2";

	public VContentPositionCode() {
		super("VContentPositionCode", "@{Articletoweibo.Properties.GetVContentPosition}", false, false);
		// Item codes must equal the FromSummary and FromBeginning constants.
		addFixedItem("1", "@{Articletoweibo.Code.FromSummary}", null);
		addFixedItem("2", "@{Articletoweibo.Code.FromBeginning}", null);
	}
}
