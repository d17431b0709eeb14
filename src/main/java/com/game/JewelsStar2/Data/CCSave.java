/*
 * Keeps the game's saved player data in static fields and moves it between those fields and three
 * fixed-size byte buffers, which CCFile reads from and writes to files. LoadData first resets
 * every saved field to defaults. It then overwrites them from the config and level files, trying
 * the internal copy first and the external one as fallback, and from the external param file when
 * CCDEF.T_LEVELPARAM is set. Finally it reports progress and writes everything back through
 * UpdataData. Each SaveX/LoadX pair aims the shared Buff cursor at its buffer and walks the fields
 * in one fixed order, using 4-byte little-endian ints and 1-byte booleans, so both sides of a pair
 * must list fields identically. Gameplay code updates scores, ratings and per-level statistics for
 * the world held in CCGame.g_SelWord, and these changes reach storage only on the next UpdataData
 * call.
 */
package com.game.JewelsStar2.Data;

import android.app.Activity;
import android.content.Context;

import com.adControler.CCUtils;
import com.adControler.CCWebConn;
import com.game.JewelsStar2.Function.CCAd;
import com.rabbit.gbd.Gbd;

/**
 * All state is static and shared across the process. The arrays are indexed by level
 * 0..LEVELMAX-1. Worlds A to E each have last-score, best-score and rating arrays, and worlds A to
 * C also have statistics arrays.
 */
public class CCSave {
	/*------------Config文件配置区--开始------------*/
	// 音效开关 
	public static boolean g_SoundStatus = true;
	// 音乐开关 
	public static boolean g_MusicStatus = true;
	// 震动开关 
	public static boolean g_ShakeStatus = true;
	
	public static final int SOUNDSTATUS = 1;
	public static final int MUSICSTATUS = 1;
	public static final int SHAKESTATUS = 1;
	/*------------Config文件配置区--结束------------*/
	
	// 游戏进度状态 - 统计
	public static int g_PlayProgress = 0;
	// 游戏进度状态
	public static final int PLAYPROGRESS = 1;
		
	// 评论信息
	public static int g_RateFlag = 0;
	// 评论信息
	public static final int RATEFLAG = 1;
	
	// 配件一数量
	public static int g_Equip1Num = 0;
	// 配件一数量 
	public static final int EQUIP1NUM = 1;
	
	// 配件二数量
	public static int g_Equip2Num = 0;
	// 配件二数量 
	public static final int EQUIP2NUM = 1;
	
	// 配件三数量
	public static int g_Equip3Num = 0;
	// 配件三数量 
	public static final int EQUIP3NUM = 1;
		
	/*------------设置文件数据区--开始------------*/
	// 游戏版本信息
	public static int g_GameVersion = 1001;
	// 游戏版本
	public static final int GAMEVERSION = 1;
	/**
	 * InitData copies this into g_GameVersion, and UpdataData refuses to write any file when the
	 * loaded g_GameVersion differs from it.
	 */
	public static final int GAMEVERSIONNUM = 1001; 
	/*------------设置文件数据区--结束------------*/
	
	
	/*------------关卡文件数据区--开始------------*/
	// 记录当前关卡的最后一次分数
	public static int[] g_LastScoreA = new int[100];
	// 记录当前关卡的历史最高分
	public static int[] g_BestScoreA = new int[100];
	// 记录当前关卡的历史最佳评价(星数)
	public static int[] g_RatingA = new int[100];
	// 记录当前关卡的最后一次分数
	public static int[] g_LastScoreB = new int[100];
	// 记录当前关卡的历史最高分
	public static int[] g_BestScoreB = new int[100];
	// 记录当前关卡的历史最佳评价(星数)
	public static int[] g_RatingB = new int[100];
	// 记录当前关卡的最后一次分数
	public static int[] g_LastScoreC = new int[100];
	// 记录当前关卡的历史最高分
	public static int[] g_BestScoreC = new int[100];
	// 记录当前关卡的历史最佳评价(星数)
	public static int[] g_RatingC = new int[100];
	// 记录当前关卡的最后一次分数
	public static int[] g_LastScoreD = new int[100];
	// 记录当前关卡的历史最高分
	public static int[] g_BestScoreD = new int[100];
	// 记录当前关卡的历史最佳评价(星数)
	public static int[] g_RatingD = new int[100];
	// 记录当前关卡的最后一次分数
	public static int[] g_LastScoreE = new int[100];
	// 记录当前关卡的历史最高分
	public static int[] g_BestScoreE = new int[100];
	// 记录当前关卡的历史最佳评价(星数)
	public static int[] g_RatingE = new int[100];
	// 最大关卡记录
	public static final int LEVELMAX = 100;
	// 世界A标志位
	public static final int WORLDA_90 = 1;
	// 世界B标志位
	public static final int WORLDB_90 = 2;
	// 世界C标志位
	public static final int WORLDC_90 = 4;
	
	// 最高关卡
	public static final int LEVELMAX21 = 50;
	/*------------关卡文件数据区--结束------------*/
	
	/*------------参数文件数据区--开始------------*/
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameStageA = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameScoreA = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameTimesA = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_PropTimesA = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameStageB = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameScoreB = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameTimesB = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_PropTimesB = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameStageC = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameScoreC = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_GameTimesC = new int[100];
	// 记录关卡,分数,进入关卡的次数，使用道具的次数
	public static int[] g_PropTimesC = new int[100];
	/*------------参数文件数据区--结束------------*/

	
	// 等待评价
	public static final int RATE_WAIT = 0;
	// 评价
	public static final int RATE_RATE = 1;
	// 稍后评价
	public static final int RATE_LATER = 2;
	// 无需评价
	public static final int RATE_NOSHOW = 3;
	
	
	// CConfig文件名称
	public static final String CONFIG_NAME = "data1.ini";
	// CConfig文件对象大小
	public static final int CONFIG_SIZE = 27;
	// 文件内容
	public static byte[] Config_Buff = new byte[CONFIG_SIZE];
	
