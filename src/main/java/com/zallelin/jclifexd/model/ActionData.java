/*
 * Wraps one action string, usually one of these constants, so a named event can be passed around
 * as an object.
 */
package com.zallelin.jclifexd.model;

public class ActionData {

	/**
	 * Each constant's value equals its own name.
	 */
	public static final String FinishLoginIn = "FinishLoginIn";
	public static final String FinishSignIn = "FinishSignIn";
	public static final String FinishFindPsd = "FinishFindPsd";
	public static final String ActivateUnFinished = "ActivateUnFinished";
	public static final String ActivateFinished = "ActivateFinished";
	public static final String FinishFeedBack = "FinishFeedBack";
	public static final String SyncGpsDataFinish = "SyncGpsDataFinish";
	public static final String ChangeDevice = "ChangeDevice";

	/**
	 * This is null until setAction is called.
	 */
	String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
