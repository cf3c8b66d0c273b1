// Stand-in for the Agora RTC SDK 3.x (native engine, no Agora network here): local settings are accepted, joining a channel fails.
package io.agora.rtc.video;

public class BeautyOptions {
}
