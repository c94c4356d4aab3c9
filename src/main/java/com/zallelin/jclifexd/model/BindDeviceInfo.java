/*
 * Describes one bound device: its name, MAC address, version, connection flag, sort order and the
 * ZallelinDevice profile that carries its per-model settings.
 */
package com.zallelin.jclifexd.model;

public class BindDeviceInfo {

	String deviceName;
	String macAddress;
	String deviceVersion;
	boolean isConnected;
	/**
	 * Defaults to a Device1810, so getZallelinDevice returns null only after null is set explicitly.
	 */
	ZallelinDevice zallelinDevice = new Device1810();
	/**
	 * This is an ordering key with no range checks, and it is 0 until set.
	 */
	int sortID;

	public BindDeviceInfo() {
		super();
	}

	/**
	 * Fills only name, address and version. isConnected stays false, sortID stays 0 and the
	 * profile keeps its field default.
	 */
	public BindDeviceInfo(String deviceName, String macAddress, String deviceVersion) {
		super();
		this.deviceName = deviceName;
		this.macAddress = macAddress;
		this.deviceVersion = deviceVersion;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public ZallelinDevice getZallelinDevice() {
		return zallelinDevice;
	}

	public void setZallelinDevice(ZallelinDevice zallelinDevice) {
		this.zallelinDevice = zallelinDevice;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public int getSortID() {
		return sortID;
	}

	public void setSortID(int sortID) {
		this.sortID = sortID;
	}

}
