/*
 * Builds the command packets an Android app writes to a BLE wearable and parses the packets the
 * device sends back. Most builders fill a zeroed 16-byte array with an opcode in byte 0 and
 * arguments after it, then call crcValue so the last byte holds an 8-bit sum of the others. Clock,
 * notification and resource-check packets use other fixed lengths. The sendData overloads map a
 * SendCmdState to the matching builder, and receiveUpdateValue goes the other way: it switches on
 * a reply's first byte, fills a key/value map and hands it to a DataListener with a SendCmdState.
 * All members are static and keep no state between calls.
 */
package com.zallelin.blesdk.Util;

import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.ControlHRV;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceID;
import com.zallelin.blesdk.model.DeviceName;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.MotSign;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.blesdk.model.StepModel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleDealData {

	public static final String TAG = "SingleDealData";

	/**
	 * Puts the mode in byte 1 after opcode 0x99; sendData always passes 0x04, which gives a
	 * checksum of 0x99 + 0x04 = 0x9D in byte 15.
	 */
	public static byte[] enableEcgPPg(int mode){
		byte[] data = new byte[16];
		data[0] = (byte) 0x99;
		data[1] = (byte) mode;
		crcValue(data);
		return data;
	}

	/**
	 * Carries no arguments, so the checksum byte equals the opcode, 0x98, because every other byte
	 * is zero.
	 */
	public static byte[] stopEcgPPg(){
		byte[] data = new byte[16];
		data[0] = (byte) 0x98;
		crcValue(data);
		return data;
	}

	/**
	 * The day count goes in byte 1 and the parsed time in bytes 4 to 9. insertDateValue runs
	 * before crcValue so the checksum covers the date bytes. A null or empty time leaves bytes 4
	 * to 9 zero.
	 */
	public static byte[] getTempHistoryData(int day,String time){
		byte[] data = new byte[16];
		data[0] = (byte) 0x60;
		data[1] = (byte) day;
		insertDateValue(data, time);
		crcValue(data);
		return data;
	}

	/**
	 * Uses the same 0x57 opcode as readClock, with 0x99 in byte 1 where readClock puts a day
	 * number.
	 */
	public static byte[] deleteAllClock(){
		byte[] data = new byte[16];
		data[0] = (byte) 0x57;
		data[1] = (byte) 0x99;
		crcValue(data);
		return data;
	}

	/**
	 * Packs every clock into one buffer of 39-byte records followed by a two-byte 0x23 0xFF
	 * trailer, with no checksum. Two clocks give 2 * 39 + 2 = 80 bytes: records start at 0 and 39
	 * and the trailer sits at 78 and 79. Each record repeats the total count in byte 1. An empty
	 * list yields only the two trailer bytes.
	 */
	public static byte[] setClockData(List<Clock> list){
		int clockSum = list.size();
		byte[] data = new byte[clockSum * 39+2];
		for (int i = 0; i < list.size(); i++) {
			Clock clock = list.get(i);
			byte[] data1 = new byte[39];
			// The content is cut to at most 30 UTF-8 bytes, which exactly fills offsets 9 to 38 of
			// the record.
			byte[] content = getInfoValue(clock.getContent(), 30);
			data1[0] = (byte) 0x23;
			data1[1] = (byte) clockSum;
			data1[2] = (byte) clock.getNumber();
			data1[3] = (byte) (clock.isEnable() ? 1 : 0);
			data1[4] = (byte) clock.getType();
			data1[5] = ResolveUtil.getTimeValue(clock.getHour());
			data1[6] = ResolveUtil.getTimeValue(clock.getMinute());
			data1[7] = (byte) clock.getWeek();
			// Empty content still reports a length of 1, and the byte at offset 9 then stays zero.
			data1[8] = (byte) (content.length == 0 ? 1 : content.length);
			System.arraycopy(content, 0, data1, 9, content.length);
			System.arraycopy(data1,0,data,i*39,data1.length);
		}
		Log.i(TAG, "setClockData: "+data.length);
		data[data.length-2] = (byte) 0x23;
		data[data.length-1] = (byte) 0xff;
		return data;
	}

	public static byte[] setExerciseMode(ExerciseMode exerciseMode){
		byte[] data = new byte[16];
		data[0] = (byte) 0x19;
		data[1] = (byte) exerciseMode.getEnableStatus();
		data[2] = (byte) exerciseMode.getExerciseMode();
		crcValue(data);
		return data;
	}


	/**
	 * Maps a command to its packet builder, casting sendData to the model type that builder reads.
	 * A sendData of the wrong class throws ClassCastException, and a state with no case returns
	 * null. Builders that take no payload ignore sendData.
	 */
	public static byte[] sendData(SendCmdState state,SendData sendData){
		byte[] data = null;
		switch (state){
		case SET_PERSONAL_INFO:
			data = setInfo(sendData);
			break;
		case GET_PERSONAL_INFO:
			data = getInfo();
			break;
		case SEND_DEVICE_Time:
			data = setDeviceTime(sendData);
			break;
		case GET_DEVICE_Time:
			data = getDeviceTime();
			break;
		case GET_STEP_DATA:
			data = getTotalDataWithDay((GetData) sendData);
			break;
		case GET_STEP_DETAIL:
			data = getDetailDataWithDay((GetData) sendData);
			break;
		case GET_ONCE_HEARTDATA:
			data = GetOnceHeartRateData((GetData)sendData);
			break;
		case GET_SPORTMODEL_DATA:
			data = GetSportData((GetData)sendData);
			break;
		case GET_GPS_DATA:
			data = GetGpsData((GetData)sendData);
			break;
		case GET_HEART_DATA:
			data = GetHeartRateData((GetData)sendData);
			break;
		case GET_HRV_DATA:
			data = GetHRVTestData((GetData)sendData);
			break;
		case SET_DEVICE_ID:
			data = setDeviceId((DeviceID)sendData);
			break;
		case SET_STEP_MODEL:
			data = setStepModel((StepModel)sendData);
			break;
		case SET_NOTIFIER:
			data = setNotifyData((Notifier)sendData);
			break;
		case SET_SPORT_PERIOD:
			data = setActivityAlarm((SportPeriod)sendData);
			break;
		case SET_AUTOMIC_HEART:
			data = SetAutoHeartZone((AutomicHeart)sendData);
			break;
		case SET_DEVICE_INFO:
			data = setDeviceInfo(sendData);
			break;
		case SET_GOAL:
			data = SetGoal((PersonalGoal)sendData);
			break;
		case Disable_Ancs:
			data = disableAncs();
			break;
		case GET_ALARM:
			data = readClock((GetData)sendData);
			break;
		case GET_SLEEP_DETAIL:
			data = getSleepData((GetData)sendData);
			break;
		case SET_MOT_SIGN:
			data = setMotSign((MotSign)sendData);
			break;
		case SET_DEVICE_NAME:
			data = SetDeviceName((DeviceName)sendData);
			break;
		case GET_DEVICE_NAME:
			data = GetDeviceName();
			break;
		case SET_ALARM:
			data = setClock((Clock)sendData);
			break;
		case GET_DEVICE_INFO:
			data = getDeviceInfo();
			break;
		case GET_GOAL:
			data = GetGoal();
			break;
		case GET_AUTOMIC_HEART:
			data = GetAutoHeartZone();
			break;
		case SET_MCU_MODEL:
			data = MCUReset();
			break;
		case READ_DEVICE_BATTERY:
			data = GetBatteryLevel();
			break;
		case READ_MAC_ADDRESS:
			data = GetMacAddress();
			break;
		case READ_SPORT_PERIOD:
			data = getActivityAlarm();
			break;
		case READ_VERSION:
			data = getVersion();
			break;
		case SET_FACTORY:
			data = reset();
			break;
		case HRV_CONTROL_MODEL:
			data = HRVData((ControlHRV)sendData);
			break;
		case Set_EXERCISE_MODE://set_exercise_mode
			data = setExerciseMode((ExerciseMode)sendData);
			break;
			case ENABLE_ECGPPG:
				// Here the ECG/PPG start command is always built with mode 0x04; call enableEcgPPg
				// directly for another mode.
				data = enableEcgPPg(0x04);
				break;
			case STOP_ECGPPG:
				data = stopEcgPPg();
				break;
		}

		return data;
	}

	/**
	 * Payload-free variant covering the query and control commands that need no model object. It
	 * also handles the GPS, camera, home and OTA states, which the two-argument overload has no
	 * case for. Any other state returns null.
	 */
	public static byte[] sendData(SendCmdState state){
		byte[] data = null;
		switch (state){
		case GET_PERSONAL_INFO:
			data = getInfo();
			break;
		case GET_DEVICE_Time:
			data = getDeviceTime();
			break;
		case Disable_Ancs:
			data = disableAncs();
			break;
		case GET_DEVICE_INFO:
			data = getDeviceInfo();
			break;
		case GET_GOAL:
			data = GetGoal();
			break;
		case GET_AUTOMIC_HEART:
			data = GetAutoHeartZone();
			break;
		case SET_MCU_MODEL:
			data = MCUReset();
			break;
		case READ_DEVICE_BATTERY:
			data = GetBatteryLevel();
			break;
		case READ_MAC_ADDRESS:
			data = GetMacAddress();
			break;
		case READ_SPORT_PERIOD:
			data = getActivityAlarm();
			break;
		case READ_VERSION:
			data = getVersion();
			break;
		case SET_FACTORY:
			data = reset();
			break;
		case GET_DEVICE_NAME:
			data = GetDeviceName();
			break;
		case ENABLE_GPS:
			data = enableGps();
			break;
		case DISENABLE_GPS:
			data = disableGps();
			break;
		case ENTER_CAMERA:
		// Both spellings of the camera state build the same packet. Likewise EXIT_CAMERA and
		// Back_HOME both send the 0x10 home packet, and OTA_START and Enter_DfuMode both send
		// 0x47.
		case Enter_Carmera:
			data = enterCarmera();
			break;
		case EXIT_CAMERA:
		case Back_HOME:
			data = getHome();
			break;
				case OTA_START:
				case Enter_DfuMode:
					data = startOTA();
					break;
			case ENABLE_ECGPPG:
				data = enableEcgPPg(0x04);
				break;
			case STOP_ECGPPG:
				data = stopEcgPPg();
				break;
		}
		return data;
	};

	/**
	 * Parses one notification from the device by dispatching on value[0], then reports it through
	 * listener.dataCallback with the SendCmdState it answers. Opcodes with no case, and the
	 * length-guarded cases that return early, produce no callback. A fresh map is made per call.
	 * value must hold at least one byte or value[0] throws, and cases that read fixed positions
	 * throw ArrayIndexOutOfBoundsException on a shorter packet.
	 */
	public static void receiveUpdateValue(byte[] value ,DataListener listener){

		Map<String, String> map = new HashMap<String, String>();
		// 0xFE is tested before the switch and reported as Sos with an empty map.
		if(value[0] == (byte)0xfe){
			listener.dataCallback(map, SendCmdState.Sos);
			return;
		}

		// The byte is sign-extended to int, so opcodes of 0x80 and above are written as (byte)
		// casts in the case labels: (byte) 0x9E is -98, the same value value[0] yields for that
		// opcode.
		switch ((int)value[0]) {
		case 0x01:
			// Acknowledges the 0x01 packet built by setDeviceTime.
			listener.dataCallback(ResolveUtil.setTimeSuccessful(value), SendCmdState.SEND_DEVICE_Time);
			break;
		case 0x42:// 获取用户信息
			String[] userInfo = ResolveUtil.getUserInfo(value);
			map.put("Sex", userInfo[0]);
			map.put("Age", userInfo[1]);
			map.put("Height", userInfo[2]);
			map.put("Weight", userInfo[3]);
			map.put("stepLength", userInfo[4]);
			map.put("deviceId", userInfo[5]);
			listener.dataCallback(map, SendCmdState.GET_PERSONAL_INFO);
			break;
		case 0x04:// 获取设备信息
			String[] baseParameter = ResolveUtil.getDeviceInfo(value);
			map.put("distanceUnit", baseParameter[0]);
			map.put("hourState", baseParameter[1]);
			map.put("handleEnable", baseParameter[2]);
			map.put("handleSign", baseParameter[3]);
			map.put("screenState", baseParameter[4]);
			map.put("ancsEnable", baseParameter[5]);
			map.put("baseHeart",baseParameter[6]);
			map.put("KBrightnessLevel",baseParameter[7]);
			map.put("KWatchFaceStyle",baseParameter[8]);
			listener.dataCallback(map, SendCmdState.GET_DEVICE_INFO);
			break;
		case 0x56:
			listener.dataCallback(ResolveUtil.getHrvTestData(value), SendCmdState.GET_HRV_DATA);
			break;
		case 0x51:// 获取一周内数据
			listener.dataCallback(ResolveUtil.getTotalStepData(value), SendCmdState.GET_STEP_DATA);
			break;
		case 0x52:// 获取详细数据
			listener.dataCallback(ResolveUtil.getDetailData(value), SendCmdState.GET_STEP_DETAIL);
			break;
		case 0x53:// 获取睡眠数据
			listener.dataCallback(ResolveUtil.getSleepData(value), SendCmdState.GET_SLEEP_DETAIL);
			break;
		case 0x09://获取运动数据
			// Packets with this opcode are accepted only at exactly ResolveUtil.activityLength
			// bytes; any other length is dropped with no callback.
			if (value.length != ResolveUtil.activityLength) {
				return;
			}
			String[] activityData = ResolveUtil.getActivityData(value);
			map.put("totalSteps", activityData[0]);
			map.put("calories", activityData[1]);
			map.put("distance", activityData[2]);
			map.put("time", activityData[3]);
			map.put("heartValue", activityData[4]);
			map.put("ExerciseTime",activityData[5]);
			// KTemp is read from the seventh parsed field only when ResolveUtil.activityLength is
			// above 22; otherwise the map has six keys.
			if(ResolveUtil.activityLength > 22 ){
				map.put("KTemp",activityData[6]);
			}
			// Reported as SET_STEP_MODEL because setStepModel sends the same 0x09 opcode.
			listener.dataCallback(map, SendCmdState.SET_STEP_MODEL);
			break;
		case 0x54://获取心率数据
			listener.dataCallback(ResolveUtil.getHeartData(value), SendCmdState.GET_HEART_DATA);
			break;
		case 0x57:
			// 0x57 is also the opcode readClock and deleteAllClock send.
			listener.dataCallback(ResolveUtil.getClockData(value), SendCmdState.GET_ALARM);
			break;
		case 0x55:
			listener.dataCallback(ResolveUtil.getOnceHeartData(value), SendCmdState.GET_ONCE_HEARTDATA);
			break;
		case 0x23:
			// Acknowledges both setClock and setClockData, which both start their packets with
			// 0x23.
			listener.dataCallback(ResolveUtil.updateClockSuccessful(value), SendCmdState.SET_ALARM);
			break;
		case 0x22:
			map.put("macAddress", ResolveUtil.getDeviceAddress(value));
			listener.dataCallback(map, SendCmdState.READ_MAC_ADDRESS);
			break;
		case 0x27:
			map.put("Version", ResolveUtil.getDeviceVersion(value));
			listener.dataCallback(map, SendCmdState.READ_VERSION);
			break;
		case 0x13:
			map.put("battery", ResolveUtil.getDeviceBattery(value));
			listener.dataCallback(map, SendCmdState.READ_DEVICE_BATTERY);
			break;
		case 0x4B:
			map.put("stepGoal", ResolveUtil.getGoal(value));
			listener.dataCallback(map, SendCmdState.GET_GOAL);
			break;
		case 0x41://设备时间
			map.put("deviceTime", ResolveUtil.getDeviceTime(value));
			map.put("KGpsTime",ResolveUtil.getGpsTime(value));
			// Reads bytes 8 and 13, so this reply must be at least 14 bytes long.
			map.put("KPhoneDataLength",""+ResolveUtil.getValue(value[8],0));
			map.put("KTimeZone",""+ResolveUtil.getValue(value[13],0));
			Log.i(TAG, "receiveUpdateValue: "+ResolveUtil.getValue(value[13],0));
			listener.dataCallback(map, SendCmdState.GET_DEVICE_Time);
			break;
		case 0x26://运动时间段
			String[] activityAlarm = ResolveUtil.getActivityAlarm(value);
			map.put("sportStartHour", activityAlarm[0]);
			map.put("sportStartMinter", activityAlarm[1]);
			map.put("sportEndHour", activityAlarm[2]);
			map.put("sportEndMinter", activityAlarm[3]);
			map.put("sportWeek", activityAlarm[4]);
			map.put("sportNotifier", activityAlarm[5]);
			map.put("sportMinStep", activityAlarm[6]);
			listener.dataCallback(map, SendCmdState.READ_SPORT_PERIOD);
			break;
		case 0x3E:
			map.put("deviceName",ResolveUtil.getDeviceName(value));
			listener.dataCallback(map, SendCmdState.GET_DEVICE_NAME);
			break;
		case 0x2b:
			String[] autoHeartInfo = ResolveUtil.getAutoHeart(value);
			map.put("workModel", autoHeartInfo[0]);
			map.put("heartStartHour", autoHeartInfo[1]);
			map.put("heartStartMinter", autoHeartInfo[2]);
			map.put("heartEndHour", autoHeartInfo[3]);
			map.put("heartEndMinter", autoHeartInfo[4]);
			map.put("heartWeek", autoHeartInfo[5]);
			map.put("workTime", autoHeartInfo[6]);
			listener.dataCallback(map, SendCmdState.GET_AUTOMIC_HEART);
			break;
		case 0x19://设置运动模式
			map.put("KEnable_exercise",ResolveUtil.getValue(value[1],0)+"");
			listener.dataCallback(map,SendCmdState.Set_EXERCISE_MODE);
			break;
		case 0x5c://获取一周内运动模式数据
			listener.dataCallback(ResolveUtil.getExerciseData(value), SendCmdState.GET_SPORTMODEL_DATA);
			break;
			case 0x5d://获取体脂数据
				listener.dataCallback(ResolveUtil.getBodyFatData(value), SendCmdState.GET_BODYFAT_RESULT);
				break;
			case 0x5a://获取GPS数据
				listener.dataCallback(ResolveUtil.getHistoryGpsData(value), SendCmdState.GET_GPS_DATA);
				break;
		case 0x18://获取一周内运动模式数据手机界面
			listener.dataCallback(ResolveUtil.getActivityExerciseData(value), SendCmdState.ACTIVITY_EXERCISE_DATA);
			break;
		case 0x34://获取GPS功能中的当前步数
			// Packets of exactly 16 bytes with this opcode are ignored; only other lengths are
			// parsed and reported.
			if(value.length == 16){
				return ;
			}
			listener.dataCallback(ResolveUtil.getActivityGpsData(value), SendCmdState.ACTIVITY_GPS_DATA);
			break;
		case 0x60:
			listener.dataCallback(ResolveUtil.getTempData(value),SendCmdState.GetTempData);
			break;
		case 0x16:
			listener.dataCallback(ResolveUtil.function(value), SendCmdState.Function);
			break;
		case (byte)0x9E:
			listener.dataCallback(map, SendCmdState.EnterEcg);
			break;
		case (byte)0x9C:
			listener.dataCallback(ResolveUtil.getEcgPPGResult(value), SendCmdState.ResultEcg);
			break;
		case (byte) 0x90:
			map.put("KGpsResCheck0", ""+ResolveUtil.getValue(value[1],0));
			map.put("KGpsResCheck1", ""+ResolveUtil.getValue(value[2],0));
			listener.dataCallback(map, SendCmdState.CHECK_RESUPDATE);
			break;
		// Walks the items from byte 1: item length is the length byte plus 2 header bytes, and
		// index advances by that amount. For {0x88, 0x05, 0x01, 0x02}, index 1 gives itemLength 1
		// + 2 = 3, disturbState is read from value[3], and index 4 then ends the loop. All items
		// write into one map, so a repeated type overwrites the earlier keys.
		case (byte) 0x88: {
			// 数据由多段组成：类型(1字节) + 长度(1字节) + 内容
			int length = value.length;
			int itemLength;
			// The condition ensures the length byte at index + 1 exists before it is read.
			for (int index = 1; index + 1 < length; index += itemLength) {
				itemLength = (value[index + 1] & 0xFF) + 2;
				// An item that claims more bytes than remain ends parsing; items already read stay
				// in the map.
				if (index + itemLength > length) {
					break;
				}
				switch (value[index]) {
				case 0x01: {
					// Each type checks a minimum item length before reading fixed offsets. A
					// shorter item adds no keys, and parsing moves on to the next item.
					if (itemLength < 7) {
						break;
					}
					int progress = ResolveUtil.getValue(value[index + 2], 0);
					int testValue = ResolveUtil.getValue(value[index + 3], 0) + ResolveUtil.getValue(value[index + 4], 1);
					int curve = ResolveUtil.getValue(value[index + 5], 0) + ResolveUtil.getValue(value[index + 6], 1);
					map.put("bloodTestProgress", String.valueOf(progress));
					map.put("bloodTestValue", String.valueOf(testValue));
					map.put("bloodTestCurve", String.valueOf(curve));
					break;
				}
				case 0x02: {
					if (itemLength < 8) {
						break;
					}
					int percent = ResolveUtil.getValue(value[index + 2], 0);
					int rebound = ResolveUtil.getValue(value[index + 3], 0) + ResolveUtil.getValue(value[index + 4], 1);
					int resultMax = ResolveUtil.getValue(value[index + 5], 0) + ResolveUtil.getValue(value[index + 6], 1);
					int resultRank = ResolveUtil.getValue(value[index + 7], 0);
					map.put("bloodPercent", String.valueOf(percent));
					map.put("bloodRebound", String.valueOf(rebound));
					map.put("bloodResultMax", String.valueOf(resultMax));
					map.put("bloodResultRank", String.valueOf(resultRank));
					break;
				}
				case 0x03: {
					if (itemLength < 6) {
						break;
					}
					int progress = ResolveUtil.getValue(value[index + 2], 0);
					int width = ResolveUtil.getValue(value[index + 3], 0) + ResolveUtil.getValue(value[index + 4], 1);
					int hrvValue = ResolveUtil.getValue(value[index + 5], 0);
					map.put("hrvTestProgress", String.valueOf(progress));
					map.put("hrvTestWidth", String.valueOf(width));
					map.put("hrvTestValue", String.valueOf(hrvValue));
					break;
				}
				case 0x04: {
					if (itemLength < 11) {
						break;
					}
					int resultState = ResolveUtil.getValue(value[index + 2], 0) + ResolveUtil.getValue(value[index + 3], 1);
					int resultAvg = ResolveUtil.getValue(value[index + 4], 0) + ResolveUtil.getValue(value[index + 5], 1);
					int resultTotal = ResolveUtil.getValue(value[index + 6], 0) + ResolveUtil.getValue(value[index + 7], 1);
					int resultCount = ResolveUtil.getValue(value[index + 8], 0);
					int resultTired = ResolveUtil.getValue(value[index + 9], 0);
					int resultValue = ResolveUtil.getValue(value[index + 10], 0);
					map.put("hrvResultState", String.valueOf(resultState));
					map.put("hrvResultAvg", String.valueOf(resultAvg));
					map.put("hrvResultTotal", String.valueOf(resultTotal));
					map.put("hrvResultCount", String.valueOf(resultCount));
					map.put("hrvResultTired", String.valueOf(resultTired));
					map.put("hrvResultValue", String.valueOf(resultValue));
					break;
				}
				case 0x05:
					if (itemLength < 3) {
						break;
					}
					map.put("disturbState", String.valueOf(ResolveUtil.getValue(value[index + 2], 0)));
					break;
				case 0x06:
					if (itemLength < 3) {
						break;
					}
					map.put("slipHand", String.valueOf(ResolveUtil.getValue(value[index + 2], 0)));
					break;
				case 0x0a: {
					StringBuffer buffer = new StringBuffer();
					// Reads 16-bit samples in pairs from the payload of itemLength - 2 bytes, and
					// an odd trailing byte is ignored. A 4-byte payload yields two samples, at j =
					// 0 and j = 2.
					for (int j = 0; j + 1 < itemLength - 2; j += 2) {
						int ppgValue = ResolveUtil.getValue(value[index + 2 + j], 0) + ResolveUtil.getValue(value[index + 3 + j], 1);
						// 转为有符号16位数
						if (ppgValue >= 32768) {
							// For example 0xFFFF, which is 65535, becomes -1.
							ppgValue -= 65536;
						}
						buffer.append(ppgValue);
						buffer.append(",");
					}
					String ppgData = buffer.toString();
					// Samples are joined with commas and the trailing comma is cut. An empty
					// payload adds no ppgData key.
					if (ppgData.length() > 0) {
						map.put("ppgData", ppgData.substring(0, ppgData.length() - 1));
					}
					break;
				}
				default:
					break;
				}
			}
			// The callback fires even when no item yielded keys, with an empty map.
			listener.dataCallback(map, SendCmdState.GET_HRV_TESTDATA);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Writes the character codes of the first six characters of the ID's string form into bytes 1
	 * to 6, so an ID of 123456 gives 0x31 through 0x36. An ID string shorter than six characters
	 * makes charAt throw StringIndexOutOfBoundsException, and characters past the sixth are
	 * dropped.
	 */
	public static byte[] setDeviceId(DeviceID deviceID) {
		byte[] data = new byte[16];
		data[0] = 0x05;
		String id = String.valueOf(deviceID.getDeviceID());
		for (int i = 0; i < 6; i++) {
			data[i+1] = (byte) id.charAt(i);
		}
		crcValue(data);
		return data;
	}

	public static byte[] HRVData(ControlHRV controlHRV) {
		byte[] data = new byte[16];
		data[0] = 0x28;
		// Byte 1 is 1 when the HRV state is on and 0 otherwise.
		data[1] = (byte) (controlHRV.isHrvState() ? 1 : 0);
		crcValue(data);
		return data;
	}
		// 血压
	public static byte[] BloodData(int times) {
		byte[] data = new byte[16];
		data[0] = 0x53;
		data[1] = (byte) times;
		crcValue(data);
		return data;
	}

	// ppg的波形
	public static byte[] PPGWave(int millions) {
		byte[] data = new byte[16];
		data[0] = 0x33;
		data[1] = (byte) millions;
		crcValue(data);
		return data;
	}

	// 获取心率或者血压的历史数据
	public static byte[] GetHeartAndBloodPressureHistoryData() {
		byte[] data = new byte[16];
		data[0] = 0x76;
		crcValue(data);
		return data;
	}

	// 获取HRV测试历史数据
	public static byte[] GetHRVTestData(GetData getHRV) {
		byte[] data = new byte[16];
		data[0] = 0x56;
		int day = getHRV.getDataNum();
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}

	// 获取血压历史数据
	public static byte[] GetBloodHistoryData() {
		byte[] data = new byte[16];
		data[0] = 0x78;
		crcValue(data);
		return data;
	}

	// 按天删除历史数据
	public static byte[] DeleteHistoryDataWithDay(int day) {
		// Uses the same 0x04 opcode as getDeviceInfo, with the day in byte 1.
		byte[] data = new byte[16];
		data[0] = 0x04;
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}


	/**
	 * 设置基础心率
	 * @param baseHeartRate
	 * @return
	 */
	public static byte[] SetBaseHeartRate(int baseHeartRate) {
		byte[] data = new byte[16];
		data[0] = 0x6C;
		data[1] = (byte)baseHeartRate;
		crcValue(data);
		return data;
	}


	/**
	 * 获取基础心率
	 * @return
	 */
	public static byte[] GetBaseHeartRate() {
		byte[] data = new byte[16];
		data[0] = 0x6D;
		crcValue(data);
		return data;
	}



	/**
	 * 设置心率区间
	 * @param automicHeart
	 * @return
	 */
	public static byte[] SetAutoHeartZone(AutomicHeart automicHeart) {
		// The window start and end go in bytes 2 to 5 and the week value in byte 6. The 16-bit
		// time is split low byte first, so 300 (0x012C) gives byte 7 = 0x2C and byte 8 = 0x01;
		// bits above 16 are dropped.
		byte[] data = new byte[16];
		int timer = automicHeart.getTime();
		data[0] = 0x2a;
		data[1] = (byte)(automicHeart.getOpen());
		data[2] = (byte) ResolveUtil.getTimeValue(automicHeart.getStartHour());
		data[3] = (byte) ResolveUtil.getTimeValue(automicHeart.getStartMinute());
		data[4] = (byte) ResolveUtil.getTimeValue(automicHeart.getEndHour());
		data[5] = (byte) ResolveUtil.getTimeValue(automicHeart.getEndMinute());
		data[6] = (byte)(automicHeart.getWeek());
		data[7] = (byte) (timer & 0xFF);//最低有效位
		data[8] = (byte) ((timer >> 8) & 0xFF);//次低有效位
		crcValue(data);
		return data;
	}


	/**
	 * 获取心率区间
	 * @return
	 */
	public static byte[] GetAutoHeartZone() {
		byte[] data = new byte[16];
		data[0] = 0x2b;
		crcValue(data);
		return data;
	}

	// 开始心率测试
	public static byte[] StartHeartRateMode() {
		// StartHeartRateMode and StopHeartRateMode use the same opcode 0x2c and differ only in
		// byte 1: 1 to start, 0 to stop.
		byte[] data = new byte[16];
		data[0] = 0x2c;
		data[1] = 0x01;
		crcValue(data);
		return data;
	}

	// 停止心率模式
	public static byte[] StopHeartRateMode() {
		byte[] data = new byte[16];
		data[0] = 0x2c;
		data[1] = 0x00;
		crcValue(data);
		return data;
	}

	// 设置工作模式
	public static byte[] SetHeartRateDataMode(int setHeart) {
		// Uses the same 0x19 opcode as setExerciseMode, whose reply receiveUpdateValue reports as
		// Set_EXERCISE_MODE.
		byte[] data = new byte[16];
		data[0] = 0x19;
		data[1] = (byte) setHeart;
		crcValue(data);
		return data;
	}

	public static byte[] GetHeartRateData(GetData getHeart) {
		byte[] data = new byte[16];
		data[0] = 0x54;
		int day = getHeart.getDataNum();
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}

	public static byte[] GetGpsData(GetData getGpsData){
		byte[] data = new byte[16];
		data[0] = 0x5a;
		data[1] = (byte) getGpsData.getDataNum();
		crcValue(data);
		return data;
	}

	public static byte[] GetSportData(GetData getSportData){
		byte[] data = new byte[16];
		data[0] = 0x5c;
		data[1] = (byte) getSportData.getDataNum();
		crcValue(data);
		return data;
	}

	public static byte[] GetOnceHeartRateData(GetData onceHeart) {
		byte[] data = new byte[16];
		data[0] = 0x55;
		int day = onceHeart.getDataNum();
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}

	/**
	 * 按编号读取历史心率数据
	 * @param number
	 * @return
	 */
	public static byte[] ReadHistoryHeartRateWithNumber(int number) {
		byte[] data = new byte[16];
		data[0] = 0x2f;
		data[1] = (byte) number;
		crcValue(data);
		return data;
	}

	// 设置运动目标
	public static byte[] SetGoal(PersonalGoal goal) {
		// The goal is stored low byte first in bytes 1 to 4, so 10000 (0x2710) gives byte 1 =
		// 0x10, byte 2 = 0x27 and zeros in bytes 3 and 4.
		int sportGoal = goal.getStepGoal();
		byte[] data = new byte[16];
		data[0] = 0x0b;
		data[4] = (byte) ((sportGoal >> 24) & 0xFF);
		data[3] = (byte) ((sportGoal >> 16) & 0xFF);
		data[2] = (byte) ((sportGoal >> 8) & 0xFF);
		data[1] = (byte) (sportGoal & 0xFF);
		crcValue(data);
		return data;
	}

	public static byte[] GetGoal() {
		byte[] data = new byte[16];
		data[0] = 0x4b;
		crcValue(data);
		return data;
	}

	/**
	 * Built for both OTA_START and Enter_DfuMode.
	 */
	public static byte[] startOTA() {
		byte[] data = new byte[16];
		data[0] = 0x47;
		crcValue(data);
		return data;
	}
	// 设置用户信息
	public static byte[] setInfo(SendData sendData) {
		// When sendData is not a SetPersonalInfo, the result is 16 zero bytes with no opcode or
		// checksum. Each field keeps only its low 8 bits, so a height of 260 is sent as 4.
		byte[] data = new byte[16];
		if (sendData instanceof SetPersonalInfo) {
			SetPersonalInfo info2 = (SetPersonalInfo) sendData;
			int sex = info2.getSex();
			int age = info2.getAge();
			int height = info2.getHeight();
			int weight = info2.getWeight();
			int stepLength = info2.getStepLength();
			data[0] = 0x02;
			data[1] = (byte) sex;
			data[2] = (byte) age;
			data[3] = (byte) height;
			data[4] = (byte) weight;
			data[5] = (byte) stepLength;
			crcValue(data);
		}
		return data;
	}

	// 获取用户信息
	public static byte[] getInfo() {
		byte[] data = new byte[16];
		data[0] = 0x42;
		crcValue(data);
		return data;
	}

	/**
	 * The zone bytes are written before the SetTime check, so a non-SetTime argument returns an
	 * array with only bytes 8 and 9 set and no opcode or checksum. crcValue runs after them, so
	 * the checksum covers them.
	 */
	public static byte[] setDeviceTime(SendData sendData) {
		byte[] data = new byte[16];

		int currentTimeInMillis = (int) (ResolveUtil.getCurrentTimeZone() * 60);

		// Bytes 8 and 9 hold the magnitude of the scaled zone value, low byte first.
		data[9] =(byte) ((Math.abs(currentTimeInMillis) >> 8) & 0XFF) ;
		data[8] = (byte) (Math.abs(currentTimeInMillis) & 0XFF);

		// The top bit of byte 9 marks a positive value. For 480 (0x01E0), byte 8 = 0xE0 and byte 9
		// = 0x01 + 0x80 = 0x81. For -300, the bytes are 0x2C and 0x01 with no flag.
		if(currentTimeInMillis>0){
			data[9] += 1<<7;
		}

		if (sendData instanceof SetTime) {
			SetTime time = (SetTime) sendData;
			int year = time.getYear(); // 年
			int month = time.getMonth(); // 月
			int day = time.getDay();
			int hour = time.getHour();
			int minute = time.getMinute();
			int second = time.getSecond();
			data[0] = 0x01;
			data[1] = ResolveUtil.getTimeValue(year);
			data[2] = ResolveUtil.getTimeValue(month);
			data[3] = ResolveUtil.getTimeValue(day);
			data[4] = ResolveUtil.getTimeValue(hour);
			data[5] = ResolveUtil.getTimeValue(minute);
			data[6] = ResolveUtil.getTimeValue(second);
			crcValue(data);
		}
		return data;
	}

	public static byte[] getDeviceTime() {
		byte[] data = new byte[16];
		data[0] = 0x41;
		crcValue(data);
		return data;
	}

	/**
	 * 获取步数详细数据
	 *
	 * @param getStepDetail
	 * @return
	 */
	public static byte[] getDetailDataWithDay(GetData getStepDetail) {
		byte[] data = new byte[16];
		data[0] = 0x52;
		int day = getStepDetail.getDataNum();
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}

	/**
	 * Uses insertDateValueNoH, so only year, month and day go into bytes 4 to 6. The other
	 * date-based builders also fill hour, minute and second in bytes 7 to 9.
	 */
	public static byte[] getTotalDataWithDate(int day,String date) {
		byte[] data = new byte[16];
		data[0] = 0x51;
		data[1] = (byte)day;
		insertDateValueNoH(data, date);
		crcValue(data);
		return data;
	}


	/**
	 * 获取步数详细数据
	 *
	 * @param day
	 * @param date
	 * @return
	 */
	public static byte[] getDetailDataWithDate(int day,String date) {
		byte[] data = new byte[16];
		data[0] = 0x52;
		data[1] = (byte)day;
		insertDateValue(data, date);
		crcValue(data);
		return data;
	}

	public static byte[] getSleepDataWithDate(int day,String date){
		byte[] data = new byte[16];
		data[0] = 0x53;
		data[1] = (byte)day;
		insertDateValue(data, date);
		crcValue(data);
		return data;
	}

	public static byte[] getStaticHeartDataWithDate(int day,String date){
		byte[] data = new byte[16];
		data[0] = 0x55;
		data[1] = (byte)day;
		insertDateValue(data, date);
		crcValue(data);
		return data;
	}

	public static byte[] getHeartDataWithDate(int day,String date){
		byte[] data = new byte[16];
		data[0] = 0x54;
		data[1] = (byte)day;
		insertDateValue(data, date);
		crcValue(data);
		return data;
	}
	public static byte[] GetGpsDataWithDate(int day,String date){
		byte[] data = new byte[16];
		data[0] = 0x5a;
		data[1] = (byte)day;
		insertDateValue(data, date);
		crcValue(data);
		return data;
	}

	public static byte[] GetSportDataWithDate(int day,String date){
		byte[] data = new byte[16];
		data[0] = 0x5c;
		data[1] = (byte)day;
		insertDateValue(data, date);
		crcValue(data);
		return data;
	}

	// date 格式: yyyy.MM.dd HH:mm:ss
	public static void insertDateValue(byte[] data, String date) {
		// Fills bytes 4 to 9 of data in place, so callers must run crcValue afterwards for the
		// checksum to include them. A null or empty date leaves the array untouched. A string not
		// in the expected form throws NumberFormatException or ArrayIndexOutOfBoundsException.
		if(TextUtils.isEmpty(date)){
			return;
		}
		String[] times = date.split(" ");
		// The dot has to be escaped because split takes a regular expression.
		int year = Integer.parseInt(times[0].split("\\.")[0]);
		int month = Integer.parseInt(times[0].split("\\.")[1]);
		int day = Integer.parseInt(times[0].split("\\.")[2]);

		int hour= Integer.parseInt(times[1].split(":")[0]);
		int minute = Integer.parseInt(times[1].split(":")[1]);
		int second = Integer.parseInt(times[1].split(":")[2]);

		data[4] = (byte) ResolveUtil.getTimeValue(year);
		data[5] = (byte) ResolveUtil.getTimeValue(month);
		data[6] = (byte) ResolveUtil.getTimeValue(day);
		data[7] = (byte) ResolveUtil.getTimeValue(hour);
		data[8] = (byte) ResolveUtil.getTimeValue(minute);
		data[9] = (byte) ResolveUtil.getTimeValue(second);

	}

	public static void insertDateValueNoH(byte[] data, String date) {
		// Reads only the part before the first space, so input with or without a time works, and
		// bytes 7 to 9 are left as they were.
		if(TextUtils.isEmpty(date)){
			return;
		}
		String[] times = date.split(" ");
		int year = Integer.parseInt(times[0].split("\\.")[0]);
		int month = Integer.parseInt(times[0].split("\\.")[1]);
		int day = Integer.parseInt(times[0].split("\\.")[2]);



		data[4] = (byte) ResolveUtil.getTimeValue(year);
		data[5] = (byte) ResolveUtil.getTimeValue(month);
		data[6] = (byte) ResolveUtil.getTimeValue(day);

	}

	public static byte[] getTotalDataWithDay(GetData setSleep) {
		byte[] data = new byte[16];
		data[0] = 0x51;
		int day = setSleep.getDataNum();
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}

	/**
	 * 获取版本号
	 * @return
	 */
	public static byte[] getVersion() {
		byte[] data = new byte[16];
		data[0] = 0x27;
		crcValue(data);
		return data;
	}

	public static byte[] readClock(GetData read) {
		byte[] data = new byte[16];
		data[0] = 0x57;
		int day = read.getDataNum();
		data[1] = (byte) day;
		crcValue(data);
		return data;
	}

	public static byte[] setClock(Clock clock){
		// Builds a single-clock packet of 37 bytes: 7 header bytes plus up to 30 content bytes,
		// with no checksum byte. The enable flag and clock count that setClockData writes are
		// absent here. The length byte is the real content length, so empty content sends 0 where
		// setClockData sends 1.
		byte[] data = new byte[37];
		byte[] bytes = getInfoValue(clock.getContent(), 30);
		data[0] = 0x23;
		data[1] = (byte) clock.getNumber();
		data[2] = (byte) clock.getType();
		data[3] = ResolveUtil.getTimeValue(clock.getHour());
		data[4] = ResolveUtil.getTimeValue(clock.getMinute());
		data[5] = (byte) clock.getWeek();
		data[6] = (byte) bytes.length;
		System.arraycopy(bytes, 0, data, 7, bytes.length);
		return data;
	}

	/**
	 * 设置运动时间段
	 *
	 * @param sportPeriod
	 * @return
	 */
	public static byte[] setActivityAlarm(SportPeriod sportPeriod) {
		// Only the low 8 bits of the least-step count are sent, so 300 arrives as 44. The interval
		// is likewise truncated to one byte.
		byte[] data = new byte[16];
		data[0] = 0x25;
		data[1] = (byte) ResolveUtil.getTimeValue(sportPeriod.getStartHour());
		data[2] = (byte) ResolveUtil.getTimeValue(sportPeriod.getStartMinute());
		data[3] = (byte) ResolveUtil.getTimeValue(sportPeriod.getEndHour());
		data[4] = (byte) ResolveUtil.getTimeValue(sportPeriod.getEndMinute());
		data[5] = (byte) sportPeriod.getWeek();
		data[6] = (byte) sportPeriod.getIntervalTime();
		data[7] = (byte) (sportPeriod.getLeastStep() & 0xFF);
		data[8] = (byte) (sportPeriod.isEnable() ? 1 : 0);
		crcValue(data);
		return data;
	}

	/**
	 * 获取运动时间段
	 *
	 * @return
	 */
	public static byte[] getActivityAlarm() {
		byte[] data = new byte[16];
		data[0] = 0x26;
		crcValue(data);
		return data;
	}

	/**
	 * 恢复出厂设置
	 *
	 * @return
	 */
	public static byte[] reset() {
		byte[] data = new byte[16];
		data[0] = 0x12;
		crcValue(data);
		return data;
	}

	public static byte[] GetMacAddress() {
		byte[] data = new byte[16];
		data[0] = 0x22;
		crcValue(data);
		return data;
	}

	public static byte[] GetBatteryLevel() {
		byte[] data = new byte[16];
		data[0] = 0x13;
		crcValue(data);
		return data;
	}

	/**
	 * mcu复位
	 * @return
	 */
	public static byte[] MCUReset() {
		byte[] data = new byte[16];
		data[0] = 0x2e;
		crcValue(data);
		return data;
	}
	/**
	 * 设置设备名称
	 *
	 * @param name
	 * @return
	 */
	public static byte[] SetDeviceName(DeviceName name) {
		// Up to 14 characters fill bytes 1 to 14, leaving byte 15 for the checksum, and longer
		// names are cut. Each char is cast to byte, keeping only its low 8 bits, so only
		// characters below 256 pass through unchanged.
		byte[] data = new byte[16];
		String TextString = name.getName();
		data[0] = 0x3d;
		int length;
		if (TextString.length() > 14) {
			length = 14;
		} else {
			length = TextString.length();
		}
		for (int i = 0; i < length; i++) {
			data[i + 1] = (byte) TextString.charAt(i);
		}
		crcValue(data);
		return data;
	}
	/**
	 * 获取设备名称
	 *
	 * @return
	 */
	public static byte[] GetDeviceName() {
		byte[] data = new byte[16];
		data[0] = 0x3e;
		crcValue(data);
		return data;
	}
	/**
	 * 设置距离单位
	 * @param SetUnit
	 * @return
	 */
	public static byte[] SetDistanceUnit(int SetUnit) {
		byte[] data = new byte[16];
		data[0] = 0x0f;
		data[1] = (byte) SetUnit;
		crcValue(data);
		return data;
	}

	/**
	 * 获取距离单位
	 * @return
	 */

	public static byte[] GetDistanceUnit() {
		byte[] data = new byte[16];
		data[0] = 0x4F;
		crcValue(data);
		return data;
	}

	public static byte[] SetTimeModeUnit(int SetTimeMode) {
		byte[] data = new byte[16];
		data[0] = 0x37;
		data[1] = (byte) SetTimeMode;
		crcValue(data);
		return data;
	}

	/**
	 * 获取小时制
	 * @return
	 */

	public static byte[] GetTimeMode() {
		byte[] data = new byte[16];
		data[0] = 0x38;
		crcValue(data);
		return data;
	}

	// 获取屏幕显示模式
	public static byte[] GetScreenMode() {
		byte[] data = new byte[16];
		data[0] = (byte) 0x92;
		crcValue(data);
		return data;
	}

	// 设置屏幕显示模式
	public static byte[] SetScreenMode(int screenMode) {
		byte[] data = new byte[16];
		data[0] = (byte) 0x91;
		data[1] = (byte) screenMode;
		crcValue(data);
		return data;
	}

	public static byte[] disableAncs() {
		// Uses the same 0x03 opcode as setDeviceInfo and the watch-face builders, but sets only
		// byte 6, to 0x80, and leaves every other setting byte zero.
		byte[] data = new byte[16];
		data[0] = 0x03;
		data[6] = (byte) 0x80;
		crcValue(data);
		return data;
	}

	public static byte[] getDeviceInfo() {
		byte[] data = new byte[16];
		data[0] = 0x04;
		crcValue(data);
		return data;
	}

	public static byte[] getHome() {
		byte[] data = new byte[16];
		data[0] = 0x10;
		crcValue(data);
		return data;
	}

	public static byte[] setStepModel(StepModel stepModel) {
		// Chooses startGo or stopGo by the flag. Both send opcode 0x09, whose reply
		// receiveUpdateValue reports as SET_STEP_MODEL.
		byte[] data = null;
		if (stepModel.isStepState()) {
			data = startGo();
		} else {
			data = stopGo();
		}
		return data;
	}

	public static byte[] startGo() {
		byte[] data = new byte[16];
		data[0] = 0x09;
		data[1] = 0x01;
		crcValue(data);
		return data;
	}

	public static byte[] stopGo() {
		byte[] data = new byte[16];
		data[0] = 0x09;
		data[1] = 0x00;
		crcValue(data);
		return data;
	}

	public static byte[] enableGetTemp(boolean KCurrentTemp){
		// Produces the same bytes as startGo, with byte 2 also set to 1.
		byte[] data = new byte[16];
		data[0] = 0x09;
		data[1] = 0x01;
		data[2] = 0x01;
		crcValue(data);
		return data;
	}

	public static byte[] enableGps() {
		// enableGps and disableGps use opcode 0x34 with 1 or 0 in byte 1. receiveUpdateValue
		// ignores replies with this opcode that are exactly 16 bytes long.
		byte[] data = new byte[16];
		data[0] = 0x34;
		data[1] = 0x01;
		crcValue(data);
		return data;
	}

	public static byte[] disableGps() {
		byte[] data = new byte[16];
		data[0] = 0x34;
		data[1] = 0x00;
		crcValue(data);
		return data;
	}

	public static byte[] enterCarmera() {
		byte[] data = new byte[16];
		data[0] = 0x20;
		crcValue(data);
		return data;
	}

	/**
	 * 设置通知消息
	 *
	 * @param notifier
	 * @return
	 */
	public static byte[] setNotifyData(Notifier notifier) {
		// A Notifier1790 type gets a 124-byte packet with info and title in separate fixed slots;
		// any other type goes to setNotifyData1810. Neither form has a checksum.
		if(notifier.getNotifierType() instanceof Notifier1790) {
			String info = notifier.getInfo();
			String title = notifier.getTitle();
			byte[] value1 = null;
			byte[] value2 = null;
			if (TextUtils.isEmpty(info)) {
				value1 = new byte[1];
			} else {
				value1 = getInfoValue(info, 60);
			}
			if (TextUtils.isEmpty(title)) {
				value2 = new byte[1];
			} else {
				value2 = getInfoValue(title, 60);
			}
			// Info length is at byte 2 and up to 60 info bytes fill 3 to 62. Title length is at 63
			// and up to 60 title bytes fill 64 to 123, so the two 60-byte limits exactly fill the
			// 124 bytes. An empty field is sent as length 1 with a single zero byte.
			byte[] bytes = new byte[124];
			bytes[0] = 0x4d;
			bytes[1] = (byte) notifier.getType();
			bytes[2] = (byte) value1.length;
			System.arraycopy(value1, 0, bytes, 3, value1.length);
			bytes[63] =  (byte) value2.length;
			System.arraycopy(value2, 0, bytes, 64, value2.length);
			return bytes;
		}
		return setNotifyData1810(notifier);
	}


	//for 1810
	public static byte[] setNotifyData1810(Notifier notifier) {
		// Joins title and info as "title:info" into one slot of at most 60 UTF-8 bytes at offset
		// 3. Null strings become empty first. Only the info value decides whether content is sent:
		// an empty info sends a single zero byte even when a title is present.
		String info = notifier.getInfo();
		if(TextUtils.isEmpty(info)){
			info = "";
		}
		String title = notifier.getTitle();
		if(TextUtils.isEmpty(title)){
			title = "";
		}
		String mess = "";
		mess = title+":"+ info;
		byte[] value1 = null;
		if (TextUtils.isEmpty(info)) {
			value1 = new byte[1];
		} else {
			value1 = getInfoValue(mess, 60);
		}
		byte[] bytes = new byte[124];
		bytes[0] = 0x4d;
		bytes[1] = (byte) notifier.getType();
		bytes[2] = (byte) value1.length;
		System.arraycopy(value1, 0, bytes, 3, value1.length);
		return bytes;
	}

	// 按字符边界截取UTF-8字节，不超过length
	public static byte[] getInfoValue(String text, int length) {
		// Input shorter than length comes back unchanged. Otherwise the text is walked one code
		// point at a time, adding each one's UTF-8 size, and the result is exactly length bytes:
		// the whole characters that fit, then zero padding if the next character would straddle
		// the limit. For "你好" with length 4, the first character brings index to 3 and the second
		// would reach 6, so 3 bytes are copied and byte 3 stays zero. Null text throws
		// NullPointerException.
		byte[] value = null;
		try {
			value = text.getBytes("UTF-8");
			if (value.length >= length) {
				byte[] cut = new byte[length];
				char[] charArray = text.toCharArray();
				int index = 0;
				// Stepping by Character.charCount keeps a surrogate pair together as one 4-byte
				// character, so it is never split.
				for (int i = 0; i < charArray.length; i += Character.charCount(Character.codePointAt(charArray, i))) {
					String string = new String(Character.toChars(Character.codePointAt(charArray, i)));
					byte[] bytes = string.getBytes("UTF-8");
					if (index + bytes.length == length) {
						System.arraycopy(value, 0, cut, 0, cut.length);
						value = cut;
						break;
					} else if (index + bytes.length > length) {
						System.arraycopy(value, 0, cut, 0, index);
						value = cut;
						break;
					} else {
						index = index + bytes.length;
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 设置设备信息
	 *
	 * @param sendData
	 * @return
	 */
	public static byte[] setDeviceInfo(SendData sendData) {
		// Each boolean setting is sent as 0x81 when true and 0x80 when false. The base heart rate
		// goes unchanged in byte 9, and brightness is offset by 0x80 in byte 11. A
		// non-DeviceBaseParameter argument gives 16 zero bytes.
		byte[] data = new byte[16];
		if (sendData instanceof DeviceBaseParameter) {
			DeviceBaseParameter parameter = (DeviceBaseParameter) sendData;
			data[0] = 0x03;
			data[1] = (byte) ((parameter.isDistanceUnit()) ? 0x81 : 0x80);// 距离单位
			data[2] = (byte) ((parameter.isShowHour()) ? 0x81 : 0x80);// 小时制
			data[3] = (byte) ((parameter.isRainHandEnable()) ? 0x81 : 0x80);// 摇一摇拍照
			data[4] = (byte) ((parameter.isHandleState()) ? 0x81 : 0x80);// 左右手
			data[5] = (byte) ((parameter.isScreenState()) ? 0x81 : 0x80);// 息屏时间
			data[9] = (byte) (parameter.getBaseHeart());
			data[11] = (byte) (parameter.getBrightnessLevel() + 0x80);
			crcValue(data);
		}
		return data;
	}

	public static byte[] setMotSign(MotSign motSign){
		byte[] data = new byte[16];
		data[0] = 0x36;
		// The value is cast to int and then to byte, so only the low 8 bits of its integer part
		// are sent.
		int value = (int) motSign.getMotValue();
		data[1] = (byte) value;
		crcValue(data);
		return data;
	}

	public static byte[] getSleepData(GetData getSleep) {
		byte[] data = new byte[16];
		data[0] = 0x53;
		data[1] = (byte) getSleep.getDataNum();
		crcValue(data);
		return data;
	}


	/**
	 * 计算Crc值
	 *
	 * @param datas
	 */
	public static void crcValue(byte[] datas) {
		// Adds every byte except the last into a byte, so the sum wraps modulo 256, and stores it
		// in the last position, overwriting whatever was there. For getDeviceTime, opcode 0x41
		// plus fourteen zeros gives 0x41 in byte 15. Builders must call it only after every other
		// byte is written.
		byte crcValue = 0x00;
		for (int i = 0; i < datas.length - 1; i++) {
			crcValue += datas[i];
		}
		datas[datas.length - 1] = (byte) (crcValue & (byte)0xff);
	}



	public static byte[] sendHeartPackage(float KHeartLat,int KSportHeartRateType,int KSportHeartTime) {
		byte[] data = new byte[16];

		int numbers = 0;

		// numbers is an int, so the int overload of getByteArray is chosen and bytes 1 to 4
		// receive its little-endian form. The checksum comes from ResolveUtil.crcValue rather than
		// this class's own.
		byte[] KBaseRateData = getByteArray(numbers);
		data[0] = 0x17;
		System.arraycopy(KBaseRateData, 0, data, 1, KBaseRateData.length);

		ResolveUtil.crcValue(data);
		return data;
	}

	/**
	 * The count goes in byte 1; the reply, opcode 0x5d, is reported as GET_BODYFAT_RESULT.
	 */
	public static byte[] getBodyFatResult(int num){
		byte[] data = new byte[16];
		data[0] = 0x5d;
		data[1] = (byte) num;
		crcValue(data);
		return data;
	}

	public static byte[] getByteArray(float KBaseRate) {
		// Sends the raw IEEE 754 bit pattern, not a rounded integer: 1.0f is 0x3F800000 and
		// becomes {0x00, 0x00, 0x80, 0x3F}.
		float b = KBaseRate;
		int intb = Float.floatToIntBits(b);
		return getByteArray(intb);
	}
	// 小端字节序
	public static byte[] getByteArray(int KValue) {
		// Byte 0 gets the lowest 8 bits, so 0x12345678 gives {0x78, 0x56, 0x34, 0x12}. The
		// arithmetic shift leaves value1 negative when the top bit is set, but the byte cast keeps
		// only the low 8 bits, so the result is unaffected.
		byte[] data = new byte[4];
		int value1 = (KValue & 0xFF000000) >> 24;
		int value2 = (KValue & 0x00FF0000) >> 16;
		int value3 = (KValue & 0x0000FF00) >> 8;
		int value4 = (KValue & 0x000000FF) >> 0;
		data[3] = (byte) value1;
		data[2] = (byte) value2;
		data[1] = (byte) value3;
		data[0] = (byte) value4;
		return data;
	}
	/**
	 * Sends style + 0x80 in byte 12 of an 0x03 settings packet; setWatchFaceCustomStyle adds 0xC0
	 * instead, so style 2 becomes 0x82 or 0xC2. All other setting bytes are zero.
	 */
	public static byte[] setWatchFaceStyle(int style) {
		byte[] data = new byte[16];
		data[0] = (byte) 0x03;
		data[12] = (byte) (style+0x80);
		crcValue(data);
		return data;
	}
	public static byte[] setWatchFaceCustomStyle(int style) {
		byte[] data = new byte[16];
		data[0] = (byte) 0x03;
		data[12] = (byte) (style+0xC0);
		crcValue(data);
		return data;
	}

	public static byte[] setDeviceLanguage(boolean ChineseLanguage){
		byte[] data = new byte[16];
		data[0] = 0x29;
		// Byte 1 is always 1, and byte 2 is 1 for Chinese and 0 otherwise.
		data[1] = 0x01;
		if (ChineseLanguage) {
			data[2] = (byte) 0x01;
		} else {
			data[2] = (byte) 0x00;
		}
		crcValue(data);
		return data;
	}

	public static byte[] checkResUpdate(byte[] KFileInfo,byte[]KFileData){
		// Builds a 26-byte packet with no 8-bit checksum: file length low byte first in bytes 2 to
		// 5, then KFileInfo copied from byte 6, then the file's CalcCRC16 in bytes 22 and 23. The
		// device's 0x90 reply is parsed as CHECK_RESUPDATE.
		byte[] data = new byte[26];
		int KFileLength = KFileData.length;
		int KFileCrc = CalcCRC16(KFileData, KFileLength);
		data[0] = (byte) 0x90;
		data[1] = (byte) 0x01;
		data[2] = (byte) (KFileLength & 0xFF);
		data[3] = (byte) ((KFileLength >> 8) & 0xFF);
		data[4] = (byte) ((KFileLength >> 16) & 0xFF);
		data[5] = (byte) ((KFileLength >> 24) & 0xFF);
		// Bytes 22 and 23 are written after this copy, so any KFileInfo bytes past the sixteenth
		// are overwritten. More than 20 bytes makes arraycopy throw.
		System.arraycopy(KFileInfo, 0, data, 6, KFileInfo.length);
		data[22] = (byte) (KFileCrc & 0xFF);
		data[23] = (byte) ((KFileCrc >> 8) & 0xFF);

		// The file CRC is stored first so this header CRC over bytes 0 to 23 covers it. It is then
		// stored low byte first in bytes 24 and 25.
		int CRC16 = CalcCRC16(data, 24);
		data[24] = (byte) (CRC16 & 0xFF);
		data[25] = (byte) ((CRC16 >> 8) & 0xFF);
		return data;
	}

	// CRC-16/MODBUS
	public static int CalcCRC16(byte[] data, int len) {
		// Processes the first len bytes least-significant bit first. Each byte is XORed into the
		// low bits, then eight shifts apply 0xA001 whenever the bit shifted out is 1. The CRC
		// starts at 0xFFFF and gets no final XOR, so len 0 returns 0xFFFF. The result fits in 16
		// bits, and callers store it low byte first.
		int CRC16 = 0xFFFF;
		int POLY = 0xA001;
		int byteIndex = 0;
		while (len > 0) {
			len -= 1;
			CRC16 = CRC16 ^ (data[byteIndex++] & 0xFF);
			for (int k = 0; k < 8; k++) {
				CRC16 = (CRC16 & 1) == 1 ? (CRC16 >> 1) ^ POLY : (CRC16 >> 1);
			}
		}
		return CRC16;
	}
}
