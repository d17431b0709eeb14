/*
 * Static file helper with one shared input stream and one shared output stream. Init must run
 * first: it records whether external storage is mounted and builds the internal and external base
 * paths. An open method then sets the matching stream, the read and write helpers use it, and a
 * close method flushes where needed, closes it and clears the field. Failures are printed rather
 * than thrown, and the open methods report success as a boolean.
 */
package com.game.JewelsStar2.Data;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CCFile {

	public static Context m_cContext;
	public static DataInputStream m_cInputStream;
	public static DataOutputStream m_cOutputStream;
	public static boolean m_IsExternalSD;
	public static String m_cInternalPath;
	public static String m_cExternalPath;
	public static String m_cExternalRoot;	

	/**
	 * When external storage is not mounted, m_cExternalPath stays unset, and the Ex methods return
	 * false instead of using it.
	 */
	public static void Init (Context context, String path) {

		m_cContext = context;
		m_IsExternalSD = Environment.getExternalStorageState().equals (Environment.MEDIA_MOUNTED);
		if (m_IsExternalSD) {
			m_cExternalRoot = Environment.getExternalStorageDirectory().getPath();
			m_cExternalPath = m_cExternalRoot + "//" + path;
			File f = new File (m_cExternalPath);
			// The result of mkdirs is ignored; if the folder cannot be made, later opens under it
			// fail and return false.
			if (!f.exists()) {
			  f.mkdirs();
			}
		}

		m_cInternalPath = m_cContext.getFilesDir().getPath();
		m_cInputStream = null;
		m_cOutputStream = null;
	}

	public static boolean ReadExFile(String path) {

		if (m_IsExternalSD == false){
			return  false;
		}

		return ReadFile(m_cExternalPath + "//" + path);
	}

	/**
	 * On a missing or unreadable file the exception is caught, false is returned and
	 * m_cInputStream is left as it was.
	 */
	public static boolean ReadFile(String path) {

		boolean flag = false;
		try{
			File f = new File(path);
			FileInputStream fis = new FileInputStream(f);
			m_cInputStream = new DataInputStream(new BufferedInputStream(fis));
			flag = true;
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return flag;
	}

	public static boolean ReadInFile(String path) {

		return ReadFile(m_cInternalPath + "//" + path );
	}

	public static boolean WriteExFile(String path) {

		if (m_IsExternalSD == false){
			return  false;
		}
		return WriteFile(m_cExternalPath + "//" + path);
	}

	/**
	 * FileOutputStream creates the file or empties an existing one, so opening for write discards
	 * the old contents even if nothing is written.
	 */
	public static boolean WriteFile(String path) {

		boolean flag = false;
		try{
			File f = new File(path);
			FileOutputStream fos = new FileOutputStream(f);
			m_cOutputStream = new DataOutputStream(new BufferedOutputStream(fos));
			flag = true;
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return flag;
	}
	
	public static boolean WriteInFile(String path) {

		return WriteFile(m_cInternalPath + "//" + path);
	}

	/**
	 * Does nothing when no stream is open; if close throws, the field keeps its old value.
	 */
	public static void closeReadFile() {

		if (m_cInputStream == null){
			return;
		}

		try {
			m_cInputStream.close();
			m_cInputStream = null;
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void closewriteFile() {

		if (m_cOutputStream == null){
			return;
		}

		try {
			m_cOutputStream.flush();
			m_cOutputStream.close();
			m_cOutputStream = null;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * A single read may fill fewer bytes than the buffer holds, and the count it returns is
	 * discarded. With no stream open, the NullPointerException is caught and printed.
	 */
	public static void readBuffer(byte[] buffer) {
		try {
			m_cInputStream.read(buffer);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void writeBuffer(byte[] buffer) {
		try{
			m_cOutputStream.write(buffer);
			m_cOutputStream.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * writeUTF writes a two-byte length followed by modified UTF-8 bytes. Nothing is flushed here;
	 * the bytes reach the file on the next writeBuffer or on closewriteFile.
	 */
	public static void writeStringUTF(String strString) {
		try{
			m_cOutputStream.writeUTF(strString);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public CCFile() {
	}
}
