/*
 * Queues sound effects and plays them in batches: PlaySound(int) only raises a flag, and
 * MediaContrl plays every flagged effect, then clears all flags. An effect requested several times
 * before the next MediaContrl call plays once. Effects with an entry in SoundChannelTBL keep a
 * fixed channel, and the rest rotate over the remaining channels. PlayGameMusic picks game or menu
 * music from the game mode.
 */
package com.game.JewelsStar2.Function;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Media;
import com.rabbit.gbd.Gbd;

public class CCMedia
{
	// 音效管理

	public static final int SFX_BLITZ = 0;
	public static final int SFX_BOMB = 1;
	public static final int SFX_CLICK = 2;
	public static final int SFX_CLR = 3;
	public static final int SFX_COMBO = 4;
	public static final int SFX_COUNT = 5;
	public static final int SFX_DASH = 6;
	public static final int SFX_ELEC = 7;
	public static final int SFX_FAIL = 8;
	public static final int SFX_FALL = 9;
	public static final int SFX_ICE = 10;
	public static final int SFX_LOCK = 11;
	public static final int SFX_MAKEPROP = 12;
	public static final int SFX_NOCLR = 13;
	public static final int SFX_STARIN = 14;
	public static final int SFX_STAROUT = 15;
	public static final int SFX_STONE = 16;
	public static final int SFX_THROW = 17;
	public static final int SFX_WARNINGTIME = 18;
	public static final int SFX_UNSWAP = 19;
	public static final int SFX_MAX = 40;
	/**
	 * Indexed by effect id; raised by PlaySound(int) and cleared at the end of each MediaContrl
	 * pass.
	 */
	public static boolean[] SoundFlag = new boolean[SFX_MAX];

	/**
	 * Maps an effect id to the sound id given to playSound; for ids 0 to 19 the two are equal.
	 */
	public static final int[] SoundResIDTBL =
	{
			SFX_BLITZ, SFX_BOMB, SFX_CLICK, SFX_CLR, SFX_COMBO, SFX_COUNT,
			SFX_DASH, SFX_ELEC, SFX_FAIL, SFX_FALL, SFX_ICE, SFX_LOCK,
			SFX_MAKEPROP, SFX_NOCLR, SFX_STARIN, SFX_STAROUT, SFX_STONE,
			SFX_THROW, SFX_WARNINGTIME, SFX_UNSWAP
	};
	/**
	 * Volume for each effect id, passed as the fifth playSound argument; for example SFX_BOMB (1)
	 * uses 2.
	 */
	public static final float[] SoundVolumeTBL =
	{
			1.5f, 2, 1, 1, 1, 1, 1, 1.5f, 1.5f, 1.5f, 1, 1, 1, 1, 1, 1.5f, 1.5f,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
	};

	/**
	 * 音效使用的Channel
	 */
	public static final int CNL_MAX = 8; // 混音Channel总数量
	public static final int CNL_FIX = 3; // 固定使用的Channel停播固定音效(例如消除, 组合)，不掺杂其他音效数量
	/**
	 * With 8 channels and 3 fixed, 5 channels rotate.
	 */
	public static final int CNL_RAN = CNL_MAX - CNL_FIX; // 随机使用Channel数量

	/**
	 * 固定音效使用的Channel
	 */
	public static final int[] SoundChannelTBL =
	{
			-1, -1, -1, 0, 2, 0, -1, -1, -1, 1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
	};

	/**
	 * 音乐
	 */
	public static final int BGM_MUSIC = 0;
	/**
	 * Stays -1 until PlayGameMusic runs, then holds GAMEPLAYED or MENUPLAYED so a repeat call can
	 * skip restarting the same track.
	 */
	public static int Music_ID = -1;

	public static void InitSound()
	{
		Gbd.audio.loadSound("audio/sound.cfg", 1);
	}

	/**
	 * Rotation index in 0 to CNL_RAN-1, advanced once for each effect played.
	 */
	public static int m_Channel;

	public static void ChangeChannel()
	{
		m_Channel++;
		// Wraps after CNL_RAN, so the value after 4 is 0.
		m_Channel %= CNL_RAN;
	}

	public static void InitSoundFlag()
	{
		for (int i = 0; i < SFX_MAX; i++)
		{
			SoundFlag[i] = false;
		}
	}

	/**
	 * 音效设置为可播放状态 id : 音效id
	 */
	public static void PlaySound(int id)
	{
		SoundFlag[id] = true;
	}

	/**
	 * 播放音效
	 */
	public static void MediaContrl()
	{
		for (int i = 0; i < SFX_MAX; i++)
		{
			if (SoundFlag[i])
			{
				// The rotation also advances for fixed-channel effects, which shifts the channel
				// the next rotating effect gets.
				ChangeChannel();
				int channel = CNL_MAX;
				// A non -1 entry pins the effect to that channel: SFX_CLR (3) and SFX_COUNT (5)
				// share channel 0, SFX_FALL (9) uses 1 and SFX_COMBO (4) uses 2.
				if (SoundChannelTBL[i] != -1)
				{
					channel = SoundChannelTBL[i];
					Gbd.audio.playSound(channel, SoundResIDTBL[i], false,
							1, SoundVolumeTBL[i]);
				}
				else
				{
					// Offset by CNL_FIX, so rotating effects land on channels 3 to 7 and stay off
					// fixed channels 0 to 2.
					channel = m_Channel + CNL_FIX;
					Gbd.audio.playSound(channel, SoundResIDTBL[i], false,
							1, SoundVolumeTBL[i]);
				}
			}

		}
		// Because the flags are cleared here, each request plays once; a flag raised again before
		// the next pass plays again then.
		InitSoundFlag();
	}

	/**
	 * 按存档设置音效和音乐的开关
	 */
	public static void setMediaState()
	{
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
	}

	/**
	 * 播放游戏音乐 Retry : true 时即使是同一首音乐也重新播放
	 */
	public static void PlayGameMusic(boolean Retry)
	{
		// MODE_RUN selects game music; every other mode selects menu music.
		if (CCGame.g_GameMode == CCDEF.MODE_RUN)
		{
			// Restarts only on a track change or when Retry is set, so repeat calls leave the
			// current loop playing.
			if (Music_ID != GAMEPLAYED || Retry)
			{
				Gbd.audio.stopMusic(BGM_MUSIC);
				Gbd.audio.playMusic(BGM_MUSIC, Media.bgm_game_bgm, true);
				Gbd.audio.setMusicVolume(BGM_MUSIC, 1f);
			}
			Music_ID = GAMEPLAYED;
		}
		else
		{
			if (Music_ID != MENUPLAYED || Retry)
			{
				Gbd.audio.stopMusic(BGM_MUSIC);
				Gbd.audio.playMusic(BGM_MUSIC, Media.bgm_menu_bgm, true);
				Gbd.audio.setMusicVolume(BGM_MUSIC, 1f);
			}
			Music_ID = MENUPLAYED;
		}

	}

	// Music
	public static final int GAMEPLAYED = 1; // 游戏音乐
	public static final int MENUPLAYED = 2; // 菜单音乐

	/**
	 * Plays at once, with no flag queue and no channel tables.
	 */
	public static void PlaySound(int channel, int soundId, boolean isLoop,
			float lPercent, float rPercent)
	{
		Gbd.audio.playSound(channel, soundId, isLoop, lPercent,
				rPercent);
	}

	public static void StopMusic()
	{
		Gbd.audio.stopMusic(BGM_MUSIC);
	}

}
