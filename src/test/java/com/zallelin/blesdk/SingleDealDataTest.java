/*
 * Round-trips device frames through SingleDealData under Robolectric. Each test builds a frame
 * with the encoders or by hand, has its CRC computed again after editing it, and feeds it to
 * receiveUpdateValue. The listener appends every decoded map or DeviceBean and its command state
 * to two parallel lists in arrival order, so assertions read the latest or the n-th reply from
 * them.
 */
package com.zallelin.blesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.SportPeriod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The frames the app writes, answered as the watch answers them, and decoded again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleDealDataTest {

    private final List<Object> replies = new ArrayList<>();
    private final List<SendCmdState> states = new ArrayList<>();
    private final DataListener listener = new DataListener() {
        @Override
        public void dataCallback(Map<String, String> map, SendCmdState state) {
            replies.add(map);
            states.add(state);
        }

        @Override
        public void dataCallback(DeviceBean bean, SendCmdState state) {
            replies.add(bean);
            states.add(state);
        }
    };

    /** The watch answers a read with the stored setting under the read's opcode. */
    private Map<String, String> readBack(byte[] written, int replyOpcode, SendCmdState expected) {
        // The written frame is cloned so the encoder's array stays untouched, and only its first
        // byte, the opcode, is swapped for the reply opcode; the payload stays as encoded, so
        // decoding must give back the values just set.
        byte[] reply = written.clone();
        reply[0] = (byte) replyOpcode;
        // The CRC is computed again after the opcode edit and before the frame is decoded.
        SingleDealData.crcValue(reply);
        SingleDealData.receiveUpdateValue(reply, listener);
        // The state of the latest callback must be the read command that matches the reply opcode,
        // not the set command that built the frame.
        assertEquals(expected, states.get(states.size() - 1));
        @SuppressWarnings("unchecked")
        Map<String, String> map = (Map<String, String>) replies.get(replies.size() - 1);
        return map;
    }

    @Test
    public void settingsAreReadBackFromTheWatch() {
        SetPersonalInfo info = new SetPersonalInfo();
        info.setSex(1);
        info.setAge(34);
        info.setHeight(178);
        info.setWeight(72);
        Map<String, String> profile = readBack(SingleDealData.sendData(SendCmdState.SET_PERSONAL_INFO, info),
                0x42, SendCmdState.GET_PERSONAL_INFO);
        assertEquals("1", profile.get("Sex"));
        assertEquals("34", profile.get("Age"));
        assertEquals("178", profile.get("Height"));
        assertEquals("72", profile.get("Weight"));
        // The test never sets a step length; the decoded profile still reports 74 for it.
        assertEquals("74", profile.get("stepLength"));

        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(12345);
        assertEquals("12345", readBack(SingleDealData.sendData(SendCmdState.SET_GOAL, goal),
                0x4B, SendCmdState.GET_GOAL).get("stepGoal"));

        DeviceBaseParameter parameter = new DeviceBaseParameter();
        parameter.setShowHour(true);
        parameter.setRainHandEnable(true);
        parameter.setBrightnessLevel(9);
        Map<String, String> device = readBack(SingleDealData.sendData(SendCmdState.SET_DEVICE_INFO, parameter),
                0x04, SendCmdState.GET_DEVICE_INFO);
        assertEquals("1", device.get("hourState"));
        // Fields left at their defaults read back as 0.
        assertEquals("0", device.get("distanceUnit"));
        assertEquals("1", device.get("handleEnable"));
        assertEquals("0", device.get("handleSign"));
        assertEquals("9", device.get("KBrightnessLevel"));
        // A custom watch-face style, encoded by its own method, decodes through the same 0x04
        // reply as the device settings.
        assertEquals("66", readBack(SingleDealData.setWatchFaceCustomStyle(2), 0x04, SendCmdState.GET_DEVICE_INFO)
                .get("KWatchFaceStyle"));

        AutomicHeart heart = new AutomicHeart();
        heart.setOpen(2);
        heart.setStartHour(8);
        heart.setStartMinute(30);
        heart.setEndHour(22);
        heart.setEndMinute(5);
        heart.setWeek(0x41);
        heart.setTime(300);
        Map<String, String> window = readBack(SingleDealData.sendData(SendCmdState.SET_AUTOMIC_HEART, heart),
                0x2b, SendCmdState.GET_AUTOMIC_HEART);
        assertEquals("2", window.get("workModel"));
        assertEquals(8, Integer.parseInt(window.get("heartStartHour")));
        assertEquals(30, Integer.parseInt(window.get("heartStartMinter")));
        assertEquals(22, Integer.parseInt(window.get("heartEndHour")));
        assertEquals(5, Integer.parseInt(window.get("heartEndMinter")));
        // The week byte is listed lowest bit first: 0x41 has bits 0 and 6 set, giving 1 in the
        // first and seventh places.
        assertEquals("1-0-0-0-0-0-1-0", window.get("heartWeek"));
        assertEquals("300", window.get("workTime"));

        SportPeriod period = new SportPeriod();
        period.setStartHour(9);
        period.setEndHour(18);
        period.setEndMinute(45);
        period.setWeek(0x1f);
        period.setIntervalTime(60);
        period.setLeastStep(200);
        Map<String, String> sport = readBack(SingleDealData.sendData(SendCmdState.SET_SPORT_PERIOD, period),
                0x26, SendCmdState.READ_SPORT_PERIOD);
        assertEquals(9, Integer.parseInt(sport.get("sportStartHour")));
        assertEquals(45, Integer.parseInt(sport.get("sportEndMinter")));
        // 0x1f sets bits 0 to 4, so the first five places read 1.
        assertEquals("1-1-1-1-1-0-0-0", sport.get("sportWeek"));
        assertEquals("60", sport.get("sportNotifier"));
        assertEquals("200", sport.get("sportMinStep"));

        SetTime time = new SetTime();
        time.setYear(2026);
        time.setMonth(12);
        time.setDay(17);
        time.setHour(6);
        time.setMinute(7);
        time.setSecond(8);
        byte[] clock = SingleDealData.sendData(SendCmdState.SEND_DEVICE_Time, time);
        // Arrays.copyOf pads the frame with zeros or cuts it to the 16 bytes this time reply uses,
        // before its opcode is set to 0x41.
        byte[] answer = Arrays.copyOf(clock, 16);
        answer[0] = 0x41;
        SingleDealData.crcValue(answer);
        SingleDealData.receiveUpdateValue(answer, listener);
        @SuppressWarnings("unchecked")
        Map<String, String> read = (Map<String, String>) replies.get(replies.size() - 1);
        // Hour, minute and second come back padded to two digits, so 6 reads as 06.
        assertEquals("2026.12.17 06:07:08", read.get("deviceTime"));
    }

    @Test
    public void theAlarmListComesBackOneAlarmAFrameUntilTheLastChunk() {
        Clock clock = new Clock();
        clock.setNumber(3);
        clock.setEnable(true);
        clock.setType(1);
        clock.setHour(7);
        clock.setMinute(45);
        clock.setWeek(0x05);
        clock.setContent("Drink water");
        byte[] list = SingleDealData.setClockData(Arrays.asList(clock));

        // The record frame is 40 bytes long and carries bytes 1 to 38 of the encoded list under
        // the alarm reply opcode.
        byte[] record = new byte[40];
        record[0] = 0x57;
        System.arraycopy(list, 1, record, 1, 38);
        // Byte 1 is 0 here and 0xff in the end frame; only the 0xff frame is reported with
        // isFinish true and an empty list.
        record[1] = 0;
        SingleDealData.crcValue(record);
        SingleDealData.receiveUpdateValue(record, listener);
        byte[] end = new byte[16];
        end[0] = 0x57;
        end[1] = (byte) 0xff;
        SingleDealData.crcValue(end);
        SingleDealData.receiveUpdateValue(end, listener);

        DeviceBean first = (DeviceBean) replies.get(0);
        assertFalse(first.isFinish());
        Map<String, String> alarm = first.getDataList().get(0);
        assertEquals("3", alarm.get("alarmId"));
        assertEquals("1", alarm.get("KAlarmEnable"));
        assertEquals("1", alarm.get("alarmType"));
        assertEquals(7, Integer.parseInt(alarm.get("alarmHour")));
        assertEquals(45, Integer.parseInt(alarm.get("alarmMinter")));
        // 0x05 sets bits 0 and 2, so the first and third places read 1.
        assertEquals("1-0-1-0-0-0-0-0", alarm.get("alarmWeek"));
        assertEquals("Drink water", alarm.get("alarmContent"));
        DeviceBean last = (DeviceBean) replies.get(1);
        assertTrue(last.isFinish());
        assertTrue(last.getDataList().isEmpty());
        assertEquals(Arrays.asList(SendCmdState.GET_ALARM, SendCmdState.GET_ALARM), states);

        // Ten emoji are 40 bytes of UTF-8: the text is cut after the seventh, the last whole one
        // that fits in the record's 30 bytes.
        String smile = "\uD83D\uDE00";
        clock.setContent(String.join("", Collections.nCopies(10, smile)));
        byte[] cut = SingleDealData.setClockData(Arrays.asList(clock));
        // The content field starts at byte 9 of the encoded list; seven 4-byte emoji make 28
        // bytes, so exactly those bytes are decoded.
        assertEquals(String.join("", Collections.nCopies(7, smile)), new String(cut, 9, 28, StandardCharsets.UTF_8));
    }

    @Test
    public void aHistoryRecordKeepsItsTimeAndMinutes() {
        byte[] frame = new byte[25];
        frame[0] = 0x52;
        // Each of the six time bytes comes back as its two hex digits, so 0x09 reads as 09 and
        // 0x10 as 10.
        byte[] time = {0x26, 0x12, 0x17, 0x09, 0x10, 0x00};
        System.arraycopy(time, 0, frame, 2, 6);
        // Steps are little-endian: 0x2c + 0x01 * 256 = 44 + 256 = 300.
        frame[8] = (byte) 0x2c;
        frame[9] = 0x01;
        for (int i = 0; i < 10; i++) {
            // Bytes 14 to 23 hold one value per minute, 30 to 39, which come back joined by spaces
            // in detailMinterStep.
            frame[14 + i] = (byte) (30 + i);
        }
        SingleDealData.crcValue(frame);
        SingleDealData.receiveUpdateValue(frame, listener);
        Map<String, String> detail = ((DeviceBean) replies.get(0)).getDataList().get(0);
        assertEquals("26.12.17 09:10:00", detail.get("detailDate"));
        assertEquals("300", detail.get("detailSteps"));
        assertEquals("30 31 32 33 34 35 36 37 38 39", detail.get("detailMinterStep"));
    }

    @Test
    public void activityFramesOfAnotherLengthAreDropped() {
        // activityLength is a shared static field and stays set for later tests in the same JVM;
        // with it at 22, a 16-byte copy of the frame is dropped while the full frame is decoded.
        ResolveUtil.activityLength = 22;
        byte[] frame = new byte[22];
        frame[0] = 0x09;
        // Total steps are little-endian: 0x10 + 0x27 * 256 = 16 + 9984 = 10000.
        frame[1] = 0x10;
        frame[2] = 0x27;
        // Byte 15 carries the heart rate.
        frame[15] = 72;
        SingleDealData.crcValue(frame);
        SingleDealData.receiveUpdateValue(Arrays.copyOf(frame, 16), listener);
        assertTrue(replies.isEmpty());

        SingleDealData.receiveUpdateValue(frame, listener);
        @SuppressWarnings("unchecked")
        Map<String, String> activity = (Map<String, String>) replies.get(0);
        assertEquals(SendCmdState.SET_STEP_MODEL, states.get(0));
        assertEquals("10000", activity.get("totalSteps"));
        assertEquals("72", activity.get("heartValue"));
        // No temperature key is produced for this frame.
        assertNull(activity.get("KTemp"));
    }

    @Test
    public void cameraAndUpdateCommandsAreEncodedUnderTheNamesCallersUse() {
        // Each alias in SendCmdState must encode to exactly the frame that its dedicated method
        // builds.
        assertArrayEquals(SingleDealData.enterCarmera(), SingleDealData.sendData(SendCmdState.Enter_Carmera));
        assertArrayEquals(SingleDealData.getHome(), SingleDealData.sendData(SendCmdState.Back_HOME));
        assertArrayEquals(SingleDealData.startOTA(), SingleDealData.sendData(SendCmdState.Enter_DfuMode));
    }
}
