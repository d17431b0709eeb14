/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: it plays nothing and keeps
 * its switches, the music asked for and the sounds played.
 */
package com.rabbit.gbd.audio;

import java.util.ArrayList;
import java.util.List;

public class CCAudio {
	public boolean m_IsSoundEnable = true;
	public boolean m_IsMusicEnable = true;
	public String m_SoundConfig;
	/** The track each music channel was last asked to play, or null once stopped. */
	public final String[] m_Music = new String[8];
	public final float[] m_MusicVolume = new float[8];
	public final List<Integer> m_Sounds = new ArrayList<>();

	public void init(int musicChannels, int soundChannels, int sounds) {
	}

	public void loadSound(String config, int mode) {
		m_SoundConfig = config;
	}

	public void playSound(int channel, int soundId, boolean isLoop, float left, float right) {
		if (m_IsSoundEnable) m_Sounds.add(soundId);
	}

	public void playMusic(int channel, String path, boolean isLoop) {
		m_Music[channel] = path;
	}

	public void stopMusic(int channel) {
		m_Music[channel] = null;
	}

	public void setMusicVolume(int channel, float volume) {
		m_MusicVolume[channel] = volume;
	}

	public void setSoundEnable(boolean isEnable) {
		m_IsSoundEnable = isEnable;
	}

	public void setMusicEnable(boolean isEnable) {
		m_IsMusicEnable = isEnable;
	}
}