	// Level文件名称
	public static final String LEVEL_NAME = "data2.ini";
	// Level文件大小
	public static final int LEVEL_SIZE = 6000;
	// 文件内容
	public static byte[] Level_Buff = new byte[LEVEL_SIZE];
	
	// Param文件名称
	public static final String PARAM_NAME = "Param.ini";
	// Param文件对象大小
	public static final int PARAM_SIZE = 4800;
	// 文件内容
	public static byte[] Param_Buff = new byte[PARAM_SIZE];
	
	// SD卡 文件名
	public static final String FOLDER_NAME_SD = "itreegamer//JewelsStar2";
	
	// 最佳分数
	public static final int BESTSCOREA = 100;
	// 最后一次分数
	public static final int LASTSCOREA = 100;
	// 评分
	public static final int RATTINGA = 100;
	// 游戏时间
	public static final int GAMETIMESA = 100;
	// 道具时间
	public static final int PROPTIMESA = 100;
	// 游戏关卡
	public static final int GAMESTAGEA = 100;
	// 游戏分数
	public static final int GAMESCOREA = 100;
	// 最佳分数
	public static final int BESTSCOREB = 100;
	// 最后一次分数
	public static final int LASTSCOREB = 100;
	// 评分
	public static final int RATTINGB = 100;
	// 游戏时间
	public static final int GAMETIMESB = 100;
	// 道具时间
	public static final int PROPTIMESB = 100;
	// 游戏关卡
	public static final int GAMESTAGEB = 100;
	// 游戏分数
	public static final int GAMESCOREB = 100;
	// 最佳分数
	public static final int BESTSCOREC = 100;
	// 最后一次分数
	public static final int LASTSCOREC = 100;
	// 评分
	public static final int RATTINGC = 100;
	// 游戏时间
	public static final int GAMETIMESC = 100;
	// 道具时间
	public static final int PROPTIMESC = 100;
	// 游戏关卡
	public static final int GAMESTAGEC = 100;
	// 游戏分数
	public static final int GAMESCOREC = 100;
	// 最佳分数
	public static final int BESTSCORED = 100;
	// 最后一次分数
	public static final int LASTSCORED = 100;
	// 评分
	public static final int RATTINGD = 100;
	// 最佳分数
	public static final int BESTSCOREE = 100;
	// 最后一次分数
	public static final int LASTSCOREE = 100;
	// 评分
	public static final int RATTINGE = 100;

	// 游戏关卡
	public static final int PLAYEDSTAGEA = 1;
	// 游戏关卡
	public static final int PLAYEDSTAGEB = 1;
	// 游戏关卡
	public static final int PLAYEDSTAGEC = 1;
	// 游戏关卡
	public static final int PLAYEDSTAGED = 1;
	// 游戏关卡
	public static final int PLAYEDSTAGEE = 1;
	
	// cached读写对象
	public static int BuffIdx;
	public static byte[] Buff;
	/*------------------------------------------------------------------------------
		描述:内部函数 从Buff读取bln值
		返回值:bln 值
		------------------------------------------------------------------------------*/	
	public static boolean LoadBln()
	{
		// Only a stored byte of exactly 1 reads as true. A 0, any other value, or a read past the
		// end of Buff (caught below) all yield false.
		boolean nValue = false;
		try{
			// The index is incremented before the bounds check, so after an overrun BuffIdx stays
			// past the end and later reads keep failing and return defaults.
			int nByte = Buff[BuffIdx++];
			if(nByte == 1){
				nValue =true ;
			}else{
				nValue = false;
			}
		}catch(Exception e){e.printStackTrace();}
		return nValue;
	}
	/*------------------------------------------------------------------------------
	描述:内部函数 从Buff读取Int值
	返回值:int 值
	------------------------------------------------------------------------------*/
	public static int LoadInt()
	{
		// Bytes are assembled little-endian, lowest first: E9 03 00 00 gives 0xE9 | 0x03<<8 =
		// 1001. Each byte is masked with 0xff so a negative signed byte does not spill sign bits
		// into higher positions, while the top byte shifted by 24 restores the sign, so FF FF FF
		// FF reads back as -1.
		int nRet = 0;

		try 
		{
			// 读取一个Integer
			nRet=(Buff[BuffIdx++]&  0xff) 
					| ((Buff[BuffIdx++] & 0xff) << 8)  
					| ((Buff[BuffIdx++] & 0xff) << 16)
					| ((Buff[BuffIdx++] & 0xff) << 24 );

		} 
		catch (Exception e) {
			// If Buff ends before all four bytes are read, the assignment never completes and 0 is
			// returned, so a short buffer reads as zeros rather than as partial values.
			e.printStackTrace();
		}
		return nRet;
	}
	/*------------------------------------------------------------------------------
										配置文件
	------------------------------------------------------------------------------*/	
	/*------------------------------------------------------------------------------
描述:初始化
------------------------------------------------------------------------------*/	
	public static void InitData()
	{
		// 游戏版本信息
		g_GameVersion = GAMEVERSIONNUM;
		//音效开关 
		g_SoundStatus = true;
		//音乐开关 
		g_MusicStatus = true;
		//震动开关 
		g_ShakeStatus = true;
		// 游戏进度状态 - 统计
		g_PlayProgress = 0;
		// 评论信息
		g_RateFlag = 0;
		// 配件一数量 
		g_Equip1Num = 0;
		// 配件二数量 
		g_Equip2Num = 0;
		// 配件三数量 
		g_Equip3Num = 0;
		// 保存
		SaveConfig();
		
		// The Save* calls in this method only fill the in-memory buffers; no file is written until
		// UpdataData runs. Clearing all 100 levels before SaveLevel means that when no level file
		// opens later, the arrays and Level_Buff already hold matching defaults.
		for(int i=0;i<LEVELMAX;i++) {
			g_LastScoreA[i] = 0;
			g_BestScoreA[i] = 0;
			g_RatingA[i] = 0;
			g_LastScoreB[i] = 0;
			g_BestScoreB[i] = 0;
			g_RatingB[i] = 0;
			g_LastScoreC[i] = 0;
			g_BestScoreC[i] = 0;
			g_RatingC[i] = 0;
			g_LastScoreD[i] = 0;
			g_BestScoreD[i] = 0;
			g_RatingD[i] = 0;
			g_LastScoreE[i] = 0;
			g_BestScoreE[i] = 0;
			g_RatingE[i] = 0;
		}
		SaveLevel();
		
		// Stage numbers are 1-based (index 0 stores 1), while score, time and prop start at zero,
		// which UpDataPara treats as no result recorded yet.
		for(int i=0;i<LEVELMAX;i++) {
			g_GameStageA[i] = i+1;
			g_GameScoreA[i] = 0;
			g_GameTimesA[i] = 0;
			g_PropTimesA[i] = 0;
			g_GameStageB[i] = i+1;
			g_GameScoreB[i] = 0;
			g_GameTimesB[i] = 0;
			g_PropTimesB[i] = 0;
			g_GameStageC[i] = i+1;
			g_GameScoreC[i] = 0;
			g_GameTimesC[i] = 0;
			g_PropTimesC[i] = 0;
		}
		SaveParam();
	}
	
