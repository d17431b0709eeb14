/*
 * Debug helpers: two Log overloads send an int or a string to the Android error log under the tag
 * DEBUG. saveLog writes an exception's text and its stack trace to an error file on external
 * storage.
 */
package com.game.JewelsStar2.Function;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CCDeBug
{// 用来显示错误的内容

	public static void Log(int value)
	{
		Log.e("DEBUG", String.valueOf(value));
	}

	public static void saveLog(Exception ex)
	{// 保存异常

		String mess = new String();
		File file = new File("/sdcard/temp/");// 路径
		if (!file.exists())
			file.mkdirs();
		File fileLog = new File("/sdcard/temp/error.txt");// 文件
		// Deleting first leaves only the latest exception in the file; a createNewFile failure is
		// printed and writing is still tried.
		if (fileLog.exists())
			fileLog.delete();
		try
		{
			fileLog.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		try
		{
			StackTraceElement[] stackTrace = ex.getStackTrace();
			mess += ex.toString() + "\n";
			for (StackTraceElement s : stackTrace)
				mess += "at " + s.toString() + "\n";
			FileOutputStream out = new FileOutputStream(fileLog);
			byte bt[] = new byte[mess.length()];
			char ch[] = mess.toCharArray();
			for (int i = 0; i < mess.length(); i++)
			{
				bt[i] = (byte) ch[i];
			}
			out.write(bt);
			out.flush();
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void Log(String value)
	{
		Log.e("DEBUG", value);
	}
}
