/*
 * Holds LED and buzzer pattern settings as public fields: on and off colours, on and off times and
 * a total count for the LED, and an on time, off time and total count for the buzzer. Each
 * constructor fills one or both groups; fields it skips keep their defaults, OFF colours and zero
 * bytes.
 */
package com.quatetor.connect.sdk;

/**
 * LED, Buzzer control
 */
public class DeviceControl {
    public LEDColor onLedColor = LEDColor.OFF;
    public LEDColor offLedColor = LEDColor.OFF;
    public byte onLedTime = 0;
    public byte offLedTime = 0;
    public byte ledTotalCount = 0;
    public byte onBuzzerTime;
    public byte offBuzzerTime;
    public byte buzzerTotalCount;

    public DeviceControl(LEDColor onLedColor, LEDColor offLedColor, byte onLedTime, byte offLedTime, byte ledTotalCount, byte onBuzzerTime, byte offBuzzerTime, byte buzzerTotalCount) {
        this.onLedColor = onLedColor;
        this.offLedColor = offLedColor;
        this.onLedTime = onLedTime;
        this.offLedTime = offLedTime;
        this.ledTotalCount = ledTotalCount;
        this.onBuzzerTime = onBuzzerTime;
        this.offBuzzerTime = offBuzzerTime;
        this.buzzerTotalCount = buzzerTotalCount;
    }

    public DeviceControl(LEDColor onLedColor, LEDColor offLedColor, byte onLedTime, byte offLedTime, byte ledTotalCount) {
        this.onLedColor = onLedColor;
        this.offLedColor = offLedColor;
        this.onLedTime = onLedTime;
        this.offLedTime = offLedTime;
        this.ledTotalCount = ledTotalCount;
    }

    /**
     * Buzzer-only form, so both LED colours stay OFF and the LED bytes stay zero.
     */
    public DeviceControl(byte onBuzzerTime, byte offBuzzerTime, byte buzzerTotalCount) {
        this.onBuzzerTime = onBuzzerTime;
        this.offBuzzerTime = offBuzzerTime;
        this.buzzerTotalCount = buzzerTotalCount;
    }
}