	/*------------------------------------------------------------------------------
	描述: 将bln值写入Buff
	------------------------------------------------------------------------------*/
	public static void SaveBln(boolean bValue)
	{
		// True is stored as byte 1 and false as 0, matching LoadBln, which accepts only 1 as true.
		// A write past the end of Buff is caught and the value is dropped.
		try{
			if (bValue){
				Buff[BuffIdx++] = 1;
			}else{
				Buff[BuffIdx++] = 0;
			}
		}catch(Exception e){e.printStackTrace();}
	}
	/*------------------------------------------------------------------------------
	描述: 将Configparam数据分布到Buff
	参数: nValue -要分布的参数值
	------------------------------------------------------------------------------*/
	public static void SaveInt(int nValue)
	{
		// Splits the value into four bytes, least significant first, the inverse of LoadInt: 1001
		// becomes E9 03 00 00. The arithmetic shift of a negative value does no harm because each
		// byte is masked to eight bits.
		byte b1 = (byte) (nValue & 0xff);
		byte b2 = (byte) ((nValue >> 8) & 0xff);
		byte b3 = (byte) ((nValue >> 16) & 0xff);
		byte b4 = (byte) ((nValue >> 24) & 0xff);
		
		try
		{
			// Each full call advances BuffIdx by 4. If the buffer runs out midway, the bytes
			// written before the overrun stay and the rest are lost.
			Buff[BuffIdx++] = b1;
			Buff[BuffIdx++] = b2;
			Buff[BuffIdx++] = b3;
			Buff[BuffIdx++] = b4;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*------------------------------------------------------------------------------
	描述:保存游戏基本参数
	------------------------------------------------------------------------------*/
	public static void SaveConfig()
	{
		// Writes 4 + 3 + 5×4 = 27 bytes, exactly CONFIG_SIZE. Adding a field here also means
		// enlarging CONFIG_SIZE and adding the matching read to LoadConfig at the same position.
		BuffIdx = 0;
		Buff = Config_Buff;
		
		// 游戏版本信息 0
		SaveInt(g_GameVersion);
		//声音设置设置 4
		//音效开关 
		SaveBln(g_SoundStatus);
		//音乐开关  5
		SaveBln(g_MusicStatus);
		//震动开关 6
		SaveBln(g_ShakeStatus);
		// 游戏进度状态 - 统计 7
		SaveInt(g_PlayProgress);
		// 评论信息 11
		SaveInt(g_RateFlag);
		// 配件一数量 15
		SaveInt(g_Equip1Num);
		// 配件二数量 19
		SaveInt(g_Equip2Num);
		// 配件三数量 23
		SaveInt(g_Equip3Num);
	}
	
	// 读取Config配置
	public static void LoadConfig()
	{
		// Reads the fields in the same order and widths as SaveConfig. A mismatch would shift
		// every later field, for example reading part of the version as a sound switch.
		BuffIdx = 0;
		Buff = Config_Buff;
		
		// 游戏版本信息 0
		g_GameVersion = LoadInt();
		//声音设置设置 4
		//音效开关 
		g_SoundStatus = LoadBln();
		//音乐开关  5
		g_MusicStatus = LoadBln();
		//震动开关 6
		g_ShakeStatus = LoadBln();
		// 游戏进度状态 - 统计
		g_PlayProgress = LoadInt();
		// 评论信息
		g_RateFlag = LoadInt();
		// 配件一数量
		g_Equip1Num = LoadInt();
		// 配件二数量 
		g_Equip2Num = LoadInt();
		// 配件三数量
		g_Equip3Num = LoadInt();
		
		// 载入声音和音乐设置
		Gbd.audio.setSoundEnable(g_SoundStatus);
		// The loaded sound and music switches are applied to the audio system immediately; the
		// vibration switch is only loaded into its field here.
		Gbd.audio.setMusicEnable(g_MusicStatus);
	}
	
	/*------------------------------------------------------------------------------
									关卡文件
	------------------------------------------------------------------------------*/	
	/*------------------------------------------------------------------------------
描述:保存游戏关卡信息
------------------------------------------------------------------------------*/
	public static void SaveLevel()
	{
		// Each level takes 15 ints (last, best and rating for worlds A to E), which is 60 bytes,
		// so 100 levels fill exactly LEVEL_SIZE = 6000. For example, the world B best score of
		// level i starts at byte i*60 + 16.
		BuffIdx = 0;
		Buff = Level_Buff;

		for (int i = 0; i < LEVELMAX; i++)
		{
			// 最后一次分数
			SaveInt(g_LastScoreA[i]);
			// 最佳分数
			SaveInt(g_BestScoreA[i]);
			// 关卡评分
			SaveInt(g_RatingA[i]);
			// 最后一次分数
			SaveInt(g_LastScoreB[i]);
			// 最佳分数
			SaveInt(g_BestScoreB[i]);
			// 关卡评分
			SaveInt(g_RatingB[i]);
			// 最后一次分数
			SaveInt(g_LastScoreC[i]);
			// 最佳分数
			SaveInt(g_BestScoreC[i]);
			// 关卡评分
			SaveInt(g_RatingC[i]);
			// 最后一次分数
			SaveInt(g_LastScoreD[i]);
			// 最佳分数
			SaveInt(g_BestScoreD[i]);
			// 关卡评分
			SaveInt(g_RatingD[i]);
			// 最后一次分数
			SaveInt(g_LastScoreE[i]);
			// 最佳分数
			SaveInt(g_BestScoreE[i]);
			// 关卡评分
			SaveInt(g_RatingE[i]);
		}
	}
	
	// 读取Level文件
	public static void LoadLevel()
	{
		// Must mirror SaveLevel's interleaved order field for field; changing one without the
		// other misplaces every value after the change.
		BuffIdx = 0;
		Buff = Level_Buff;
		
		for (int i = 0; i < LEVELMAX; i++)
		{
			// 最后一次分数
			g_LastScoreA[i] = LoadInt();
			// 最佳分数
			g_BestScoreA[i] = LoadInt();
			// 关卡评分
			g_RatingA[i] = LoadInt();
			// 最后一次分数
			g_LastScoreB[i] = LoadInt();
			// 最佳分数
			g_BestScoreB[i] = LoadInt();
			// 关卡评分
			g_RatingB[i] = LoadInt();
			// 最后一次分数
			g_LastScoreC[i] = LoadInt();
			// 最佳分数
			g_BestScoreC[i] = LoadInt();
			// 关卡评分
			g_RatingC[i] = LoadInt();
			// 最后一次分数
			g_LastScoreD[i] = LoadInt();
			// 最佳分数
			g_BestScoreD[i] = LoadInt();
			// 关卡评分
			g_RatingD[i] = LoadInt();
			// 最后一次分数
			g_LastScoreE[i] = LoadInt();
			// 最佳分数
			g_BestScoreE[i] = LoadInt();
			// 关卡评分
			g_RatingE[i] = LoadInt();
		}
	}

	/*------------------------------------------------------------------------------
										参数文件
	------------------------------------------------------------------------------*/	
	/*------------------------------------------------------------------------------
描述:保存关卡游戏参数信息
------------------------------------------------------------------------------*/
	public static void SaveParam()
	{
		// Each level takes 12 ints (stage, score, time and prop for worlds A to C), which is 48
		// bytes, so 100 levels fill exactly PARAM_SIZE = 4800.
		BuffIdx = 0;
		Buff = Param_Buff;
		
		for (int i = 0; i < LEVELMAX; i++)
		{
			// 进入关卡
			SaveInt(g_GameStageA[i]);
			// 游戏分数
			SaveInt(g_GameScoreA[i]);
			// 游戏时间
			SaveInt(g_GameTimesA[i]);
			// 道具时间
			SaveInt(g_PropTimesA[i]);
			// 进入关卡
			SaveInt(g_GameStageB[i]);
			// 游戏分数
			SaveInt(g_GameScoreB[i]);
			// 游戏时间
			SaveInt(g_GameTimesB[i]);
			// 道具时间
			SaveInt(g_PropTimesB[i]);
			// 进入关卡
			SaveInt(g_GameStageC[i]);
			// 游戏分数
			SaveInt(g_GameScoreC[i]);
			// 游戏时间
			SaveInt(g_GameTimesC[i]);
			// 道具时间
			SaveInt(g_PropTimesC[i]);
		}
	}
	
	// 读取Param文件
	public static void LoadParam()
	{
		// Reads back in SaveParam's order, including the stored stage numbers, which replace the
		// 1-based values set by InitData.
		BuffIdx = 0;
		Buff = Param_Buff;

		for (int i = 0; i < LEVELMAX; i++)
		{
			// 进入关卡
			g_GameStageA[i] = LoadInt();
			// 游戏分数
			g_GameScoreA[i] = LoadInt();
			// 游戏时间
			g_GameTimesA[i] = LoadInt();
			// 道具时间
			g_PropTimesA[i] = LoadInt();
			// 进入关卡
			g_GameStageB[i] = LoadInt();
			// 游戏分数
			g_GameScoreB[i] = LoadInt();
			// 游戏时间
			g_GameTimesB[i] = LoadInt();
			// 道具时间
			g_PropTimesB[i] = LoadInt();
			// 进入关卡
			g_GameStageC[i] = LoadInt();
			// 游戏分数
			g_GameScoreC[i] = LoadInt();
			// 游戏时间
			g_GameTimesC[i] = LoadInt();
			// 道具时间
			g_PropTimesC[i] = LoadInt();
		}
	}

	/*------------------------------------------------------------------------------
描述:读取游戏数据
------------------------------------------------------------------------------*/	
	public static void LoadData()
	{
		// 初始化文件目录
		CCFile.Init((Context) Gbd.app, FOLDER_NAME_SD);
		// 初始化关卡及其他参数
		InitData();
		
		/*----------加载Config文件----------*/
		// 读取内部数据
		if(CCFile.ReadInFile(CONFIG_NAME))
		{
			// The internal file wins when it opens. The external copy is tried only if the
			// internal one cannot be opened, and when neither opens the defaults from InitData
			// remain.
			CCFile.readBuffer(Config_Buff);
			// 加载Config文件
			LoadConfig();
			
			CCFile.closeReadFile();
		}
		else if(CCFile.ReadExFile(CONFIG_NAME))
		{
			CCFile.readBuffer(Config_Buff);
			// 加载Config文件
			LoadConfig();
			
			CCFile.closeReadFile();
		}
		
		/*----------加载Level文件----------*/
		// 读取内部数据
		if(CCFile.ReadInFile(LEVEL_NAME))
		{
			// Uses the same internal-then-external order as the config file. The level data loads
			// independently, so a missing level file leaves an already loaded config in place.
			CCFile.readBuffer(Level_Buff);
			// 加载Level文件
			LoadLevel();
			
			CCFile.closeReadFile();
		}
		else if(CCFile.ReadExFile(LEVEL_NAME))
		{
			CCFile.readBuffer(Level_Buff);
			// 加载Level文件
			LoadLevel();
			
			CCFile.closeReadFile();
		}
		
		/*-------------加载Param文件-------------*/
		if(CCDEF.T_LEVELPARAM)
		{
			// Param data is read only from the external location, matching UpdataData, which
			// writes it only there.
			if(CCFile.ReadExFile(PARAM_NAME))
			{
				CCFile.readBuffer(Param_Buff);
				// 加载Param文件
				LoadParam();
				
				CCFile.closeReadFile();
			}
		}

		// 发送关卡进度统计
		SendPlayerProgress();
		// 保存数据
		UpdataData();
	}
/************************************************************************************************************************/
	/*------------------------------------------------------------------------------
描述:保存数据
------------------------------------------------------------------------------*/	
	public static void UpdataData()
	{
		// If the loaded config carried a different version number, g_GameVersion no longer equals
		// GAMEVERSIONNUM and this method writes nothing at all, leaving the existing files as they
		// are.
		if(g_GameVersion != GAMEVERSIONNUM) return;
		
		/*----------保存配置文件----------*/
		SaveConfig();
		// 写入内部数据
		if(CCFile.WriteInFile(CONFIG_NAME))
		{
			// Config and level data each go to both the internal and the external location. Each
			// attempt is made independently, so a location that cannot be opened does not stop the
			// other.
			CCFile.writeBuffer(Config_Buff);
			CCFile.closewriteFile();
		}
		// 写入外部数据
		if(CCFile.WriteExFile(CONFIG_NAME))
		{
			CCFile.writeBuffer(Config_Buff);
			CCFile.closewriteFile();
		}
		
		/*----------保存关卡文件----------*/
		SaveLevel();
		// 写入内部数据
		if(CCFile.WriteInFile(LEVEL_NAME))
		{
			CCFile.writeBuffer(Level_Buff);
			CCFile.closewriteFile();
		}
		// 写入外部数据
		if(CCFile.WriteExFile(LEVEL_NAME))
		{
			CCFile.writeBuffer(Level_Buff);
			CCFile.closewriteFile();
		}
		
		/*----------保存参数.txt文件----------*/
		if(CCDEF.T_LEVELPARAM)
		{
			// 保存.ini
			SaveParam();
			// The param binary goes only to the external location. Readable .txt dumps follow for
			// worlds A and B only.
			CCFile.WriteExFile(PARAM_NAME);
			CCFile.writeBuffer(Param_Buff);
			CCFile.closewriteFile();
			/*----------保存.txt文件----------*/
			WriteToTxt("ParamA.txt", g_GameStageA, g_GameScoreA, g_GameTimesA, g_PropTimesA);
			WriteToTxt("ParamB.txt", g_GameStageB, g_GameScoreB, g_GameTimesB, g_PropTimesB);
		}
	}
	/*------------------------------------------------------------------------------
	描述: 将数据写入txt文件进行保存
	参数: File文件名, 第一个参数, 第二个参数, 第三个参数, 第四个参数
	------------------------------------------------------------------------------*/
	public static void WriteToTxt(String s, int[] arrInt1, int[] arrInt2, int[] arrInt3, int[] arrInt4)
	{
		// Builds one line per level with minimum widths 2, 4, 3 and 3. For stage 5, score 1200,
		// time 30 and prop 2, the line reads two tabs, '{ 5,', a tab, '1200,', two tabs, ' 30,',
		// two tabs, '  2,},'. Wider numbers simply widen their column.
		if(CCFile.WriteExFile(s))
		{
			String s_buff = "";
			for(int i =0; i<LEVELMAX; i++)
			{
				s_buff += "\t\t{";
				s_buff += String.format("%2d", arrInt1[i]);
				s_buff += ",\t";
				s_buff += String.format("%4d", arrInt2[i]);
				s_buff += ",\t\t";
				s_buff += String.format("%3d", arrInt3[i]);
				s_buff += ",\t\t";
				s_buff += String.format("%3d", arrInt4[i]);
				s_buff += ",},";
				s_buff += "\n";
			}

			// 写入Txt
			CCFile.writeStringUTF(s_buff);
			CCFile.closewriteFile();
		}
	}
	
	/*------------------------------------------------------------------------------
						内部函数 - 关卡根据NetWork统计区域
	------------------------------------------------------------------------------*/
	public static void SendPlayerProgress()
	{
		// 如果没有网络，直接返回
		CCAd.m_IsNetWorkAvailable = true;
		// The availability flag is set true first and cleared only when this check fails, so
		// CCAd.m_IsNetWorkAvailable reflects the latest check. With no network, no progress bit
		// changes.
		if (!CCWebConn.isNetWorkAvailable((Activity) Gbd.app))
		{
			CCAd.m_IsNetWorkAvailable = false;
			return;
		}

		// Index 89 is the 90th level. chkStageWillOpen reports it open when it has a score or when
		// at most three levels from 0 to 89 lack one. For example, levels 0 to 86 scored and 87 to
		// 89 empty counts 3, which qualifies.
		boolean isWorldA90Open = false;
		boolean isWorldB90Open = false;
		
		//是否进入过A类别
		isWorldA90Open = chkStageWillOpen(CCDEF.SEL_WORDA,89);
		//是否进入过B类别
		isWorldB90Open = chkStageWillOpen(CCDEF.SEL_WORDB,89);
		
		// 如果从来没有登陆过关卡A,发送统计信息
		if (isWorldA90Open && sendPlayerProgressSub(WORLDA_90, 1))
		{
			// At most one report is sent per call. Once world A's bit is newly set the method
			// returns, so world B's report waits for a later call. LoadData runs UpdataData right
			// after this, which stores the new bit when the version check passes.
			return;
		}
		// 如果从来没有登陆过关卡B,发送统计信息
		if (isWorldB90Open && sendPlayerProgressSub(WORLDB_90, 2))
		{
			return;
		}
	}
	
	/*------------------------------------------------------------------------------
	描述:发送不同关卡信息到SDK
	参数:nSaveStageType - 要检查得关卡, nSendCode - SDK反馈上报代码
	返回值:false - 未发送，true - 已发送
	------------------------------------------------------------------------------*/
	public static boolean sendPlayerProgressSub(int nSaveStageType, int nSendCode)
	{
		// 当没有登陆过对应关卡， 发送统计信息
		if((g_PlayProgress & nSaveStageType) == nSaveStageType)
		{
			// A bit already set in g_PlayProgress means this progress was reported before, so it
			// is not sent again. With g_PlayProgress = 3 and WORLDA_90 = 1, 3 & 1 == 1 and the
			// call returns false.
			return false;
		}

		// 保存新的进度
		g_PlayProgress |= nSaveStageType;
		// 发送统计
		CCUtils.sendStatistics(nSendCode);

		// The bit is recorded before the report, and the report's outcome is not consulted, so the
		// method returns true whenever the bit was newly set.
		return true;
	}
	
	/*------------------------------------------------------------------------------
	描述:更新/新增 游戏进行统计
	参数:游戏关卡, 游戏分数, 使用时间, 使用道具个数
	------------------------------------------------------------------------------*/
	public static void UpDataPara(int Level,int Score,int Time,int Prop)
	{
		// Does nothing unless level-parameter tracking is enabled. Only worlds A to C keep these
		// statistics, so any other selected world matches no case. Level is used directly as an
		// index and must lie in 0..99.
		if(!CCDEF.T_LEVELPARAM) return;
		
		switch(CCGame.g_SelWord)
		{
		case CCDEF.SEL_WORDA:
			// A stored score of 0 marks a level with no result, so the first result is stored as
			// is. Later results are folded into a running mean: stored 1000 and new 2000 give
			// 1500, and integer division truncates, so (3+4)/2 = 3. If averaging leaves the score
			// at 0, the next result is again stored unaveraged.
			if(g_GameScoreA[Level]==0)
			{
				g_GameScoreA[Level]=Score;
			    g_GameTimesA[Level]=Time;
				g_PropTimesA[Level]=Prop;					
			}
			else
			{
				g_GameScoreA[Level]=(Score+g_GameScoreA[Level])/2;
				g_GameTimesA[Level]=(Time+g_GameTimesA[Level])/2;
				g_PropTimesA[Level]=(Prop+g_PropTimesA[Level])/2;
			}
			break;
			
		case CCDEF.SEL_WORDB:
			if(g_GameScoreB[Level]==0)
			{
				g_GameScoreB[Level]=Score;
			    g_GameTimesB[Level]=Time;
				g_PropTimesB[Level]=Prop;					
			}
			else
			{
				g_GameScoreB[Level]=(Score+g_GameScoreB[Level])/2;
				g_GameTimesB[Level]=(Time+g_GameTimesB[Level])/2;
				g_PropTimesB[Level]=(Prop+g_PropTimesB[Level])/2;
			}
			break;
		
		case CCDEF.SEL_WORDC:
			if(g_GameScoreC[Level]==0)
			{
				g_GameScoreC[Level]=Score;
			    g_GameTimesC[Level]=Time;
				g_PropTimesC[Level]=Prop;					
			}
			else
			{
				g_GameScoreC[Level]=(Score+g_GameScoreC[Level])/2;
				g_GameTimesC[Level]=(Time+g_GameTimesC[Level])/2;
				g_PropTimesC[Level]=(Prop+g_PropTimesC[Level])/2;
			}
			break;
		}
	}
	
	/*------------------------------------------------------------------------------
	描述:清除当前世界一个关卡的统计
	参数:游戏关卡
	------------------------------------------------------------------------------*/
	public static void ResetParam(int Level)
	{
		// Clears score, time and prop for one level of the current world but keeps its stage
		// number, so the next UpDataPara call for that level stores its values unaveraged. Worlds
		// other than A to C are left untouched.
		switch(CCGame.g_SelWord)
		{
		case CCDEF.SEL_WORDA:
			g_GameScoreA[Level]=0;
			g_GameTimesA[Level]=0;
			g_PropTimesA[Level]=0;
			break;
		case CCDEF.SEL_WORDB:
			g_GameScoreB[Level]=0;
			g_GameTimesB[Level]=0;
			g_PropTimesB[Level]=0;
			break;
		case CCDEF.SEL_WORDC:
			g_GameScoreC[Level]=0;
			g_GameTimesC[Level]=0;
			g_PropTimesC[Level]=0;
			break;
		}
	}
	
	// 更新使用评价次数
	public static void UpDataUseRate(int nRateFlag)
	{
		// Changes only the in-memory value; it reaches the config file on the next UpdataData
		// call.
		g_RateFlag = nRateFlag;
	}
	
	/*------------------------------------------------------------------------------
	描述:更新游戏每局的分数统计
	------------------------------------------------------------------------------*/
	public static void UpDataStage(int GameLevel, int Score, int GameRate)
	{
		// The last score is always overwritten, while best score and rating only rise. With best
		// 500 and a new score of 300, last becomes 300 and best stays 500. A last score of 0 makes
		// the level count as unplayed for getStagePlayed and chkStageWillOpen.
		switch(CCGame.g_SelWord)
		{
		case CCDEF.SEL_WORDA:
			g_LastScoreA[GameLevel] = Score;
			if(g_BestScoreA[GameLevel]<Score) g_BestScoreA[GameLevel] = Score;
			if(g_RatingA[GameLevel]<GameRate) g_RatingA[GameLevel] = GameRate;
			break;
		case CCDEF.SEL_WORDB:
			g_LastScoreB[GameLevel] = Score;
			if(g_BestScoreB[GameLevel]<Score) g_BestScoreB[GameLevel] = Score;
			if(g_RatingB[GameLevel]<GameRate) g_RatingB[GameLevel] = GameRate;
			break;
		case CCDEF.SEL_WORDC:
			g_LastScoreC[GameLevel] = Score;
			if(g_BestScoreC[GameLevel]<Score) g_BestScoreC[GameLevel] = Score;
			if(g_RatingC[GameLevel]<GameRate) g_RatingC[GameLevel] = GameRate;
			break;
		case CCDEF.SEL_WORDD:
			g_LastScoreD[GameLevel] = Score;
			if(g_BestScoreD[GameLevel]<Score) g_BestScoreD[GameLevel] = Score;
			if(g_RatingD[GameLevel]<GameRate) g_RatingD[GameLevel] = GameRate;
			break;
		case CCDEF.SEL_WORDE:
			g_LastScoreE[GameLevel] = Score;
			if(g_BestScoreE[GameLevel]<Score) g_BestScoreE[GameLevel] = Score;
			if(g_RatingE[GameLevel]<GameRate) g_RatingE[GameLevel] = GameRate;
			break;
		}
	}
	
	/*------------------------------------------------------------------------------
	描述:获取下一个未开选关版
	返回值:下一个未开选关版ID
	------------------------------------------------------------------------------*/
	public static int getStagePlayed(int nRank)
	{	
		// Returns the first level, scanning from 0, whose last score is 0. If all 100 levels have
		// scores it returns 99, which is also the answer when only the final level is unscored.
		// World A and any unlisted rank use the scan after the switch.
		switch(nRank)
		{
			case CCDEF.SEL_WORDB:
				for(int i = 0; i<LEVELMAX; i++){
					if(g_LastScoreB[i] == 0){
						return i;
					}
				}
				return 99;
			
			case CCDEF.SEL_WORDC:
				for(int i = 0; i<LEVELMAX; i++){
					if(g_LastScoreC[i] == 0){
						return i;
					}
				}
				return 99;
			
			case CCDEF.SEL_WORDD:
				for(int i = 0; i<LEVELMAX; i++){
					if(g_LastScoreD[i] == 0){
						return i;
					}
				}
				return 99;
				
			case CCDEF.SEL_WORDE:
				for(int i = 0; i<LEVELMAX; i++){
					if(g_LastScoreE[i] == 0){
						return i;
					}
				}
				return 99;
		}
		
		for(int i = 0; i<LEVELMAX; i++){
			if(g_LastScoreA[i] == 0){
				return i;
			}
		}
		return 99;
	}
	/*------------------------------------------------------------------------------
	描述:判断该版样是否会开启
	参数:nRank-版本号, nPosNum-关卡编号
	返回值:true-开启, false-不开启
	------------------------------------------------------------------------------*/
	public static boolean chkStageWillOpen(int nRank, int nPosNum)
	{
		// Allows at most three unscored levels up to and including nPosNum. For example, with
		// levels 0 to 4 scored except level 2, asking about level 5 counts levels 2 and 5 as
		// empty; 2 ≤ 3, so the level opens.
		int nFindNum = 0;
		
		// 获取该版面的最大关卡数
		int nMaxNum = getWorldLevelMax(nRank);
		// 如果关卡数 大于
		if(nPosNum >= nMaxNum){
			// Since getWorldLevelMax gives 99, position 99 and above always report false, even
			// though the arrays have an index 99.
			return false;
		}
		
		// 判断是否当前关卡按过分数
		if(getLastScores(nRank, nPosNum)!=0)
		{
			// 如果当前关卡有分数,直接开启
			return true;
		}
		
		// 统计至当前关卡为止没有分数的关卡数
		for(int i=0;i<=nPosNum;i++)
		{
			if(getLastScores(nRank, i) == 0)
			{
				nFindNum+=1;
			}
		}

		return (nFindNum<=3);
	}
	
	/*------------------------------------------------------------------------------
	描述:获取该版面的最大关卡数
	参数:nRank版本号
	返回值:最大关卡数
	------------------------------------------------------------------------------*/
	public static int getWorldLevelMax(int nRank)
	{
		// Ignores nRank and gives 99 for every world, one less than LEVELMAX.
		return 99;
	}
	
	/*------------------------------------------------------------------------------
	描述:获取当前版本的评价总数
	参数:nRank版本号
	返回值:各关卡评价之和
	------------------------------------------------------------------------------*/
	public static int getWorldRatingNum(int nRank)
	{
		// Sums the ratings of all 100 levels of the given world; an nRank that matches no case
		// gives 0.
		int nNum = 0;
		switch(nRank)
		{
			case CCDEF.SEL_WORDA:
				for(int i=0;i<LEVELMAX;i++)
					nNum += g_RatingA[i];
				break;
				
			case CCDEF.SEL_WORDB:
				for(int i=0;i<LEVELMAX;i++)
					nNum += g_RatingB[i];
				break;
				
			case CCDEF.SEL_WORDC:	
				for(int i=0;i<LEVELMAX;i++)
					nNum += g_RatingC[i];
				break;
			
			case CCDEF.SEL_WORDD:	
				for(int i=0;i<LEVELMAX;i++)
					nNum += g_RatingD[i];
				break;
				
			case CCDEF.SEL_WORDE:	
				for(int i=0;i<LEVELMAX;i++)
					nNum += g_RatingE[i];
				break;
		}
		
		return nNum;
	}
	/*------------------------------------------------------------------------------
	描述:根据nStageKind与nPosNum获取关卡分数，
	参数:nStageKind--关卡名字, nPosNum--关卡号
	返回值:关卡分数
	------------------------------------------------------------------------------*/
	public static int getLastScores(int nStageKind, int nPosNum)
	{
		// Any nStageKind not matched by a case reads world A's array. nPosNum must be in 0..99 or
		// the array access throws.
		switch(nStageKind)
		{
		case CCDEF.SEL_WORDA:
			return g_LastScoreA[nPosNum];
		case CCDEF.SEL_WORDB:
			return g_LastScoreB[nPosNum];
		case CCDEF.SEL_WORDC:
			return g_LastScoreC[nPosNum];
		case CCDEF.SEL_WORDD:
			return g_LastScoreD[nPosNum];
		case CCDEF.SEL_WORDE:
			return g_LastScoreE[nPosNum];
		
		}
		return g_LastScoreA[nPosNum];
	}
	
	
	/*------------------------------------------------------------------------------
	描述:根据当前世界获取上次关卡分数
	参数:nPosNum--关卡号
	返回值:关卡分数
	------------------------------------------------------------------------------*/
	public static int getLastScores(int nPosNum)
	{
		// Same lookup as the two-argument form, but keyed on the currently selected world and
		// falling back to world A.
		switch(CCGame.g_SelWord)
		{
		case CCDEF.SEL_WORDA:
			return g_LastScoreA[nPosNum];
		case CCDEF.SEL_WORDB:
			return g_LastScoreB[nPosNum];
		case CCDEF.SEL_WORDC:
			return g_LastScoreC[nPosNum];
		case CCDEF.SEL_WORDD:
			return g_LastScoreD[nPosNum];
		case CCDEF.SEL_WORDE:
			return g_LastScoreE[nPosNum];
		}
		
		return g_LastScoreA[nPosNum];
	}
	
	/*------------------------------------------------------------------------------
	描述:根据当前世界获取最佳分数
	参数:nPosNum--关卡号
	返回值:关卡分数
	------------------------------------------------------------------------------*/
	public static int getBestScores(int nPosNum)
	{
		// Falls back to world A's best scores when the selected world matches none of the five
		// cases.
		switch(CCGame.g_SelWord)
		{
		case CCDEF.SEL_WORDA:
			return g_BestScoreA[nPosNum];
		case CCDEF.SEL_WORDB:
			return g_BestScoreB[nPosNum];
		case CCDEF.SEL_WORDC:
			return g_BestScoreC[nPosNum];
		case CCDEF.SEL_WORDD:
			return g_BestScoreD[nPosNum];
		case CCDEF.SEL_WORDE:
			return g_BestScoreE[nPosNum];
		}
		
		return g_BestScoreA[nPosNum];
	}
	
	/*------------------------------------------------------------------------------
	描述:根据当前世界获取关卡星级
	返回值:关卡星级
	------------------------------------------------------------------------------*/
	public static int getRating(int posNum)
	{
		// Ratings only grow through UpDataStage, so this reports the highest rating reached on the
		// level. Unknown worlds read world A.
		switch(CCGame.g_SelWord)
		{
		case CCDEF.SEL_WORDA:
			return g_RatingA[posNum];
		case CCDEF.SEL_WORDB:
			return g_RatingB[posNum];
		case CCDEF.SEL_WORDC:
			return g_RatingC[posNum];
		case CCDEF.SEL_WORDD:
			return g_RatingD[posNum];
		case CCDEF.SEL_WORDE:
			return g_RatingE[posNum];
		}
		
		return g_RatingA[posNum];
	}
	
}
