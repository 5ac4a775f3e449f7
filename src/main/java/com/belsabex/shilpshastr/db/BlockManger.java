/*
 * Keeps eleven unlock flags as the raw strings read from storage and reports each one as a
 * Boolean. A getter returns true when its string contains "YES" or "yes" anywhere, so "NO" and
 * "Yes" give false while "yes please" gives true. Every field starts as "", which Compass treats
 * as not loaded yet. The setters store whatever they are given, with no trimming or case folding.
 */
package com.belsabex.shilpshastr.db;

public class BlockManger {
	/**
	 * If a setter is passed null, the matching getter throws NullPointerException, because
	 * contains is called on the field.
	 */
	public String ITEM1 = "";
	public String ITEM2 = "";
	public String ITEM3 = "";
	public String ITEM4 = "";
	public String ITEM5 = "";
	public String ITEM6 = "";
	public String ITEM7 = "";
	public String ITEM8 = "";
	public String ITEM9 = "";
	public String ALL_UNLOCK = "";
	public String AD_BLOCK = "";


	public Boolean getITEM1() {
		return (ITEM1.contains("YES") || ITEM1.contains("yes")) ? true : false;
	}
	public Boolean getITEM2() {
		return (ITEM2.contains("YES") || ITEM2.contains("yes")) ? true : false;
	}
	public Boolean getITEM3() {
		return (ITEM3.contains("YES") || ITEM3.contains("yes")) ? true : false;
	}
	public Boolean getITEM4() {
		return (ITEM4.contains("YES") || ITEM4.contains("yes")) ? true : false;
	}
	public Boolean getITEM5() {
		return (ITEM5.contains("YES") || ITEM5.contains("yes")) ? true : false;
	}
	public Boolean getITEM6() {
		return (ITEM6.contains("YES") || ITEM6.contains("yes")) ? true : false;
	}
	public Boolean getITEM7() {
		return (ITEM7.contains("YES") || ITEM7.contains("yes")) ? true : false;
	}
	public Boolean getITEM8() {
		return (ITEM8.contains("YES") || ITEM8.contains("yes")) ? true : false;
	}
	public Boolean getITEM9() {
		return (ITEM9.contains("YES") || ITEM9.contains("yes")) ? true : false;
	}
	public Boolean getALL_UNLOCK() {
		return (ALL_UNLOCK.contains("YES") || ALL_UNLOCK.contains("yes")) ? true : false;
	}
	/**
	 * Compass adds a banner only when this returns false.
	 */
	public Boolean getAd_Block() {
		//returns true if blocked ads
		return (AD_BLOCK.contains("YES") || AD_BLOCK.contains("yes")) ? true : false;
	}
	public void setITEM1(String item1){
		ITEM1=item1;
	}
	public void setITEM2(String item2){
		ITEM2=item2;
	}
	public void setITEM3(String item3){
		ITEM3=item3;
	}
	public void setITEM4(String item4){
		ITEM4=item4;
	}
	public void setITEM5(String item5){
		ITEM5=item5;
	}
	public void setITEM6(String item6){
		ITEM6=item6;
	}
	public void setITEM7(String item7){
		ITEM7=item7;
	}
	public void setITEM8(String item8){
		ITEM8=item8;
	}
	public void setITEM9(String item9){
		ITEM9=item9;
	}
	public void setALL_UNLOCK(String allunlock){
		ALL_UNLOCK=allunlock;
	}
	public void setAD_BLOCK(String adblock){
		AD_BLOCK=adblock;
	}
}
