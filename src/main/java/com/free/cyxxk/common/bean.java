/*
 * Holds one idiom entry: its text, its explanation and a boolean flag that callers set and read,
 * with plain getters and setters and no validation.
 */
package com.free.cyxxk.common;

public class bean {
  private String chengyu;
  private String explain;
  private boolean colorFlag;
  public bean(String chengyu,String explain){
	  super();
	  this.setChengyu(chengyu);
	  this.setExplain(explain);
  }
  
  /**
   * Starts with empty strings rather than null so both texts can be read without null checks; the
   * two-argument constructor leaves colorFlag at its default false.
   */
  public bean(){
	  super();
	  this.setChengyu("");
	  this.setExplain("");
      this.setColorFlag(false);
  }

public String getChengyu() {
	return chengyu;
}

public void setChengyu(String chengyu) {
	this.chengyu = chengyu;
}

public String getExplain() {
	return explain;
}

public void setExplain(String explain) {
	this.explain = explain;
}

public boolean isColorFlag() {
	return colorFlag;
}

public void setColorFlag(boolean colorFlag) {
	this.colorFlag = colorFlag;
}
  
  
}
