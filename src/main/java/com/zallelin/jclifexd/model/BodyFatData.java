/*
 * Plain holder for one body-composition reading, tagged with an address and a date. Every
 * measurement is kept as a String exactly as given, so nothing is parsed or converted here.
 * Callers must parse a value before doing arithmetic with it. They must also handle null, because
 * getters return fields unchanged.
 */
package com.zallelin.jclifexd.model;

public class BodyFatData {

	String fc;//脂肪量
	String bwp;//身体水分比例
	String bmc;//骨骼重量
	String pp;//身体蛋白比例
	String vfr;//内脏脂肪等级
	String sbw;//标准体重
	String wc;//体型
	/**
	 * The date is stored as given, and no format is enforced.
	 */
	String date;
	String body_age;//身体年龄
	String bfp;//身体脂肪比例
	String address;
	String bmr;//基础代谢
	String sbc;//肌肉量
	String slm;//去脂体重
	String bmi;//BMI
	String mc;//肌肉比例

	/**
	 * The parameter order (address, date, bfp, slm, bwp, …) differs from the field declaration
	 * order. Positional callers must follow this signature, not the field list. All sixteen
	 * parameters are Strings, so swapping two of them still compiles without warning.
	 */
	public BodyFatData(String address, String date, String bfp, String slm, String bwp, String bmc, String pp, String vfr, String sbw, String bmi, String mc, String fc, String wc, String bmr, String body_age, String sbc) {
		this.address = address;
		this.date = date;
		this.bfp = bfp;
		this.slm = slm;
		this.bwp = bwp;
		this.bmc = bmc;
		this.pp = pp;
		this.vfr = vfr;
		this.sbw = sbw;
		this.bmi = bmi;
		this.mc = mc;
		this.fc = fc;
		this.wc = wc;
		this.bmr = bmr;
		this.body_age = body_age;
		this.sbc = sbc;
	}

	/**
	 * Leaves every field null. The getters then return null, not empty strings.
	 */
	public BodyFatData() {
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBfp() {
		return bfp;
	}

	public void setBfp(String bfp) {
		this.bfp = bfp;
	}

	public String getSlm() {
		return slm;
	}

	public void setSlm(String slm) {
		this.slm = slm;
	}

	public String getBwp() {
		return bwp;
	}

	public void setBwp(String bwp) {
		this.bwp = bwp;
	}

	public String getBmc() {
		return bmc;
	}

	public void setBmc(String bmc) {
		this.bmc = bmc;
	}

	public String getPp() {
		return pp;
	}

	public void setPp(String pp) {
		this.pp = pp;
	}

	public String getVfr() {
		return vfr;
	}

	public void setVfr(String vfr) {
		this.vfr = vfr;
	}

	public String getSbw() {
		return sbw;
	}

	public void setSbw(String sbw) {
		this.sbw = sbw;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getFc() {
		return fc;
	}

	public void setFc(String fc) {
		this.fc = fc;
	}

	public String getWc() {
		return wc;
	}

	public void setWc(String wc) {
		this.wc = wc;
	}

	public String getBmr() {
		return bmr;
	}

	public void setBmr(String bmr) {
		this.bmr = bmr;
	}

	public String getBody_age() {
		return body_age;
	}

	public void setBody_age(String body_age) {
		this.body_age = body_age;
	}

	public String getSbc() {
		return sbc;
	}

	public void setSbc(String sbc) {
		this.sbc = sbc;
	}
}
